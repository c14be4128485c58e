/*
 * Holds int identifiers for strings as public static final fields, with no methods and no instance
 * state. Fields with initializers are compile-time constants, so classes that read them keep
 * copied values until they are recompiled. Three blank finals are set in the static block, and
 * reading one of them first initializes this class.
 */
package com.eldevik.library.sdk;

/**
 * String resources used by the SDK.
 */
public final class StringResources {

    /**
     * The app_sdk_*, http_response_* and sdk_connection_failure fields fill 2131099668 to
     * 2131099680 without gaps. The three blank finals assigned below take 669, 670 and 680 within
     * that span.
     */
    public static final int app_sdk_cancel = 2131099668;

    public static final int app_sdk_loading = 2131099671;

    public static final int app_sdk_ok = 2131099672;

    public static final int http_response_account_is_existent = 2131099673;

    public static final int http_response_account_is_not_existent = 2131099674;

    public static final int http_response_failure = 2131099675;

    public static final int http_response_json_error = 2131099676;

    public static final int http_response_session_expired = 2131099677;

    public static final int http_response_success = 2131099678;

    public static final int http_response_verification_code_error = 2131099679;

    public static final int app_name = 2131099724;

    /**
     * The UM* fields and umeng_common_* fields together use 2131099681 to 2131099708.
     * UMUpdateCheck holds the last value, 708, although it is declared among the earlier UM*
     * fields.
     */
    public static final int UMAppUpdate = 2131099681;

    public static final int UMBreak_Network = 2131099682;

    public static final int UMDialog_InstallAPK = 2131099683;

    public static final int UMGprsCondition = 2131099684;

    public static final int UMIgnore = 2131099685;

    public static final int UMNewVersion = 2131099686;

    public static final int UMNotNow = 2131099687;

    public static final int UMTargetSize = 2131099688;

    public static final int UMToast_IsUpdating = 2131099689;

    public static final int UMUpdateCheck = 2131099708;

    public static final int UMUpdateContent = 2131099690;

    public static final int UMUpdateNow = 2131099691;

    public static final int UMUpdateSize = 2131099692;

    public static final int UMUpdateTitle = 2131099693;

    public static final int umeng_common_action_cancel = 2131099694;

    public static final int umeng_common_action_continue = 2131099695;

    public static final int umeng_common_action_info_exist = 2131099696;

    public static final int umeng_common_action_pause = 2131099697;

    public static final int umeng_common_download_failed = 2131099698;

    public static final int umeng_common_download_finish = 2131099699;

    public static final int umeng_common_download_notification_prefix = 2131099700;

    public static final int umeng_common_info_interrupt = 2131099701;

    public static final int umeng_common_network_break_alert = 2131099702;

    public static final int umeng_common_patch_finish = 2131099703;

    public static final int umeng_common_pause_notification_prefix = 2131099704;

    public static final int umeng_common_silent_download_finish = 2131099705;

    public static final int umeng_common_start_download_notification = 2131099706;

    public static final int umeng_common_start_patch_notification = 2131099707;

    public static final int tb_munion_tip_download_prefix = 2131099779;

    public static final int umeng_common_icon = 2131099780;

    /**
     * This field has no initializer, so it is a blank final that the static block must assign
     * exactly once, and it cannot be used as a switch case label.
     */
    public static final int app_sdk_device_bind_ble;

    public static final int sdk_connection_failure;

    public static final int app_sdk_device_bind_ble_connect_failed;

    static {
        // These assignments complete the 2131099668–2131099680 span described above. Removing any
        // of them leaves its blank final unassigned, which is a compile error.
        app_sdk_device_bind_ble = 2131099669;
        app_sdk_device_bind_ble_connect_failed = 2131099670;
        sdk_connection_failure = 2131099680;
    }
}
