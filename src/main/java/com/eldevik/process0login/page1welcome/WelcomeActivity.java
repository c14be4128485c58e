/*
 * Entry screen that chooses between onboarding and going straight to the main screen, based on two
 * values in the account preferences. When isLogin is 0 it posts StartGuideRunnable after 200 ms.
 * The guides then report back through onActivityResult: after the 1114 image guide it clears the
 * first-use flag and chains to GuideActivity, and after a successful 1113 guide it sets isLogin to
 * 1 so later launches skip the guides. Both paths end in fetchUserInfo, whose callback opens
 * MainActivity and finishes this screen.
 */
package com.eldevik.process0login.page1welcome;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.http.json.JsonRequest;
import com.eldevik.process0login.page2guide.GuideActivity;
import com.eldevik.swim.MainActivity;
import com.eldevik.swim.R;
import com.eldevik.syncmodel.GetUserInfoSync;
import com.eldevik.wecoachSDK.UserPrefs;
import com.igexin.sdk.PushManager;

public class WelcomeActivity extends Activity implements GetUserInfoSync.GetUserInfoInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // When the system only brought an existing task to the front, this extra instance closes
        // at once, so the welcome flow does not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // 初始化个推SDK
        PushManager.getInstance().initialize(getApplicationContext());

        //判断是否为自动登录
        int isLogin = UserPrefs.getAccountPrefs().getInt("isLogin", 0);
        //判断是否首次登陆的用户
        Boolean isFirstUsetApp = UserPrefs.getAccountPrefs().getBoolean("is_first_user_app", true);

        // A missing isLogin reads as 0 (not logged in), and a missing first-use flag reads as
        // true, so a fresh install always starts with the image guide.
        if (isLogin == 0) {
            //手动登陆方式
            new Handler().postDelayed(new StartGuideRunnable(this, isFirstUsetApp), 200);
        } else {
            //自动登陆方法
            //如果自动登录则需要自动获取用户信息
            fetchUserInfo();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The first-use flag is written only after the image guide returns OK, so quitting it
            // early shows the guide again on the next launch.
            if (requestCode == 1114) {//说明是首次进入
                SharedPreferences.Editor editor = UserPrefs.getAccountPrefs().edit();
                editor.putBoolean("is_first_user_app", false);
                editor.apply();

                //选择下一步
                startActivityForResult(new Intent(this, GuideActivity.class), 1113);
            } else if (requestCode == 1113) {
                SharedPreferences.Editor editor = UserPrefs.getAccountPrefs().edit();
                editor.putInt("isLogin", 1);
                editor.apply();
                //表明手动登陆成功，自动设置下次自动登录
                fetchUserInfo();
            }
        } else {
            // Any non-OK result, such as backing out of a guide or the login screen, finishes the
            // welcome screen without reaching MainActivity.
            finish();
        }

    }


    /**
     * Sends the user-info request through the app's shared request client; this activity receives
     * the outcome in onUserInfoFetched.
     */
    private void fetchUserInfo() {
        GetUserInfoSync sync = new GetUserInfoSync(this);
        JsonRequest request = sync.fetchUserInfo(this);
        AppHolder.getApp().getClient().add(request);
    }

    /**
     * The code and message are not inspected, so MainActivity opens after any outcome of the
     * fetch.
     */
    @Override
    public void onUserInfoFetched(int code, String message) {
        openMainActivity();
    }


    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
