/* Stands in for MPAndroidChart's Legend: the label list of the data sets, drawn when enabled. */
package com.github.mikephil.charting.components;

public class Legend {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
