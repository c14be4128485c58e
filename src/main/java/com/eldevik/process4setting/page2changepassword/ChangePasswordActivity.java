/*
 * Change-password screen. It reads two password fields and checks both with InputValidator. If
 * both pass, it shows a progress dialog and sends a ChangePasswordRequest with this activity as
 * the callback. The activity handles its own button clicks and the request result. onSuccess and
 * onError both dismiss the progress dialog. Success shows a toast and closes the screen, while an
 * error shows the returned reason string and keeps the screen open for another try.
 */
package com.eldevik.process4setting.page2changepassword;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.ToastUtil;
import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.library.sdk.http.InputValidator;
import com.eldevik.library.sdk.http.RequestCallback;
import com.eldevik.library.sdk.http.sync.ChangePasswordRequest;
import com.eldevik.swim.NoStatusActivity;
import com.eldevik.swim.R;

public class ChangePasswordActivity extends NoStatusActivity implements android.view.View.OnClickListener, RequestCallback<CommonResult> {

    private static String TAG = ChangePasswordActivity.class.getSimpleName();

    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    @Override     /** 初始化界面 */
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.change_password);

        newPasswordInput = (EditText) findViewById(R.id.change_password_input_new);
        confirmPasswordInput = (EditText) findViewById(R.id.change_password_input_confirm);
        Button confirmBtn = (Button) findViewById(R.id.change_password_confirm_btn);
        ImageButton back = (ImageButton) findViewById(R.id.back_button);
        // Both buttons use this activity as their listener; onClick tells them apart by view id.
        back.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    /** view点击 */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.change_password_confirm_btn:
                String confirmPwd = confirmPasswordInput.getText().toString();
                String newPwd = newPasswordInput.getText().toString();
                // Both fields must pass isValidPassword. If either one fails, only the format
                // toast is shown and no request is sent.
                if ((InputValidator.isValidPassword(confirmPwd)) && (InputValidator.isValidPassword(newPwd)))
                {
                    // The progress dialog is shown before the request is sent, so that either
                    // callback has a dialog to dismiss. The request receives the confirm value
                    // first and the new value second.
                    progressHelper.show(this, "正在修改密码，请稍候");
                    (new ChangePasswordRequest(confirmPwd, newPwd)).send(this);
                }
                else
                {
                    ToastUtil.showToast(AppHolder.getAppContext(), "密码格式错误");
                }
                break;

            default:
                break;

        }
    }

    @Override
    public void onSuccess(CommonResult response)
    {
        progressHelper.dismiss();
        ToastUtil.showToast(AppHolder.getAppContext(), "密码修改成功");
        finish();
    }

    @Override
    public void onError(int errorCode, String statusReason)
    {
        progressHelper.dismiss();
        ToastUtil.showToast(AppHolder.getAppContext(), statusReason);
    }
}
