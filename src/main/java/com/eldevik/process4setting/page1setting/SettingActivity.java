/*
 * Settings screen. It loads the stored profile into a list adapter and opens one editor dialog at
 * a time for the nickname, sex and height rows. Those dialogs' listeners change userInfo and close
 * currentDialog, and syncUserInfo then queues the upload, whose outcome comes back through
 * onResult. onResume re-reads the profile, redraws the rows and shows the upgrade entry only for a
 * bound device. Logout clears local account data and restarts at the welcome screen in a fresh
 * task.
 */
package com.eldevik.process4setting.page1setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.eldevik.ble.UpgradeSwimWeCoachDevice;
import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.LogUtil;
import com.eldevik.library.sdk.http.json.JsonRequest;
import com.eldevik.library.sdk.http.sync.LogoutRequest;
import com.eldevik.library.sdk.views.pickerview.PickerView;
import com.eldevik.library.sdk.views.pickerview.PickerViewCircle;
import com.eldevik.process0login.page1welcome.WelcomeActivity;
import com.eldevik.process4setting.page2changepassword.ChangePasswordActivity;
import com.eldevik.process4setting.page3about.AboutActivity;
import com.eldevik.process4setting.page4termofuse.TermOfUseActivity;
import com.eldevik.swim.ExitConfirmActivity;
import com.eldevik.swim.R;
import com.eldevik.swimData.SwimRecordPackage;
import com.eldevik.swimData.UserInfo;
import com.eldevik.syncmodel.SetUserInfoSync;
import com.eldevik.wecoachSDK.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings tab: the profile rows (nickname, sex and height open an editor dialog, weight and
 * birthday only show), and the entries for password, firmware upgrade, about, terms and log out.
 */
public class SettingActivity extends ExitConfirmActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener, SetUserInfoSync.SetUserInfoInterface {

    /**
     * Log tag taken from the class name.
     */
    static final String TAG = SettingActivity.class.getSimpleName();
    /**
     * The height picker offers these whole centimetres, lowest first.
     */
    static final int MIN_HEIGHT = 100;
    /**
     * Both ends are inclusive, so the height picker lists 151 values, 100 to 250.
     */
    static final int MAX_HEIGHT = 250;

    /**
     * The profile the dialogs edit; the listeners change it and then save it.
     */
    UserInfo userInfo;
    /**
     * The editor dialog that is open; the listeners dismiss it.
     */
    AlertDialog currentDialog;
    /**
     * Built once in initContent. refreshUserView pushes the current userInfo into it.
     */
    private ProfileAdapter profileAdapter;
    /**
     * Kept so onResume can show or hide the entry whenever the bound device changes.
     */
    private View upgradeEntry;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // Read here too, because onResume runs after this on every show and reads it again.
        userInfo = UserPrefs.getUserInfo();
        ListView profileList = (ListView) findViewById(R.id.setting_profile_list);
        profileAdapter = new ProfileAdapter(this);
        profileList.setAdapter(profileAdapter);
        profileList.setOnItemClickListener(this);
        findViewById(R.id.setting_change_password).setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
        findViewById(R.id.setting_term_of_use).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
        upgradeEntry = findViewById(R.id.setting_upgrade);
        upgradeEntry.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read, as another tab (binding a device) may have stored a newer profile; the
        // dialogs then save on top of that one.
        userInfo = UserPrefs.getUserInfo();
        refreshUserView();
        // The firmware upgrade is only offered for a bound device.
        upgradeEntry.setVisibility(userInfo.isBindDevice() ? View.VISIBLE : View.GONE);
    }

    /**
     * Queues the upload of the stored profile; nothing is queued when it is already uploaded.
     */
    void syncUserInfo() {
        // this is passed as the SetUserInfoInterface, so the outcome of the upload arrives in
        // onResult.
        JsonRequest userInfoSyncRequest = new SetUserInfoSync(this).uploadUserInfo(this);
        if (userInfoSyncRequest != null) {
            // The request joins the app-wide client's queue. This method returns at once, without
            // waiting for the request to finish.
            AppHolder.getInstance().getClient().add(userInfoSyncRequest);
        }
    }

    void refreshUserView() {
        // Called after each edit and on resume, so the rows show the profile the dialogs just
        // changed.
        profileAdapter.refreshInfo(userInfo);
    }

    @Override
    public void onResult(int result, String reason) {
        // Only prints the result code while debug logging is on. Nothing on screen changes,
        // whether the upload worked or not.
        LogUtil.print("code = ", result + "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows follow ProfileItems: 0 nickname, 1 sex, 2 height; weight and birthday have no
        // editor.
        String title = profileAdapter.getItem(position).title;
        // The position chooses the editor, and the row's own title becomes the dialog title.
        // Positions 3 and up do nothing.
        switch (position) {
            case 0:
                showNicknameDialog(title);
                break;
            case 1:
                showSexDialog(title);
                break;
            case 2:
                showHeightDialog(title);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by view id, so each one set up in initContent needs a case
        // here.
        switch (v.getId()) {
            case R.id.setting_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.setting_term_of_use:
                startActivity(new Intent(this, TermOfUseActivity.class));
                break;
            case R.id.setting_upgrade:
                // The entry is hidden without a bound device; the upgrade looks for that one.
                if (userInfo.isBindDevice()) {
                    new UpgradeSwimWeCoachDevice(this).start();
                }
                break;
            case R.id.setting_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * The server session is closed in the background; locally the user is logged out at once, so
     * the next start asks for a login again. The profile, sync times and records are cleared, so
     * the next account starts from its own server data.
     */
    private void logout() {
        // No callback is given, so the local logout below goes ahead without waiting for the
        // server's answer.
        new LogoutRequest().send(null);
        UserPrefs.getUserInfoPrefs().edit().clear().apply();
        UserPrefs.getSyncTimePrefs().edit().clear().apply();
        SwimRecordPackage.deleteAllRecordPackages();
        SharedPreferences.Editor editor = UserPrefs.getAccountPrefs().edit();
        // Written last, after the profile, sync times and records are gone, so a logged-out state
        // never keeps the old account's data.
        editor.putInt("isLogin", 0);
        editor.apply();
        // NEW_TASK with CLEAR_TASK drops every activity of the task, so Back from the welcome
        // screen cannot return to settings.
        startActivity(new Intent(this, WelcomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @SuppressLint("InflateParams")
    private void showNicknameDialog(String title) {
        View view = getLayoutInflater().inflate(R.layout.dialog_nick, null);
        EditText nicknameInput = (EditText) view.findViewById(R.id.dialog_nick_input);
        // The field starts with the stored nickname, so saving unchanged text keeps the old value.
        nicknameInput.setText(userInfo.getNickname());
        // The listener gets the input field itself and reads its text only when save is clicked.
        view.findViewById(R.id.dialog_nick_save).setOnClickListener(new NicknameSaveListener(this, nicknameInput));
        view.findViewById(R.id.dialog_nick_cancel).setOnClickListener(new DismissDialogListener(this));
        openDialog(title, view);
    }

    @SuppressLint("InflateParams")
    private void showSexDialog(String title) {
        View view = getLayoutInflater().inflate(R.layout.dialog_pickerview, null);
        PickerView sexPicker = (PickerView) view.findViewById(R.id.pickerView);
        // The picker turns its list while scrolling, so it gets a list of its own. The labels
        // are the ones SexPickerListener and ProfileItems map: "女" 0, "男" 1.
        List<String> sexes = new ArrayList<String>();
        sexes.add("女");
        sexes.add("男");
        sexPicker.setData(sexes);
        // Any non-zero sex preselects "男", so a stored 2 opens on the same row as 1.
        sexPicker.setSelected(userInfo.getSex() == 0 ? 0 : 1);
        view.findViewById(R.id.pickerview_confirm_button).setOnClickListener(new SexPickerListener(this, sexPicker));
        view.findViewById(R.id.pickerview_cancel_button).setOnClickListener(new DismissDialogListener(this));
        openDialog(title, view);
    }

    @SuppressLint("InflateParams")
    private void showHeightDialog(String title) {
        View view = getLayoutInflater().inflate(R.layout.dialog_pickerview_circle, null);
        PickerViewCircle heightPicker = (PickerViewCircle) view.findViewById(R.id.pickerViewCircle);
        // Digit strings only: HeightPickerListener parses the picked one as a number.
        List<String> heights = new ArrayList<String>();
        // Index i holds MIN_HEIGHT + i, so 175 sits at index 75.
        for (int height = MIN_HEIGHT; height <= MAX_HEIGHT; height++) {
            heights.add(String.valueOf(height));
        }
        heightPicker.setData(heights);
        // A stored height inside the range is preselected; otherwise the middle of the list.
        if (userInfo.getHeight() >= MIN_HEIGHT && userInfo.getHeight() <= MAX_HEIGHT) {
            // A height of 175 preselects index 75. An unset 0 is out of range and skips this call.
            heightPicker.setmCurrentSelected(userInfo.getHeight() - MIN_HEIGHT);
        }
        view.findViewById(R.id.pickerview_confirm_button).setOnClickListener(new HeightPickerListener(this, heightPicker));
        view.findViewById(R.id.pickerview_cancel_button).setOnClickListener(new DismissDialogListener(this));
        openDialog(title, view);
    }

    /**
     * Each call replaces currentDialog, so the listeners always close the newest dialog. The title
     * and the inflated view make up the whole dialog.
     */
    private void openDialog(String title, View view) {
        currentDialog = new AlertDialog.Builder(this).setTitle(title).setView(view).create();
        currentDialog.show();
    }
}
