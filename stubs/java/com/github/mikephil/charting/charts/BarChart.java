/*
 * Stands in for MPAndroidChart's BarChart: a plain view that keeps its BarData and draws it as bars on
 * the grid background, with the x labels, the y scale (through the axis formatter), the description and
 * the legend when they are on. It does not zoom, highlight or animate: animateX draws the bars at once.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String description = "Description";
    private String noDataText = "No chart data available.";
    private int gridBackgroundColor = Color.rgb(240, 240, 240);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** This chart takes no touch. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** This chart never zooms. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** This chart never zooms. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This chart never highlights a bar. */
    public void setHighlightEnabled(boolean enabled) {
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = 10 * getResources().getDisplayMetrics().density;
        paint.setTextSize(text);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float max = 0, min = 0;
        boolean first = true;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                max = first ? entry.getVal() : Math.max(max, entry.getVal());
                min = first ? entry.getVal() : Math.min(min, entry.getVal());
                first = false;
            }
        }
        // With startAtZero this stub only pulls the minimum down to 0, so all-negative bars keep a
        // maximum below 0, whereas MPAndroidChart raises that maximum to 0.
        if (axisLeft.startAtZero) {
            min = Math.min(0, min);
        }
        if (max <= min) {
            max = min + 1;
        }
        float labelWidth = Math.max(paint.measureText(axisLeft.getFormattedLabel(max)),
                paint.measureText(axisLeft.getFormattedLabel(min))) + text / 2;
        float left = getPaddingLeft() + (axisLeft.drawLabels ? labelWidth : 0);
        float right = getWidth() - getPaddingRight() - (axisRight.drawLabels ? labelWidth : 0);
        boolean labelsBelow = xAxis.position == XAxis.XAxisPosition.BOTTOM;
        float top = getPaddingTop() + (legend.enabled ? text * 1.5f : 0) + (xAxis.drawLabels && !labelsBelow ? text * 1.5f : 0);
        float bottom = getHeight() - getPaddingBottom() - (xAxis.drawLabels && labelsBelow ? text * 1.5f : 0)
                - (description.isEmpty() ? 0 : text * 1.5f);
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);

        int slots = Math.max(1, data.getXVals().size());
        float slot = (right - left) / slots;
        float scale = (bottom - top) / (max - min);
        float zero = bottom - (0 - min) * scale;
        int sets = data.getDataSets().size();
        for (int s = 0; s < sets; s++) {
            BarDataSet set = data.getDataSets().get(s);
            paint.setColor(set.color);
            float width = slot * 0.8f / sets;
            for (BarEntry entry : set.getEntries()) {
                float x = left + entry.getXIndex() * slot + slot * 0.1f + s * width;
                float y = bottom - (entry.getVal() - min) * scale;
                canvas.drawRect(x, Math.min(y, zero), x + width, Math.max(y, zero), paint);
                if (set.drawValues) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(axisLeft.getFormattedLabel(entry.getVal()), x + width / 2, y - text / 4, paint);
                }
            }
        }
        paint.setColor(axisLeft.gridColor);
        // Only the top and middle grid lines are drawn, to match the two or three labels of
        // drawScale, while MPAndroidChart draws one line for each of its y-axis labels, six by
        // default.
        if (axisLeft.drawGridLines) {
            canvas.drawLine(left, top, right, top, paint);
            canvas.drawLine(left, (top + bottom) / 2, right, (top + bottom) / 2, paint);
        }
        paint.setColor(xAxis.gridColor);
        for (int i = 1; xAxis.drawGridLines && i < slots; i++) {
            canvas.drawLine(left + i * slot, top, left + i * slot, bottom, paint);
        }
        paint.setColor(xAxis.textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; xAxis.drawLabels && i < data.getXVals().size(); i++) {
            canvas.drawText(data.getXVals().get(i), left + (i + 0.5f) * slot, labelsBelow ? bottom + text * 1.2f : top - text / 3, paint);
        }
        drawScale(canvas, axisLeft, Paint.Align.RIGHT, left - text / 4, min, max, top, bottom, text);
        drawScale(canvas, axisRight, Paint.Align.LEFT, right + text / 4, min, max, top, bottom, text);
        paint.setTextAlign(Paint.Align.LEFT);
        // The legend sits above the plot at the top left in this stub, while MPAndroidChart places
        // it below the chart on the left by default.
        if (legend.enabled) {
            float x = getPaddingLeft();
            for (BarDataSet set : data.getDataSets()) {
                paint.setColor(set.color);
                canvas.drawRect(x, getPaddingTop(), x + text, getPaddingTop() + text, paint);
                canvas.drawText(set.getLabel(), x + text * 1.3f, getPaddingTop() + text, paint);
                x += text * 2 + paint.measureText(set.getLabel());
            }
        }
        if (!description.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), paint);
        }
    }

    private void drawScale(Canvas canvas, YAxis axis, Paint.Align align, float x, float min, float max,
                           float top, float bottom, float text) {
        if (!axis.drawLabels) {
            return;
        }
        paint.setColor(axis.textColor);
        paint.setTextAlign(align);
        canvas.drawText(axis.getFormattedLabel(max), x, top + text, paint);
        if (!axis.showOnlyMinMax) {
            canvas.drawText(axis.getFormattedLabel((min + max) / 2), x, (top + bottom) / 2 + text / 3, paint);
        }
        canvas.drawText(axis.getFormattedLabel(min), x, bottom, paint);
    }
}
