/*
 * Custom view that draws a white ring with a centred status word sized to the view, and forwards
 * clicks. Both the word and the click handling come from one listener. Its getState is read on
 * every draw, so a state change shows only after the view is redrawn.
 */
package com.eldevik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eldevik.swim.R;

/**
 * The start circle: a ring with a word in the middle. The listener decides both what a click does
 * and, through getState, which word is shown.
 */
public class SwimCircleView extends View {

    /**
     * Once set, this listener takes over what a click does and supplies the state behind the drawn
     * word.
     */
    private OnCircleClickListener listener;
    private Paint ringPaint;
    private Paint textPaint;

    public SwimCircleView(Context context) {
        this(context, null);
    }

    public SwimCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwimCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER); // 绘制的时候文本居中
        textPaint.setColor(Color.WHITE);
        // Makes the view take touches and reach performClick even when no click listener is
        // attached.
        setClickable(true);
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // super runs first, so the standard click listener and the accessibility event still fire.
        // A circle listener then marks the click handled.
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onCircleClick();
            return true;
        }
        return handled;
    }

    /**
     * -1 no device stored, 0 a device ready, 1 a swim in progress; no listener reads as -1.
     */
    final String getStateText() {
        // getState is called on every draw, so any value other than 0 or 1, such as 2, shows the
        // no-device word.
        int state = listener == null ? -1 : listener.getState();
        switch (state) {
            case 0:
                return getContext().getString(R.string.swim_circle_ready);
            case 1:
                return getContext().getString(R.string.swim_circle_swimming);
            default:
                return getContext().getString(R.string.swim_circle_no_device);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the smaller side, so the ring fits in a view that is not square.
        float radius = Math.min(cx, cy);
        // The ring is a twentieth of the radius wide and stays inside the view.
        ringPaint.setStrokeWidth(radius / 20f);
        // The stroke is radius / 20 wide, so pulling the circle in by half of it keeps the outer
        // edge on the border. In a 400 px square, the radius is 200, the stroke 10, the circle
        // radius 195 and the outer edge 200.
        canvas.drawCircle(cx, cy, radius - radius / 40f, ringPaint);
        textPaint.setTextSize(radius / 4f);
        // top is negative, so cy - (bottom + top) / 2 centres the text box vertically. With top
        // -40 and bottom 10, the baseline sits 15 px below the centre.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // 计算baseline
        canvas.drawText(getStateText(), cx, cy - (fm.bottom + fm.top) / 2f, textPaint);
    }

    public interface OnCircleClickListener {
        void onCircleClick();

        int getState();
    }
}
