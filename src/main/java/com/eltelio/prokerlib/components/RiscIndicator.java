/*
 * Draws a three-block vertical meter inside a gray outline, filling the bottom one, two or all
 * three blocks for Low, Medium or High risc and nothing for Unknown. Each level's fill Paint is
 * rebuilt from the color map whenever a color changes. setRisc triggers a redraw, and onDraw uses
 * the block sizes that onSizeChanged computes.
 */
package com.eltelio.prokerlib.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.eltelio.prokerlib.R;

import java.util.HashMap;
import java.util.Map;

public class RiscIndicator extends View {

    public enum Risc {
        Unknown, Low, Medium, High
    }

    private Paint pLow;
    private Paint pMedium;
    private Paint pHigh;
    private Paint pOutline;
    private Risc risc;

    /**
     * Holds one color per level. init puts only Low, Medium and High here, and reInitializeColors
     * unboxes all three, so each must have an entry before it runs.
     */
    private Map<Risc, Integer> colors = new HashMap<Risc, Integer>();

    /**
     * Both stay -1 until the first size change, and the outlineHeight > 0 check keeps onDraw from
     * drawing before then.
     */
    private int outlineHeight = -1;
    private int blockHeight = -1;

    public RiscIndicator(Context context) {
        super(context);
        init();
    }

    public RiscIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RiscIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        colors.put(Risc.Low, Color.rgb(255, 255, 0));
        colors.put(Risc.Medium, Color.rgb(255, 128, 0));
        colors.put(Risc.High, Color.rgb(255, 0, 0));
        reInitializeColors();
        setRisc(Risc.Unknown);
        pOutline = getPaint(getResources().getColor(R.color.gray));
        pOutline.setStyle(Style.STROKE);
    }

    /**
     * Replaces the color and rebuilds the three fill paints so the next draw uses it; this call
     * does not itself invalidate the view.
     */
    public void setRiscColor(Risc risc, int color) {
        colors.put(risc, color);
        reInitializeColors();
    }

    public int getRiscColor(Risc risc) {
        // Only Low, Medium and High have entries; Unknown has no color and gives transparent.
        return colors.containsKey(risc) ? colors.get(risc) : Color.TRANSPARENT;
    }

    private void reInitializeColors() {
        pLow = getPaint(colors.get(Risc.Low));
        pMedium = getPaint(colors.get(Risc.Medium));
        pHigh = getPaint(colors.get(Risc.High));
    }

    private Paint getPaint(int color) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(color);
        p.setStyle(Style.FILL);
        p.setStrokeWidth(1f);
        return p;
    }

    public Risc getRisc() {
        return risc;
    }

    public void setRisc(Risc risc) {
        this.risc = risc;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The height minus 4 pixels of outline and gaps is split into three equal blocks. For h =
        // 100, blockHeight = 32 and outlineHeight = 100. For h = 101, integer division gives the
        // same values and the leftover pixel stays empty at the top.
        blockHeight = (h - 4) / 3;
        outlineHeight = blockHeight * 3 + 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outlineHeight > 0 && risc != Risc.Unknown) {
            // Top edge of the upper block, one pixel inside the outline. Each lower block starts
            // blockHeight + 1 further down, so with height 100 the blocks span 1–33, 34–66 and
            // 67–99.
            int top = getHeight() - outlineHeight + 1;
            canvas.drawRect(0, getHeight() - outlineHeight, getWidth() - 1,
                    getHeight() - 1, pOutline);
            // Higher risc levels fall through to also fill the lower blocks
            switch (risc) {
                case High:
                    canvas.drawRect(1, top, getWidth() - 2, blockHeight + top,
                            pHigh);
                case Medium:
                    top = getHeight() - outlineHeight + 1 + (blockHeight + 1);
                    canvas.drawRect(1, top, getWidth() - 2, blockHeight + top,
                            pMedium);
                case Low:
                    top = getHeight() - outlineHeight + 1 + (blockHeight + 1) * 2;
                    canvas.drawRect(1, top, getWidth() - 2, blockHeight + top,
                            pLow);
                    break;
                default:
                    break;
            }

        }
    }

}
