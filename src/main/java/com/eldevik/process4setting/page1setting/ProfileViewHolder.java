/*
 * Caches the icon, title and value views of one inflated profile row, so ProfileAdapter can bind
 * it again without looking them up.
 */
package com.eldevik.process4setting.page1setting;

import android.widget.ImageView;
import android.widget.TextView;

class ProfileViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView value;
}
