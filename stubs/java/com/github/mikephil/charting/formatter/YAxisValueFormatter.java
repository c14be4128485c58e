/* Stands in for MPAndroidChart's YAxisValueFormatter: the label of a y-axis value. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
