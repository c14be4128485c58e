/*
 * Holds a list row's text views, stored as the row's tag so recycled rows skip repeated lookups.
 */
package com.eldevik.process3history.page2historydetail;

import android.widget.TextView;

class ItemViewHolder {
    public TextView orderText;
    public TextView durationText;
    public TextView restText;
    public TextView strokesText;
    public TextView turnTimeText;
}
