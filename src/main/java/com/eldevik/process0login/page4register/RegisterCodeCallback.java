/*
 * Handles the reply to a registration code request. Both outcomes show a toast and dismiss the
 * progress dialog. Success starts the activity's countdown, which locks the code button and
 * account field.
 */
package com.eldevik.process0login.page4register;

import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.AppSupport;
import com.eldevik.library.sdk.app.ToastUtil;
import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.library.sdk.http.RequestCallback;

class RegisterCodeCallback implements RequestCallback<CommonResult> {

    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onSuccess(CommonResult obj) {
        ToastUtil.showToast(AppHolder.getAppContext(), "获取验证码成功");
        AppSupport.progressHelper.dismiss();
        activity.startCountdown();
    }

    @Override
    public void onError(int result, String errorMsg) {
        ToastUtil.showToast(AppHolder.getAppContext(), errorMsg);
        AppSupport.progressHelper.dismiss();
        // Result 12 reopens the account field; other errors leave its state unchanged.
        if (result == 12) {
            activity.accountEdit.setEnabled(true);
        }
    }

}
