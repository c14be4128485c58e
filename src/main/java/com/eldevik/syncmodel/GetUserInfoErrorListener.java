package com.eldevik.syncmodel;

import com.eldevik.library.sdk.app.LOG;
import com.b.a.aa;
import com.b.a.u;

class GetUserInfoErrorListener implements u {
    final GetUserInfoSync sync;

    GetUserInfoErrorListener(GetUserInfoSync sync) {
        this.sync = sync;
    }

    @Override
    public void a(aa volleyError) {
        LOG.debug("...", "volleyError.getMessage()");
        sync.listener.onResult2(-2, "\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
    }
}
