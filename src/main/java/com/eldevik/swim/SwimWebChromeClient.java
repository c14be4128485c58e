/*
 * Handles browser-side callbacks for SwimWebViewActivity's WebView. It copies the page title into
 * the activity's title view and turns each geolocation request from a page into an OK/Cancel
 * dialog that names the origin.
 */
package com.eldevik.swim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

class SwimWebChromeClient extends WebChromeClient {

    final SwimWebViewActivity activity;

    SwimWebChromeClient(SwimWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        ((TextView) activity.findViewById(R.id.web_view_title)).setText(title);
    }
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Every way out of the dialog answers the callback once: OK grants, while Cancel and a
        // back-key cancel both deny. Retain is false in each case, so the WebView does not keep
        // the answer and a later request prompts again.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
