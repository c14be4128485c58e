/*
 * Login screen that checks the typed account and password, sends a LoginRequest, and on success
 * fetches the user profile before returning RESULT_OK to its caller. Calls run in this order:
 * attemptLogin, startLogin, onSuccess, fetchUserInfo, then onUserInfoFetched. onUserInfoFetched
 * writes the checked account name into the saved UserInfo and finishes. A progress dialog stays up
 * from startLogin until onError or onUserInfoFetched dismisses it.
 */
package com.eldevik.process0login.page3login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.ToastUtil;
import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.library.sdk.http.InputValidator;
import com.eldevik.library.sdk.http.RequestCallback;
import com.eldevik.library.sdk.http.json.JsonRequest;
import com.eldevik.library.sdk.http.sync.LoginRequest;
import com.eldevik.process0login.page5forgetpassword.ForgetPasswordActivity;
import com.eldevik.swim.NoStatusActivity;
import com.eldevik.swim.R;
import com.eldevik.swimData.UserInfo;
import com.eldevik.syncmodel.GetUserInfoSync;
import com.eldevik.wecoachSDK.UserPrefs;

public class LoginActivity extends NoStatusActivity implements View.OnClickListener, RequestCallback<CommonResult>, GetUserInfoSync.GetUserInfoInterface {
    private static String TAG = "LoginActivity";

    private EditText accountInput;
    private EditText passwordInput;

    private String accountName;


    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_login);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_forget_password).setOnClickListener(this);
        findViewById(R.id.btn_back_click).setOnClickListener(this);

        accountInput = (EditText) findViewById(R.id.etLoginAccount);
        passwordInput = (EditText) findViewById(R.id.etLoginPassword);



        accountInput.setCursorVisible(true);
        passwordInput.setCursorVisible(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                attemptLogin(accountInput.getText().toString(), passwordInput.getText().toString());
                break;
            case R.id.btn_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.btn_back_click:
                finish();
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure: empty account, empty password, an account
     * that is neither a phone number nor an email, then the password rule. Only one toast is
     * shown; for example, an empty account reports the account message even if the password is
     * also empty.
     */
    private void attemptLogin(String account, String password) {
        String errorMessage = "";
        if (account.length() == 0) {
            errorMessage = "请输入账号";
        } else if (password.length() == 0) {
            errorMessage = "请输入密码";
        } else if (!InputValidator.isPhoneNumber(account) && !InputValidator.isEmail(account)) {
            errorMessage = "账号格式错误";
        } else if (!InputValidator.isValidPassword(password)) {
            errorMessage = "请输入六到二十个字母或数字";
        } else {
            //如果通过了多重审核，则说明输入的格式正确
            accountName = account;
            startLogin(account, password);
        }
        // An empty message means every check passed and the request has already been sent.
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showToast(AppHolder.getApp().getApplicationContext(), errorMessage);
        }
    }

    private void startLogin(String account, String password) {
        progressHelper.show(this, "正在登录");
        new LoginRequest(account, password).send(this);
    }

    /**
     * The progress dialog stays open through the profile fetch and is dismissed in
     * onUserInfoFetched.
     */
    @Override
    public void onSuccess(CommonResult result) {
        //登录成功后获取用户信息
        fetchUserInfo();
    }

    @Override
    public void onError(int httpCode, String error) {
        progressHelper.dismiss();
        ToastUtil.showToast(AppHolder.getAppContext(), error);
    }


    private void fetchUserInfo() {
        GetUserInfoSync sync = new GetUserInfoSync(this);
        JsonRequest request = sync.fetchUserInfo(this);
        AppHolder.getApp().getClient().add(request);
    }


    /**
     * The code and message are not checked. The account typed at login overwrites the account in
     * the stored UserInfo before the OK result is returned.
     */
    @Override
    public void onUserInfoFetched(int code, String message) {
        progressHelper.dismiss();
        UserInfo info = UserPrefs.getUserInfo();
        info.setAccount(accountName);
        UserPrefs.saveUserInfo(info);
        setResult(RESULT_OK);
        finish();
    }

}
