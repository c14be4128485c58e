/*
 * Handles a failed user-info request by reporting code -2 with a fixed message to the
 * GetUserInfoSync listener. Code -2 marks a transport failure, distinct from the -1 used for a
 * reply that could not be parsed.
 */
package com.eldevik.syncmodel;

import com.eldevik.library.sdk.app.LogUtil;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class GetUserInfoErrorListener implements Response.ErrorListener {
    final GetUserInfoSync sync;

    GetUserInfoErrorListener(GetUserInfoSync sync) {
        this.sync = sync;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogUtil.debug("...", "volleyError.getMessage()");
        sync.listener.onUserInfoFetched(-2, "\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
    }
}
