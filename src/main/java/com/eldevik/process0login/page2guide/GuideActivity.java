/*
 * Onboarding screen that offers login or registration, starting each child screen for a result
 * with request code 0 or 1. When either child returns RESULT_OK, this screen also returns
 * RESULT_OK and finishes. WelcomeActivity receives that as a successful request 1113.
 */
package com.eldevik.process0login.page2guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.eldevik.process0login.page3login.LoginActivity;
import com.eldevik.process0login.page4register.RegisterActivity;
import com.eldevik.swim.NoStatusActivity;
import com.eldevik.swim.R;

public class GuideActivity extends NoStatusActivity implements View.OnClickListener {
    @Override
    public void initContent(Bundle b) {
        setContentView(R.layout.activity_guide);
        Button loginButton = (Button) findViewById(R.id.btn_guide_login);
        Button registerButton = (Button) findViewById(R.id.btn_register);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guide_login:
                startActivityForResult(new Intent(this, LoginActivity.class), 0);
                break;
            case R.id.btn_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other outcome, including a cancelled child screen, leaves this screen open so the
        // user can choose again.
        if (resultCode == RESULT_OK) {//登录或注册成功后，返回成功并结束
            if (requestCode == 0 || requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
