/*
 * Password-reset screen where the account may be a phone number or an email. The user requests a
 * code, then submits account, new password and code through ResetPasswordRequest, with this
 * activity as the result callback. Code requests use ForgetPasswordCodeCallback, which starts a
 * 60-second countdown run by ForgetPasswordCountdownTask. ForgetPasswordInputWatcher toggles
 * resetButton with the code field. The account field is locked as soon as a code is requested and
 * is reopened only by a result 12 error.
 */
package com.eldevik.process0login.page5forgetpassword;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.ToastUtil;
import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.library.sdk.http.InputValidator;
import com.eldevik.library.sdk.http.RequestCallback;
import com.eldevik.library.sdk.http.sync.ResetPasswordRequest;
import com.eldevik.library.sdk.http.sync.VerificationKeyRequest;
import com.eldevik.swim.NoStatusActivity;
import com.eldevik.swim.R;

/**
 * @description 忘记密码activity
 */
public class ForgetPasswordActivity extends NoStatusActivity implements
        View.OnClickListener,RequestCallback<CommonResult> {
    EditText accountEdit;

    Button getCodeButton;

    private EditText newPasswordEdit;

    EditText codeEdit;

    Button resetButton;

    /**
     * Seconds left in the code countdown. startCountdown resets it to 60, and each
     * ForgetPasswordCountdownTask run takes one off.
     */
    int countdownSeconds = 60;

    private ImageButton closeButton;
    private static String TAG = "RegisterActivity";
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password);
        initViews();
    }
    private void initViews() {
        accountEdit = (EditText) findViewById(R.id.forgetPassword_account_edit);
        codeEdit = (EditText) findViewById(R.id.forgetPassword_code_edit);
        newPasswordEdit = (EditText) findViewById(R.id.forgetPassword_new_password_edit);
        getCodeButton = (Button) findViewById(R.id.forgetPassword_code_button);
        // Only the code field gets the phone keypad; the account stays free text because an email
        // is allowed.
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        resetButton = (Button) findViewById(R.id.forgetPassword_rest_button);
        closeButton  = (ImageButton) findViewById(R.id.universal_status_bar_close_button);
        getCodeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(new ForgetPasswordInputWatcher(this));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetPassword_code_button: // 获取验证码
                String account = accountEdit.getText().toString();
                // Accepts either a phone number or an email. The field is locked right after the
                // request is sent, before any reply arrives.
                if (InputValidator.isPhoneNumber(account)
                        || InputValidator.isEmail(account)) {
                    requestVerifyCode(account);
                    accountEdit.setEnabled(false);
                } else {
                    ToastUtil.showToast(AppHolder.getAppContext(),
                            "账号格式不正确");
                }
                break;
            case R.id.forgetPassword_rest_button: // 重值密码
                // getCodeButton is disabled only from a successful code request until its
                // countdown reaches zero, so reset taps outside that window do nothing.
                if (!getCodeButton.isEnabled()) {
                    attemptReset();
                }
                break;
            case R.id.universal_status_bar_close_button:
                finish();
        }
    }
    /**
     * 获取[验证码]
     */
    private void requestVerifyCode(String phone) {
        progressHelper.show(this, "正在获取验证码，请稍候");
        // The second argument is 0 here and 1 in registration.
        VerificationKeyRequest codeRequest = new VerificationKeyRequest(phone, 0);
        codeRequest.send(new ForgetPasswordCodeCallback(this));
    }

    /**
     * 检入参方法
     */
    private void attemptReset() {
        String account = accountEdit.getText().toString();
        String password = newPasswordEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // Only the new password's format is checked locally; account and code are sent as typed.
        if (InputValidator.isValidPassword(password)) {
            progressHelper.show(this, "正在修改密码，请稍候");
            doResetPassword(account, password, code);
        } else {
            ToastUtil.showToast(AppHolder.getAppContext(),
                    "密码格式不正确");
        }
    }
    /**
     * 请求网络重置密码方法
     */
    private void doResetPassword(String account, String newPassword, String code) {
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(account,newPassword,code);
        // This activity receives the reset result through onSuccess and onError.
        resetPasswordRequest.send(this);
    }

    /**
     * 验证码倒数
     */
    public void startCountdown() {
        // The count is reset before scheduling, so the first tick a second later shows 59. The
        // button stays disabled until the tick that reaches zero.
        countdownSeconds = 60;
        scheduleCountdown();
        getCodeButton.setEnabled(false);
    }

    final void scheduleCountdown() {
        Runnable r = new ForgetPasswordCountdownTask(this);
        getCodeButton.postDelayed(r, 1000);
    }

    /**
     * 请求重置密码结果
     */

    @Override
    public void onSuccess(CommonResult result) {
        // The screen stays open after a successful reset; only a toast is shown.
        progressHelper.dismiss();
        ToastUtil.showToast(AppHolder.getAppContext(), "重值密码成功");
    }

    @Override
    public void onError(int code, String errorMsg) {
        progressHelper.dismiss();
        ToastUtil.showToast(AppHolder.getAppContext(), errorMsg);
        // Result 12 reopens the account field locked when the code was requested. Other errors
        // leave it locked.
        if (code == 12) {
            accountEdit.setEnabled(true);
        }
    }

}
