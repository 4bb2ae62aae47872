/*
 * Draws a ten-block level bar whose lit blocks show a Percent value in steps of ten. The bar
 * stacks upward from the bottom when vertical, or rightward from the left when horizontal. Layout
 * attributes read in init choose the direction, a single solid colour or a per-block gradient, and
 * whether that gradient is reversed. init then builds the paints and starts at Unknown, which
 * draws only the outline. onSizeChanged derives the block size and outline length for the chosen
 * axis, and onDraw draws nothing until those are set; setPercent triggers a redraw, while
 * setPercentColor only rebuilds the paints that the next redraw uses.
 */
package com.eltelio.prokerlib.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eltelio.prokerlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PercentIndicator extends View {
    public enum Direction {
        Vertical,
        Horizontal
    }
    /**
     * Unknown and Percent0 have no case in onDraw, so both leave every block empty. The ordinals
     * matter because the reversal in init skips everything up to and including Percent0.
     */
    public enum Percent {
        Unknown,
        Percent0,
        Percent10,
        Percent20,
        Percent30,
        Percent40,
        Percent50,
        Percent60,
        Percent70,
        Percent80,
        Percent90,
        Percent100
    }

    /**
     * Gradient colours each block from the colors map; each of the other values paints every lit
     * block with one fixed colour, chosen in getPaint(Paint).
     */
    public enum IndicatorColor {
        Gradient,
        Red,
        Yellow,
        Green,
        Blue
    }

    private Paint pOutline;

    private Paint pPercent10;
    private Paint pPercent20;
    private Paint pPercent30;
    private Paint pPercent40;
    private Paint pPercent50;
    private Paint pPercent60;
    private Paint pPercent70;
    private Paint pPercent80;
    private Paint pPercent90;
    private Paint pPercent100;

    private Paint pRed;
    private Paint pYellow;
    private Paint pGreen;
    private Paint pBlue;

    private Direction direction = Direction.Vertical;
    private IndicatorColor color = IndicatorColor.Gradient;
    /**
     * Colour per level. Only the Percent10 to Percent100 entries are turned into paints, so an
     * entry for Unknown or Percent0 is stored but never drawn.
     */
    private Map<PercentIndicator.Percent, Integer> colors = new HashMap<>();
    private boolean reverseColors;

    /**
     * Both stay -1 until onSizeChanged runs for a vertical bar, and onDraw skips drawing while
     * outlineHeight is not positive.
     */
    private int outlineHeight = -1;
    private int blockHeight = -1;

    /**
     * Horizontal counterparts, set only when direction is Horizontal; the axis not in use keeps
     * -1.
     */
    private int outlineWidth = -1;
    private int blockWidth = -1;

    public PercentIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public PercentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PercentIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * When attrs is null, the field defaults stay: Vertical, Gradient and no reversal.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentIndicator);
            // The integers are used directly as enum ordinals, so a value past the enum's end
            // throws ArrayIndexOutOfBoundsException. The default 0 gives Vertical and Gradient.
            direction = Direction.values()[a.getInt(R.styleable.PercentIndicator_direction, 0)];
            reverseColors = a.getBoolean(R.styleable.PercentIndicator_reverseColors, false);
            color = IndicatorColor.values()[a.getInt(R.styleable.PercentIndicator_color, 0)];
            a.recycle();
        }

        // Solid paints that replace the per-block ones whenever color is not Gradient.
        pRed = getPaint(Color.rgb(255, 0, 0));
        pYellow = getPaint(Color.rgb(255, 255, 0));
        pGreen = getPaint(Color.rgb(0, 255, 0));
        pBlue = getPaint(Color.rgb(0, 0, 255));

        // The default gradient runs from red at the lowest block, through yellow at Percent50, to
        // green at Percent100.
        colors.put(Percent.Percent10, Color.rgb(255, 0, 0));
        colors.put(Percent.Percent20, Color.rgb(255, 70, 0));
        colors.put(Percent.Percent30, Color.rgb(255, 140, 0));
        colors.put(Percent.Percent40, Color.rgb(255, 210, 0));
        colors.put(Percent.Percent50, Color.rgb(255, 255, 0));
        colors.put(Percent.Percent60, Color.rgb(220, 255, 0));
        colors.put(Percent.Percent70, Color.rgb(160, 255, 0));
        colors.put(Percent.Percent80, Color.rgb(100, 255, 0));
        colors.put(Percent.Percent90, Color.rgb(40, 255, 0));
        colors.put(Percent.Percent100, Color.rgb(0, 255, 0));

        // The reversal must come before reInitializeColors, because the paints copy the map's
        // colours when they are built. Afterwards Percent10 holds green and Percent100 holds red.
        if (reverseColors) {

            // Collects the ten colours in enum order, skipping Unknown and Percent0, which have no
            // entry.
            List<Integer> temp = new ArrayList<>();
            for (PercentIndicator.Percent p : PercentIndicator.Percent.values()) {
                if (p.ordinal() > PercentIndicator.Percent.Percent0.ordinal()) {
                    temp.add(colors.get(p));
                }
            }
            Collections.reverse(temp);

            // Writes the reversed list back in the same enum order, so level N receives the colour
            // of level 11 - N. For example, Percent20 gets Percent90's (40, 255, 0).
            int counter = 0;
            for (PercentIndicator.Percent p : PercentIndicator.Percent.values()) {
                if (p.ordinal() > PercentIndicator.Percent.Percent0.ordinal()) {
                    colors.put(p, temp.get(counter));
                    counter++;
                }
            }
        }

        reInitializeColors();

        // Starting at Unknown keeps percent non-null, which the switch in onDraw needs.
        setPercent(Percent.Unknown);

        // Built last with STROKE style, so only the border is drawn, in the library's gray colour.
        pOutline = getPaint(getResources().getColor(R.color.gray));
        pOutline.setStyle(Paint.Style.STROKE);
    }

    /**
     * Replaces one level's colour and rebuilds all ten paints. It does not call invalidate, so the
     * change appears on the next redraw, and it has no visible effect while a solid IndicatorColor
     * is in use.
     */
    public void setPercentColor(Percent percent, int color) {
        colors.put(percent, color);

        reInitializeColors();
    }

    /**
     * Must run after any change to the map, because each paint holds the colour it was built with
     * rather than reading the map when drawing.
     */
    private void reInitializeColors() {
        pPercent10 = getPaint(colors.get(Percent.Percent10));
        pPercent20 = getPaint(colors.get(Percent.Percent20));
        pPercent30 = getPaint(colors.get(Percent.Percent30));
        pPercent40 = getPaint(colors.get(Percent.Percent40));
        pPercent50 = getPaint(colors.get(Percent.Percent50));
        pPercent60 = getPaint(colors.get(Percent.Percent60));
        pPercent70 = getPaint(colors.get(Percent.Percent70));
        pPercent80 = getPaint(colors.get(Percent.Percent80));
        pPercent90 = getPaint(colors.get(Percent.Percent90));
        pPercent100 = getPaint(colors.get(Percent.Percent100));
    }

    /**
     * Fill paint with antialiasing; the outline paint is made here too and then switched to
     * STROKE.
     */
    private Paint getPaint(int color) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(1);
        return p;
    }

    public Percent getPercent() {
        return percent;
    }

    private Percent percent;
    /**
     * A null percent would make the switch in onDraw throw NullPointerException. invalidate
     * schedules the redraw that shows the new level.
     */
    public void setPercent(Percent percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Ten blocks plus eleven one-pixel separators fill the length: one separator before each
        // block and one after the last. Integer division drops any remainder; for h = 135,
        // blockHeight = 124 / 10 = 12 and outlineHeight = 131, leaving 4 pixels unused.
        if (direction == Direction.Vertical) {
            blockHeight = (h - 11) / 10;
            outlineHeight = blockHeight * 10 + 11;
        } else {
            blockWidth = (w - 11) / 10;
            outlineWidth = blockWidth * 10 + 11;
        }
    }

    /**
     * This overload is picked by argument type. With a solid IndicatorColor it ignores the given
     * per-level paint and returns the matching solid one; otherwise it returns the argument
     * unchanged.
     */
    private Paint getPaint(Paint pPercent) {
        if (color == IndicatorColor.Red) {
            pPercent = pRed;
        } else if (color == IndicatorColor.Yellow) {
            pPercent = pYellow;
        } else if (color == IndicatorColor.Green) {
            pPercent = pGreen;
        } else if (color == IndicatorColor.Blue) {
            pPercent = pBlue;
        }
        return pPercent;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The vertical outline is anchored to the bottom edge, so any spare height from the
        // rounding in onSizeChanged is left at the top.
        if (direction == Direction.Vertical) {
            if (outlineHeight > 0) {
                canvas.drawRect(0, (getHeight() - outlineHeight), getWidth() - 1, getHeight(), pOutline);

                // Each case falls through so that all lower blocks are drawn as well
                int top;
                switch (percent) {
                    case Percent100:
                        // Block k from the top starts one pixel below the outline top, plus k
                        // steps of blockHeight + 1. With height 131 and blockHeight 12, Percent100
                        // spans 1 to 13 and Percent10 spans 118 to 130, just inside the outline
                        // bottom at 131.
                        top = getHeight() - outlineHeight + 1;
                        canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, getPaint(pPercent100));
                    case Percent90:
                        top = getHeight() - outlineHeight + 1 + (blockHeight + 1);
                        canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, getPaint(pPercent90));
                    case Percent80:
                        top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 2;
                        canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, getPaint(pPercent80));
                    case Percent70:
                        top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 3;
                        canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, getPaint(pPercent70));
                    case Percent60:
                        top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 4;
                        canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, getPaint(pPercent60));
                    case Percent50:
                        top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 5;
                        canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, getPaint(pPercent50));
                    case Percent40:
                        top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 6;
                        canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, getPaint(pPercent40));
                    case Percent30:
                        top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 7;
                        canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, getPaint(pPercent30));
                    case Percent20:
                        top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 8;
                        canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, getPaint(pPercent20));
                    case Percent10:
                        top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 9;
                        canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, getPaint(pPercent10));
                }
            }
        } else {
            if (outlineWidth > 0) {
                // The horizontal outline is anchored at the left edge, so the rounding leaves
                // spare width on the right.
                canvas.drawRect(0, 0, outlineWidth, getHeight() - 1, pOutline);

                // Each case falls through so that all lower blocks are drawn as well
                int left;
                switch (percent) {
                    case Percent100:
                        // Block k from the left starts at 1 + k * (blockWidth + 1). With
                        // blockWidth 12, Percent10 spans 1 to 13 and Percent100 spans 118 to 130,
                        // inside an outline that ends at 131.
                        left = 1 + (blockWidth + 1) * 9;
                        canvas.drawRect(left, 1, left + blockWidth, getHeight() - 2, getPaint(pPercent100));
                    case Percent90:
                        left = 1 + (blockWidth + 1) * 8;
                        canvas.drawRect(left, 1, left + blockWidth, getHeight() - 2, getPaint(pPercent90));
                    case Percent80:
                        left = 1 + (blockWidth + 1) * 7;
                        canvas.drawRect(left, 1, left + blockWidth, getHeight() - 2, getPaint(pPercent80));
                    case Percent70:
                        left = 1 + (blockWidth + 1) * 6;
                        canvas.drawRect(left, 1, left + blockWidth, getHeight() - 2, getPaint(pPercent70));
                    case Percent60:
                        left = 1 + (blockWidth + 1) * 5;
                        canvas.drawRect(left, 1, left + blockWidth, getHeight() - 2, getPaint(pPercent60));
                    case Percent50:
                        left = 1 + (blockWidth + 1) * 4;
                        canvas.drawRect(left, 1, left + blockWidth, getHeight() - 2, getPaint(pPercent50));
                    case Percent40:
                        left = 1 + (blockWidth + 1) * 3;
                        canvas.drawRect(left, 1, left + blockWidth, getHeight() - 2, getPaint(pPercent40));
                    case Percent30:
                        left = 1 + (blockWidth + 1) * 2;
                        canvas.drawRect(left, 1, left + blockWidth, getHeight() - 2, getPaint(pPercent30));
                    case Percent20:
                        left = 1 + blockWidth + 1;
                        canvas.drawRect(left, 1, left + blockWidth, getHeight() - 2, getPaint(pPercent20));
                    case Percent10:
                        left = 1;
                        canvas.drawRect(left, 1, left + blockWidth, getHeight() - 2, getPaint(pPercent10));
                }
            }
        }
    }
}
