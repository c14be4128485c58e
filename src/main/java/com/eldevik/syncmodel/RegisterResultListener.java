/*
 * Turns a registration reply into listener calls: a null result becomes -1, and a nonzero errno
 * becomes onRegisterError with InputValidator's message. On errno 0 the order is onAccountSaved
 * with the username, then onRegisterError carrying errno 0 and a message with a suffix appended,
 * then onRegisterSuccess. Listeners therefore receive errno 0 through onRegisterError as well.
 */
package com.eldevik.syncmodel;

import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.library.sdk.http.InputValidator;
import com.android.volley.Response;

class RegisterResultListener implements Response.Listener<CommonResult> {
    final RegisterSync sync;
    final String username;

    RegisterResultListener(RegisterSync sync, String username) {
        this.sync = sync;
        this.username = username;
    }

    @Override
    public void onResponse(CommonResult commonResult) {
        if (commonResult != null){
            int errno = commonResult.errno;
            if (errno == 0){
                sync.listener.onAccountSaved(username);
                String reason = InputValidator.getErrorMessage(errno) + ",\u81ea\u52a8\u5e2e\u60a8\u767b\u5f55";
                sync.listener.onRegisterError(errno, reason);
                sync.listener.onRegisterSuccess();
            } else {
                String reason = InputValidator.getErrorMessage(errno);
                sync.listener.onRegisterError(errno, reason);
            }
        } else {
            sync.listener.onRegisterError(-1,"JSON\u89e3\u6790\u9519\u8bef");
        }
    }
}
