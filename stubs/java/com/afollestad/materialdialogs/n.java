/*
 * Stands in for material-dialogs' MaterialDialog.Builder (obfuscated as n), as far as a progress dialog
 * goes: a(titleRes), a(indeterminate, max, showMinMax), c() builds the MaterialDialog.
 */
package com.afollestad.materialdialogs;

import android.content.Context;

public class n {
    final Context context;
    int title;
    boolean indeterminate;
    int max;
    boolean showMinMax;

    public n(Context context) {
        this.context = context;
    }

    public n a(int titleRes) {
        title = titleRes;
        return this;
    }

    public n a(boolean indeterminate, int max, boolean showMinMax) {
        this.indeterminate = indeterminate;
        this.max = max;
        this.showMinMax = showMinMax;
        return this;
    }

    public MaterialDialog c() {
        return new MaterialDialog(this);
    }
}
