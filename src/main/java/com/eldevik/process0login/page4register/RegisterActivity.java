/*
 * Registration screen where the user enters a phone number, requests a verification code, then
 * submits phone, password and code. The code request goes through VerificationKeyRequest with a
 * RegisterCodeCallback. On success that callback starts a 60-second countdown, and
 * RegisterCountdownTask drives it by reposting itself on getCodeButton. Registration goes through
 * RegisterSync, whose callbacks save the account and close the screen with RESULT_OK. The
 * package-private views and count are shared with these helper classes, and RegisterInputWatcher
 * toggles registerButton as the code field changes.
 */
package com.eldevik.process0login.page4register;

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
import com.eldevik.library.sdk.http.json.JsonRequest;
import com.eldevik.library.sdk.http.sync.VerificationKeyRequest;
import com.eldevik.swim.NoStatusActivity;
import com.eldevik.swim.R;
import com.eldevik.swimData.UserInfo;
import com.eldevik.syncmodel.RegisterSync;
import com.eldevik.wecoachSDK.UserPrefs;

/**
 * @description 注册界面
 */
public class RegisterActivity extends NoStatusActivity implements
        View.OnClickListener, RequestCallback<CommonResult>,
        RegisterSync.registerInterface {

    /**
     * Phone number field. It is disabled while a countdown runs, and re-enabled when the countdown
     * ends or when the code request fails with result 12.
     */
    EditText accountEdit;

    Button getCodeButton;

    private EditText passwordEdit;


    Button registerButton;

    EditText codeEdit;


    private ImageButton closeButton;
    /**
     * Seconds left in the current code countdown. startCountdown resets it to 60, and each
     * RegisterCountdownTask run takes one off.
     */
    int count = 60;
    private static String TAG = "RegisterActivity";

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        initViews();
    }

    private void initViews(){
        getCodeButton = (Button) findViewById(R.id.forgetPassword_code_button);
        getCodeButton.setOnClickListener(this);
        closeButton = (ImageButton) findViewById(R.id.universal_status_bar_close_button);
        closeButton.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.register_register_button);
        registerButton.setOnClickListener(this);
        accountEdit = (EditText) findViewById(R.id.register_account_edit);
        accountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordEdit = (EditText) findViewById(R.id.register_password_edit);
        codeEdit = (EditText) findViewById(R.id.register_code_edit);
        // The code field also uses the phone keypad, so the code is typed as digits.
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // The watcher is added last because it reads both codeEdit and registerButton, which must
        // already be assigned.
        codeEdit.addTextChangedListener(new RegisterInputWatcher(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, even for close; only the matching branch uses them.
        String account = accountEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        switch (v.getId()) {
            case R.id.forgetPassword_code_button:
                // Only a phone number format is accepted here. Invalid input shows a toast and
                // sends no request.
                if (InputValidator.isPhoneNumber(account)) {
                    requestVerifyCode(account);
                } else {
                    ToastUtil.showToast(AppHolder.getAppContext(),
                            "账号格式不正确");
                }
                break;
            case R.id.universal_status_bar_close_button:
                finish();
                break;
            case R.id.register_register_button:
                attemptRegister(account, password);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode(String account) {
        progressHelper.show(this, "正在获取验证码，请稍候");
        // The second argument is 1 here and 0 in the forgot-password flow. The reply goes to a
        // separate RegisterCodeCallback, not to this activity.
        VerificationKeyRequest request = new VerificationKeyRequest(account, 1);
        request.send(new RegisterCodeCallback(this));
    }

    // 验证注册
    private void attemptRegister(String account, String password) {
        // Only the password format is checked locally; the account and code go to the server as
        // typed.
        if (InputValidator.isValidPassword(password)) {
            progressHelper.show(this, "正在注册，请稍候");
            String code = codeEdit.getText().toString();
            doRegister(account, password, code);
        } else {
            ToastUtil.showToast(AppHolder.getAppContext(),
                    "密码格式不正确");
        }
    }

    private void doRegister(String account, String password, String code) {
        // RegisterSync gets this activity as its registerInterface, so results come back through
        // onRegisterSuccess, onAccountSaved or onRegisterError. The built request only runs once
        // it is added to the app's shared client queue.
        RegisterSync registerSync = new RegisterSync(this);
        JsonRequest request = registerSync.register(account, password, code);
        AppHolder.getApp().getClient().add(request);
    }
    @Override
    public void onRegisterSuccess() {
        // The caller sees a successful registration.
        this.setResult(RESULT_OK);
        finish();
    }
    //保存账户到本地
    @Override
    public void onAccountSaved(String account) {
        // Reads the stored user info, changes only the account, and writes it back so the other
        // fields are kept.
        UserInfo userInfo = UserPrefs.getUserInfo();
        userInfo.setAccount(account);
        UserPrefs.saveUserInfo(userInfo);
    }
    public void startCountdown() {

        // Both are locked so the number cannot change while a code for it is pending.
        getCodeButton.setEnabled(false);
        accountEdit.setEnabled(false);

        count = 60;
        scheduleCountdown();
    }
    @Override
    public void onRegisterError(int code, String error) {
        // Also dismisses the progress dialog that attemptRegister showed.
        ToastUtil.showToast(AppHolder.getAppContext(),
                error);
        progressHelper.dismiss();
    }

    /**
     * Each call posts one RegisterCountdownTask on getCodeButton to run a second later. The task
     * calls back here until count reaches zero.
     */
    final void scheduleCountdown() {
        Runnable r = new RegisterCountdownTask(this);
        getCodeButton.postDelayed(r, 1000);
    }
    /**
     * 请求获取注册验证码结果
     */

    @Override
    public void onSuccess(CommonResult result) {
        ToastUtil.showToast(AppHolder.getAppContext(), "获取验证码成功");
        progressHelper.dismiss();
    }

    @Override
    public void onError(int code, String errorMsg) {
        ToastUtil.showToast(AppHolder.getAppContext(), errorMsg);
        progressHelper.dismiss();
    }
}
