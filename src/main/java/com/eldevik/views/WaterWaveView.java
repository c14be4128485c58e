/*
 * Draws one filled sine-shaped area across a custom view. The constructor chain sets up a single
 * anti-aliased fill paint, setFirstColor recolours it and asks for a redraw, and onDraw rebuilds
 * the one reused Path from scratch on every draw.
 */
package com.eldevik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A still water surface: one sine wave across the view, filled below it in the first colour.
 */
public class WaterWaveView extends View {

    private Paint wavePaint;
    private Path wavePath = new Path();

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setStyle(Paint.Style.FILL);
    }

    public void setFirstColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The wave swings a tenth of the height around the middle, one full period per width.
        float amplitude = height / 10f;
        // The path object is kept between draws, so reset drops the previous outline before the
        // new one is built.
        wavePath.reset();
        // Starting and ending on the bottom edge closes the outline along the bottom, so the fill
        // covers everything under the curve.
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            // Math.max keeps a zero width from dividing by zero. For width 200 and height 100, x
            // 50 gives 50 + 10·sin(π/2) = 60, which is below the middle because y grows downward.
            float y = (float) (height / 2f + amplitude * Math.sin(2 * Math.PI * x / Math.max(width, 1)));
            wavePath.lineTo(x, y);
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }
}
