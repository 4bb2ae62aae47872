/*
 * Draws a vertical nine-block bar whose lit blocks, counted up from the bottom, show a Quality
 * level from ReallyBad to Best. Each block has its own colour, running from red to green. init
 * fills the colour map, builds the paints and starts at Unknown, and onSizeChanged sizes the
 * blocks. onDraw draws the outline and the lit blocks only once a size is known and the quality is
 * not Unknown. setQuality triggers a redraw, while setQualityColor only rebuilds the paints for
 * the next one.
 */
package com.eltelio.prokerlib.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eltelio.prokerlib.R;

import java.util.HashMap;
import java.util.Map;

public class QualityIndicator extends View {
    /**
     * Unknown draws nothing at all, not even the outline, unlike Unknown in PercentIndicator.
     */
    public enum Quality {Unknown, ReallyBad, Bad, MediumBad, Medium, MediumGood, Good, VeryGood, Excellent, Best}

    private Paint pOutline;
    private Paint pBest;
    private Paint pExcellent;
    private Paint pVeryGood;
    private Paint pGood;
    private Paint pMediumGood;
    private Paint pMedium;
    private Paint pMediumBad;
    private Paint pBad;
    private Paint pReallyBad;

    /**
     * Only the nine real levels are read into paints, so an entry for Unknown would be stored but
     * never drawn.
     */
    private Map<Quality, Integer> colors = new HashMap<>();

    /**
     * Both stay -1 until the first onSizeChanged, and onDraw draws nothing while outlineHeight is
     * not positive.
     */
    private int outlineHeight = -1;
    private int blockHeight = -1;

    public QualityIndicator(Context context) {
        super(context);
        init();
    }

    public QualityIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QualityIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor ignores attrs, so this view reads no layout attributes and uses this
     * default palette until setQualityColor changes it.
     */
    private void init() {
        colors.put(Quality.ReallyBad, Color.rgb(255, 0, 0));
        colors.put(Quality.Bad, Color.rgb(255, 85, 0));
        colors.put(Quality.MediumBad, Color.rgb(255, 170, 0));
        colors.put(Quality.Medium, Color.rgb(255, 255, 0));
        colors.put(Quality.MediumGood, Color.rgb(190, 255, 0));
        colors.put(Quality.Good, Color.rgb(125, 255, 0));
        colors.put(Quality.VeryGood, Color.rgb(80, 255, 0));
        colors.put(Quality.Excellent, Color.rgb(40, 255, 0));
        colors.put(Quality.Best, Color.rgb(0, 255, 0));

        reInitializeColors();

        setQuality(Quality.Unknown);

        pOutline = getPaint(getResources().getColor(R.color.gray));
        pOutline.setStyle(Paint.Style.STROKE);
    }

    /**
     * Rebuilds all nine paints from the map without invalidating, so a new colour appears on the
     * next redraw.
     */
    public void setQualityColor(Quality quality, int color) {
        colors.put(quality, color);

        reInitializeColors();
    }

    private void reInitializeColors() {
        pReallyBad = getPaint(colors.get(Quality.ReallyBad));
        pBad = getPaint(colors.get(Quality.Bad));
        pMediumBad = getPaint(colors.get(Quality.MediumBad));
        pMedium = getPaint(colors.get(Quality.Medium));
        pMediumGood = getPaint(colors.get(Quality.MediumGood));
        pGood = getPaint(colors.get(Quality.Good));
        pVeryGood = getPaint(colors.get(Quality.VeryGood));
        pExcellent = getPaint(colors.get(Quality.Excellent));
        pBest = getPaint(colors.get(Quality.Best));
    }

    private Paint getPaint(int color) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(1);
        return p;
    }

    private Quality quality;

    public Quality getQuality() {
        return quality;
    }

    /**
     * quality must not be null: onDraw finds null unequal to Unknown and then switches on it,
     * which throws NullPointerException.
     */
    public void setQuality(Quality quality) {
        this.quality = quality;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Nine blocks and ten one-pixel separators fill the height. For example, h = 100 gives
        // blockHeight 89 / 9 = 9 and outlineHeight 92, leaving 8 pixels unused above the outline.
        blockHeight = (h - 11) / 9;
        outlineHeight = blockHeight * 9 + 11;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outlineHeight > 0 && quality != Quality.Unknown) {
            canvas.drawRect(0, (getHeight() - outlineHeight), getWidth() - 1, getHeight(), pOutline);

            // Each case falls through so that all lower blocks are drawn as well
            int top;
            switch (quality) {
                case Best:
                    // Block k from the top starts at the outline top + 1 + k * (blockHeight + 1).
                    // With height 92 and blockHeight 9, Best spans 1 to 10 and ReallyBad spans 81
                    // to 90, inside the outline bottom at 92.
                    top = getHeight() - outlineHeight + 1;
                    canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, pBest);
                case Excellent:
                    top = getHeight() - outlineHeight + 1 + (blockHeight + 1);
                    canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, pExcellent);
                case VeryGood:
                    top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 2;
                    canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, pVeryGood);
                case Good:
                    top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 3;
                    canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, pGood);
                case MediumGood:
                    top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 4;
                    canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, pMediumGood);
                case Medium:
                    top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 5;
                    canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, pMedium);
                case MediumBad:
                    top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 6;
                    canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, pMediumBad);
                case Bad:
                    top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 7;
                    canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, pBad);
                case ReallyBad:
                    top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 8;
                    canvas.drawRect(1, top, getWidth() - 2, top + blockHeight, pReallyBad);
            }
        }
    }
}
