/*
 * Reports a failed registration request to the RegisterSync listener as code -2 with a fixed
 * message, distinct from the -1 used for an unparsable reply.
 */
package com.eldevik.syncmodel;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class RegisterErrorListener implements Response.ErrorListener {
    final RegisterSync sync;

    RegisterErrorListener(RegisterSync sync) {
        this.sync = sync;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        sync.listener.onRegisterError(-2,"\u8fde\u63a5\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc");
    }
}
