/*
 * Caches one history row's text views and date header so recycled rows skip repeated lookups.
 */
package com.eldevik.process3history.page1history;

import android.view.View;
import android.widget.TextView;

class ViewHolder {

    public TextView distanceText;
    public TextView durationText;
    public TextView heatText;
    public TextView timeText;
    public TextView dateText;
    public View dateHeader;
}
