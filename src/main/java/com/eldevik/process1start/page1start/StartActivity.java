/*
 * Main start screen that connects to the bound swim device over Bluetooth and then syncs or starts
 * a swim. A circle tap leads, in order, through enabling Bluetooth, binding a device with
 * BindWeCoachDevice when no id is stored, service binding, a 15-second scan (BleScanCallback), a
 * connection (BleConnectCallback), and then resumeSwim or scheduleRefresh. Package-private state
 * such as isSwimming, isDeviceReady, isStarting, isPickerShowing, bleHelper, swimRecords and
 * dialog is shared with this package's listeners and callbacks. Cancelling the pool-length picker
 * turns swimRecords into a saved record and opens its detail screen.
 */
package com.eldevik.process1start.page1start;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldevik.ble.BleServiceHelper;
import com.eldevik.library.ble.BleScanner;
import com.eldevik.library.ble.GattCallback;
import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.LogUtil;
import com.eldevik.library.sdk.app.ToastUtil;
import com.eldevik.library.sdk.ble.BindWeCoachDevice;
import com.eldevik.library.sdk.http.json.JsonRequest;
import com.eldevik.process3history.page1history.SwimDetailModel;
import com.eldevik.process3history.page1history.SwimFragment;
import com.eldevik.process3history.page2historydetail.SwimHistoryDetailActivity;
import com.eldevik.library.sdk.views.pickerview.PickerViewCircle;
import com.eldevik.swim.ExitConfirmActivity;
import com.eldevik.swim.GlobalState;
import com.eldevik.swim.R;
import com.eldevik.swimData.SwimRecordPackage;
import com.eldevik.swimData.UserInfo;
import com.eldevik.syncmodel.SetUserInfoSync;
import com.eldevik.views.SwimCircleView;
import com.eldevik.views.WaterWaveView;
import com.eldevik.wecoachSDK.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class StartActivity extends ExitConfirmActivity implements
        BindWeCoachDevice.OnBindSuccessListener, SetUserInfoSync.SetUserInfoInterface,
        SwimCircleView.OnCircleClickListener {

    /**
     * Also used by BleScanCallback for its log lines.
     */
    static final String TAG = StartActivity.class.getSimpleName();
    /**
     * Created lazily in onCircleClick and kept for later taps, so it is null until the first tap
     * that reaches a stored device.
     */
    BleServiceHelper bleHelper;
    /**
     * Passed to each new BleServiceHelper created in onCircleClick.
     */
    private GattCallback bleCallback = new SwimGattCallback(this);
    /**
     * The current pool-length picker. showPickerDialog creates it, and StartDialogCancelListener
     * dismisses it.
     */
    AlertDialog dialog;
    /**
     * Opened from "user_info_pref" in loadPreferences. It also holds the swim start time read by
     * saveSwimRecord.
     */
    SharedPreferences prefs;
    /**
     * Stops startSwimming from running twice in one connect attempt. onCircleClick clears it.
     */
    boolean isStarting = false;
    boolean isConnecting;
    /**
     * Loaded from "swim_status" when the screen is created. It picks the progress text, the status
     * view, the resumeSwim branch, the value startSwimming writes and getState.
     */
    boolean isSwimming;
    /**
     * False from connectDevice until BleConnectCallback.onConnected; while false, connection
     * failures are reported to the user.
     */
    boolean isDeviceReady = false;
    boolean isPaused = false;
    /**
     * Reloaded in onResume and onBindSuccess. onCircleClick and getState read its device id.
     */
    UserInfo userInfo;

    //dialog
    boolean isPickerShowing = false;
    int retryCount = 0;
    /**
     * Pool length passed to processSwimData when records are saved; 50 unless changed elsewhere.
     */
    int poolLength = 50;
    /**
     * Cleared by startSwimming and turned into a saved record when the picker is cancelled.
     */
    Map<Integer, SwimFragment> swimRecords = new HashMap<>();

    private SwimCircleView circleView;
    private View statusView;

    //设置包长度的dialog
    private AlertDialog.Builder dialogBuilder;

    // 供同包的对话框监听器调用私有的 saveSwimRecord
    static void dispatchSaveSwimRecord(StartActivity activity, Map<Integer, SwimFragment> swimRecords) {
        activity.saveSwimRecord(swimRecords);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start);
        this.stateFlag = 1;
        // Preferences load before the views, so isSwimming is set by the time onResume refreshes
        // them.
        loadPreferences();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStatusView();
        userInfo = UserPrefs.getUserInfo();
        // One-shot check: the global flag is cleared first, so later resumes skip it until
        // something sets it again.
        if (GlobalState.sNeedsBluetoothCheck) {
            GlobalState.sNeedsBluetoothCheck = false;
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                    .getDefaultAdapter();
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 1112 is the one onActivityResult handles, by starting device
                // binding when no device is stored.
                startActivityForResult(enableBtIntent, 1112);
            } else {
                // Bluetooth is already on, so binding starts only if no device id is stored.
                if (TextUtils.isEmpty(userInfo.getDevice_id())) {
                    new BindWeCoachDevice(this, this).startScan();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bleHelper is created only in onCircleClick, so it may still be null here.
        if (bleHelper != null) {
            bleHelper.disconnect();
            bleHelper.release();
        }
    }

    private void loadPreferences() {
        prefs = getSharedPreferences("user_info_pref",
                Context.MODE_PRIVATE);
        isSwimming = prefs.getBoolean("swim_status", false);
    }

    private void initViews() {
        circleView = (SwimCircleView) findViewById(R.id.start_swim_circle_view);
        circleView.setCircleClickListener(this);
        statusView = findViewById(R.id.start_swim_status_view);
        dialogBuilder = new AlertDialog.Builder(this);

        WaterWaveView waterWaveView = (WaterWaveView) findViewById(R.id.start_swim_wave_view);
        waterWaveView.setFirstColor(getResources().getColor(R.color.blue_deep));
    }

    final void refreshStatusView() {
        // Forces the circle to redraw after a state change. INVISIBLE hides the status view but
        // keeps its layout space.
        circleView.invalidate();
        if (isSwimming) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 上传用户信息。
     */
    private void uploadUserInfo() {
        JsonRequest userInfoSyncRequest = new SetUserInfoSync(this).uploadUserInfo(this);
        // SetUserInfoSync may return no request, and then nothing is queued.
        if (userInfoSyncRequest != null) {
            AppHolder.getApp().getClient().add(userInfoSyncRequest);
        }
    }
    @Override
    public void onBindSuccess(String deviceId) {
        userInfo = UserPrefs.getUserInfo();
        userInfo.setDevice_id(deviceId);
        // The device id is saved with the upload flag set to 0 before the upload is queued.
        userInfo.setIsupload(0);
        UserPrefs.saveUserInfo(userInfo);

        // getState now returns 0 or 1 instead of -1, because a device id is stored.
        refreshStatusView();
        uploadUserInfo();
    }

    @Override
    public void onResult(int result, String reason) {
        LogUtil.print("code = ",result+"");
    }
    @Override
    public void onCircleClick() {// 按钮的点击事件
        // 蓝牙未打开时叫用户打开蓝牙
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is not matched in onActivityResult, so its result goes to the
            // superclass.
            startActivityForResult(enableBtIntent, 1);
        } else {
            // No bound device, so binding starts instead of connecting; onBindSuccess stores the
            // id.
            if (TextUtils.isEmpty(userInfo.getDevice_id())) {
                new BindWeCoachDevice(this, this).startScan();
            } else {
                // Reset on every tap, so startSwimming can run once for this attempt.
                isConnecting = false;
                isStarting = false;
                progressHelper.show(this,
                        getString(isSwimming ? R.string.syncing
                                : R.string.connecting));
                // The dialog is cancellable, and StartCancelListener disconnects when it is
                // cancelled.
                progressHelper.getDialog().setCancelable(true);
                progressHelper.getDialog().setOnCancelListener(
                        new StartCancelListener(this));
                // There are three stages. With no helper or an unbound helper, a new one is
                // created and bound to the service, and StartBindListener starts the scan on bind
                // timeout. When bound but the service is not discovered, the device is scanned
                // for. Otherwise the device is already connected and the flow continues at once,
                // as BleConnectCallback.onConnected does.
                if (bleHelper == null  || !bleHelper.isBound()) {
                    bleHelper = new BleServiceHelper(this);
                    bleHelper.setGattCallback(bleCallback);
                    bleHelper.bindToService(new StartBindListener(this));
                }else if (bleHelper == null  || !bleHelper.connection.isServiceDiscovered()) {
                    connectDevice(userInfo.getDevice_id());
                } else {
                    LogUtil.log(TAG, "onConnectSuccess: " + isStarting);
                    if(isSwimming){
                        resumeSwim();
                    }else{
                        scheduleRefresh();
                    }
                }
            }
        }
    }
    @Override
    public int getState() {
        // Example: with no device id the state is -1; with a device and isSwimming true it is 1;
        // otherwise it is 0.
        return TextUtils.isEmpty(userInfo.getDevice_id())? -1 :
                isSwimming ? 1 : 0;
    }

    public void connectDevice(final String deviceId) {
        // Reset so that failures of this new attempt are reported. Any previous scanner is stopped
        // so only one scan runs.
        isDeviceReady = false;
        if (bindTimeoutHelper != null) {
            bindTimeoutHelper.stopScan();
        }
        bindTimeoutHelper = new BleScanner(this,
                new BleScanCallback(this, deviceId));
        // The scan runs for 15000 ms. BleScanCallback calls connectBle when it sees the matching
        // id.
        bindTimeoutHelper.startScan(15000);

    }

    /**
     * Scanner of the current connect attempt; connectBle sets it to null.
     */
    private BleScanner bindTimeoutHelper;

    public void connectBle(String address) {
        // The scanner is stopped and dropped before connecting. bleHelper must already be set by
        // onCircleClick.
        if (bindTimeoutHelper != null) {
            bindTimeoutHelper.stopScan();
            bindTimeoutHelper = null;
        }
        bleHelper.connect(address, new BleConnectCallback(this));

    }

    public synchronized void resumeSwim() {
        // When not swimming this only syncs the device time; when swimming it starts the sync.
        if(!isSwimming){
            bleHelper.syncTime();
        }else{
            startSwimming();
        }
    }

    public synchronized void scheduleRefresh() {
        Runnable task = new StartActivityRunnable(this);
        // One StartActivityRunnable runs 500 ms later, posted on the circle view.
        circleView.postDelayed(task, 500);
    }

    public synchronized void startSwimming() {
        // isStarting lets this run once per tap. swimRecords is cleared so the new sync starts
        // empty, and "02" is written while swimming, "01" otherwise.
        if (!isStarting) {
            isStarting = true;
            swimRecords.clear();
            bleHelper.writeDeviceName(isSwimming?"02":"01");
        }
    }



    //监听dialog取消事件过后，处理swimRecords数据
    private void saveSwimRecord(Map<Integer, SwimFragment> swimRecords) {
        // An empty map only shows a toast and saves nothing.
        if (swimRecords.size() > 0) {
            // The start time defaults to 0 if none was stored.
            long startTime = prefs.getLong(
                    "swim_start_time", 0);
            // The model built from records, pool length and start time is saved as a package and
            // as a file under the current account. Its startstamp then opens the detail screen.
            SwimDetailModel model = SwimDetailModel
                    .processSwimData(swimRecords, poolLength,
                            startTime);
            SwimRecordPackage swimRecordPackage = new SwimRecordPackage(model.details);
            swimRecordPackage.save();
            model.saveToFile(UserPrefs.getUserInfo().getAccount());
            startActivity(new Intent(this, SwimHistoryDetailActivity.class)
                    .putExtra("startStamp",model.details.startstamp));
        } else {
            ToastUtil.showToast(AppHolder.getAppContext(),"同步游泳数据为空...");
        }
    }


    @SuppressLint("InflateParams")
    final synchronized void showPickerDialog() {
        // isPickerShowing blocks a second picker until StartDialogCancelListener clears it.
        if(!isPickerShowing){
            isPickerShowing = true;
            View view = buildPickerView();
            final PickerViewCircle mViewCircle = (PickerViewCircle) view
                    .findViewById(R.id.pickerViewCircle);
            mViewCircle.setData(new PoolLengthOptions(this));
            // Index 2 of the PoolLengthOptions list is preselected.
            mViewCircle.setmCurrentSelected(2);
            Button pickerViewConfirmButton = (Button) view.findViewById(R.id.pickerview_confirm_button);
            Button pickerViewCancelButton = (Button) view.findViewById(R.id.pickerview_cancel_button);
            //设置按键监听
            pickerViewConfirmButton.setOnClickListener(new CircleSelectClickListener(this, mViewCircle));
            pickerViewCancelButton.setOnClickListener(new CancelClickListener(this));
            // dialogBuilder is shared, and buildPickerView has already set its custom title, so
            // create picks up both the title and the view.
            dialogBuilder.setView(view);

            dialog = dialogBuilder.create();
            // Cancelling with back or an outside tap goes to StartDialogCancelListener, which
            // saves the records.
            dialog.setOnCancelListener(new StartDialogCancelListener(this));
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 1112 with RESULT_OK is handled here, and it reads fresh user info from
        // UserPrefs. Every other result goes to the superclass.
        if (requestCode == 1112 && resultCode == RESULT_OK) {
            UserInfo userInfo = UserPrefs.getUserInfo();
            if (TextUtils.isEmpty(userInfo.getDevice_id())) {
                // 需要绑定码表
                new BindWeCoachDevice(this, this).startScan();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @SuppressLint("InflateParams")
    private  View buildPickerView() {
        String title = getString(R.string.choose_length);
        View view = getLayoutInflater().inflate(R.layout.pickerview_text, null);
        view.setBackgroundColor(Color.WHITE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogTitle = inflater.inflate(R.layout.recorder_pickerview_title, null);
        //自定义中间的标题
        TextView titleText = (TextView) dialogTitle.findViewById(R.id.title_textView);
        titleText.setText(title);
        // This sets the title on the shared builder, so showPickerDialog must call this method
        // before create.
        dialogBuilder.setCustomTitle(dialogTitle);
        String unit = "米";
        // unit is a fixed non-empty string, so the unit label is always set.
        if(!unit.equals("")){
            TextView dialogUnit = (TextView) view.findViewById(R.id.pickerview_unit_textView);
            dialogUnit.setText(unit);
        }
        return view;
    }
}
