/*
 * Opens a fixed protocol web page in SwimWebViewActivity, started from the about screen, each time
 * the linked view is clicked.
 */
package com.eldevik.process4setting.page3about;

import android.view.View;

import com.eldevik.swim.SwimWebViewActivity;

class ProtocolLinkListener implements View.OnClickListener {
    final AboutActivity activity;

    ProtocolLinkListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SwimWebViewActivity.start(activity, "http://www.vendor.example/protocol/");
    }
}
