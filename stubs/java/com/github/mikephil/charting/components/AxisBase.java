/* Stands in for MPAndroidChart's AxisBase: what both axes of the plain BarChart draw, and in which colours. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public int textColor = Color.BLACK;
    public int gridColor = Color.GRAY;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }
}
