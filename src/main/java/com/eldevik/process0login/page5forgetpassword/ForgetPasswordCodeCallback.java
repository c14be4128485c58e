/*
 * Handles the reply to a password-reset code request. Both outcomes show a toast and dismiss the
 * progress dialog. Success starts the activity's countdown.
 */
package com.eldevik.process0login.page5forgetpassword;

import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.AppSupport;
import com.eldevik.library.sdk.app.ToastUtil;
import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.library.sdk.http.RequestCallback;

class ForgetPasswordCodeCallback implements RequestCallback<CommonResult> {

    final ForgetPasswordActivity activity;

    ForgetPasswordCodeCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }
    /**
     * [验证码]请求成功处理
     */
    @Override
    public void onSuccess(CommonResult result) {
        ToastUtil.showToast(AppHolder.getAppContext(), "获取验证码成功");
        AppSupport.progressHelper.dismiss();
        activity.startCountdown();
    }
    /**
     * [验证码]请求失败处理
     */
    @Override
    public void onError(int result, String errorMsg) {
        ToastUtil.showToast(AppHolder.getAppContext(), errorMsg);
        AppSupport.progressHelper.dismiss();
        // Result 12 unlocks the account field that onClick locked when the request was sent. Any
        // other error keeps it locked, so the same account stays in use.
        if (result == 12) {
            activity.accountEdit.setEnabled(true);
        }
    }

}
