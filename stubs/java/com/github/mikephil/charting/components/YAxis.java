/* Stands in for MPAndroidChart's YAxis: the value scale, labelled through its formatter. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    public boolean showOnlyMinMax;
    public boolean startAtZero = true;
    private YAxisValueFormatter formatter;

    public void setShowOnlyMinMax(boolean enabled) {
        showOnlyMinMax = enabled;
    }

    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Takes the value itself, unlike MPAndroidChart, whose argument indexes computed axis entries.
     */
    public String getFormattedLabel(float value) {
        return formatter != null ? formatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
