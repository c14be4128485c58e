/*
 * Wraps one non-cancelable progress dialog at a time, with a dismiss that swallows exceptions and
 * always clears the reference.
 */
package com.eldevik.library.sdk.app;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressHelper {
    protected ProgressDialog dialog;

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {

        } catch (Exception e) {

        } finally {
            // Cleared in finally, so the next show starts from a null reference even when
            // dismissing throws.
            dialog = null;
        }
    }

    public void show(Context context, String message) {
        dialog = ProgressDialog.show(context, null, message);
        dialog.setCancelable(false);
    }

    public ProgressDialog getDialog() {
        return dialog;
    }
}
