/*
 * Reports a failed profile upload to the SetUserInfoSync listener as code -2 with a fixed message;
 * -1 is kept for an unparsable reply.
 */
package com.eldevik.syncmodel;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class SetUserInfoErrorListener implements Response.ErrorListener {
    final SetUserInfoSync sync;

    SetUserInfoErrorListener(SetUserInfoSync sync) {
        this.sync = sync;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        sync.listener.onResult(-2, "\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
    }
}
