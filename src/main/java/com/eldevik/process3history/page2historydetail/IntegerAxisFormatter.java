/*
 * A Y-axis label formatter that truncates values toward zero with an int cast, so 12.7 shows as
 * "12" and -1.5 as "-1". The stroke-count chart installs it.
 */
package com.eldevik.process3history.page2historydetail;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class IntegerAxisFormatter implements YAxisValueFormatter {

    final SwimHistoryDetailActivity activity;

    public IntegerAxisFormatter(SwimHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return (int) value + "";
    }
}
