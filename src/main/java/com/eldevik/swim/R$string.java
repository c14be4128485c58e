package com.eldevik.swim;

/**
 * Same 0xPPTTEEEE packing as the other resource classes, with type byte 0x06 for strings. Values
 * are inlined into callers at compile time, so they must match the packaged resource table.
 */
public final class R$string {
    /**
     * Fields are declared in name order, uppercase names first, but the entry indexes follow a
     * different grouping. A field's position here therefore says nothing about its value. The
     * groups are: abc_ 0x00–0x12, status_bar_notification_info_overflow 0x13, app_sdk_ 0x14–0x18,
     * http_response_ 0x19–0x1f, sdk_connection_failure 0x20, UM names 0x21–0x2d, umeng_common_
     * 0x2e–0x3b, UMUpdateCheck 0x3c, and everything else 0x3d–0x90.
     */
    public static final int UMAppUpdate = 0x7f060021;
    public static final int UMBreak_Network = 0x7f060022;
    public static final int UMDialog_InstallAPK = 0x7f060023;
    public static final int UMGprsCondition = 0x7f060024;
    public static final int UMIgnore = 0x7f060025;
    public static final int UMNewVersion = 0x7f060026;
    public static final int UMNotNow = 0x7f060027;
    public static final int UMTargetSize = 0x7f060028;
    public static final int UMToast_IsUpdating = 0x7f060029;
    /**
     * UMUpdateCheck breaks its group. Its value 0x3c comes after the whole umeng_common_ run, not
     * between UMToast_IsUpdating 0x29 and UMUpdateContent 0x2a.
     */
    public static final int UMUpdateCheck = 0x7f06003c;
    public static final int UMUpdateContent = 0x7f06002a;
    public static final int UMUpdateNow = 0x7f06002b;
    public static final int UMUpdateSize = 0x7f06002c;
    public static final int UMUpdateTitle = 0x7f06002d;
    /**
     * The abc_ names hold the lowest indexes, starting at entry 0x0000.
     */
    public static final int abc_action_bar_home_description = 0x7f060000;
    public static final int abc_action_bar_home_description_format = 0x7f060001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
    public static final int abc_action_bar_up_description = 0x7f060003;
    public static final int abc_action_menu_overflow_description = 0x7f060004;
    public static final int abc_action_mode_done = 0x7f060005;
    public static final int abc_activity_chooser_view_see_all = 0x7f060006;
    public static final int abc_activitychooserview_choose_application = 0x7f060007;
    public static final int abc_capital_off = 0x7f060008;
    public static final int abc_capital_on = 0x7f060009;
    public static final int abc_search_hint = 0x7f06000a;
    public static final int abc_searchview_description_clear = 0x7f06000b;
    public static final int abc_searchview_description_query = 0x7f06000c;
    public static final int abc_searchview_description_search = 0x7f06000d;
    public static final int abc_searchview_description_submit = 0x7f06000e;
    public static final int abc_searchview_description_voice = 0x7f06000f;
    public static final int abc_shareactionprovider_share_with = 0x7f060010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
    public static final int abc_toolbar_collapse_description = 0x7f060012;
    /**
     * From app_about 0x3d to upgrade_device_upgrading_title 0x90, the indexes rise by one per name
     * in alphabetical order, skipping only names that belong to the lower groups. That gives 0x90
     * − 0x3d + 1 = 84 entries.
     */
    public static final int app_about = 0x7f06003d;
    public static final int app_ble_scan_not_found_button = 0x7f06003e;
    public static final int app_ble_scan_not_found_content = 0x7f06003f;
    public static final int app_ble_scan_not_found_title = 0x7f060040;
    public static final int app_cancel = 0x7f060041;
    public static final int app_connect_device_shake = 0x7f060042;
    public static final int app_connecting_device = 0x7f060043;
    public static final int app_device_bind = 0x7f060044;
    public static final int app_device_bind_ble = 0x7f060045;
    public static final int app_device_bind_ble_connect_failed = 0x7f060046;
    public static final int app_exit_tips = 0x7f060047;
    public static final int app_firmware_version = 0x7f060048;
    public static final int app_help = 0x7f060049;
    public static final int app_history_detail = 0x7f06004a;
    public static final int app_loading = 0x7f06004b;
    /**
     * Worked example: 0x7f06004c splits into package 0x7f, type 0x06 and entry 0x4c = 76.
     */
    public static final int app_name = 0x7f06004c;
    public static final int app_ok = 0x7f06004d;
    public static final int app_protocol = 0x7f06004e;
    /**
     * The app_sdk_ names sort among the app_ names but carry indexes 0x14–0x18, below the whole
     * app_ block. Their neighbours in this list are not their neighbours in value.
     */
    public static final int app_sdk_cancel = 0x7f060014;
    public static final int app_sdk_device_bind_ble = 0x7f060015;
    public static final int app_sdk_device_bind_ble_connect_failed = 0x7f060016;
    public static final int app_sdk_loading = 0x7f060017;
    public static final int app_sdk_ok = 0x7f060018;
    public static final int app_swim_detail = 0x7f06004f;
    public static final int app_sync_swim_data = 0x7f060050;
    public static final int app_terms_of_use = 0x7f060051;
    public static final int app_upgrade_ble_scan_not_found_content = 0x7f060052;
    public static final int app_version = 0x7f060053;
    public static final int connection_failure = 0x7f060054;
    public static final int firmware_upgrade_cancel = 0x7f060055;
    public static final int firmware_upgrade_content = 0x7f060056;
    public static final int firmware_upgrade_give_up_tips_content = 0x7f060057;
    public static final int firmware_upgrade_how_to_upgrade_content = 0x7f060058;
    public static final int firmware_upgrade_how_to_upgrade_ok = 0x7f060059;
    public static final int firmware_upgrade_normal_tips = 0x7f06005a;
    public static final int firmware_upgrade_normal_tips_ok = 0x7f06005b;
    public static final int firmware_upgrade_ok = 0x7f06005c;
    public static final int firmware_upgrade_start = 0x7f06005d;
    public static final int firmware_upgrade_tips = 0x7f06005e;
    public static final int firmware_upgrade_tips_content = 0x7f06005f;
    public static final int firmware_upgrade_tips_ok = 0x7f060060;
    public static final int firmware_upgrade_title = 0x7f060061;
    public static final int history_swimming_avg = 0x7f060062;
    public static final int history_swimming_avg_distance = 0x7f060063;
    public static final int history_swimming_circle_fast = 0x7f060064;
    public static final int history_swimming_circle_fast_content = 0x7f060065;
    public static final int history_swimming_circle_longest_content = 0x7f060066;
    public static final int history_swimming_circle_time = 0x7f060067;
    public static final int history_swimming_description = 0x7f060068;
    public static final int history_swimming_distance = 0x7f060069;
    public static final int history_swimming_distance_meter = 0x7f06006a;
    public static final int history_swimming_distance_per_stroke = 0x7f06006b;
    public static final int history_swimming_energy = 0x7f06006c;
    public static final int history_swimming_energy_value = 0x7f06006d;
    public static final int history_swimming_kcal = 0x7f06006e;
    public static final int history_swimming_longest_time = 0x7f06006f;
    public static final int history_swimming_stroke = 0x7f060070;
    public static final int history_swimming_stroke_per_min = 0x7f060071;
    public static final int history_swimming_stroke_times = 0x7f060072;
    public static final int history_swimming_time = 0x7f060073;
    public static final int history_swimming_turn_back_time = 0x7f060074;
    /**
     * The http_response_ names form one contiguous run, 0x19–0x1f, placed before the UM and
     * umeng_common_ groups.
     */
    public static final int http_response_account_is_existent = 0x7f060019;
    public static final int http_response_account_is_not_existent = 0x7f06001a;
    public static final int http_response_failure = 0x7f06001b;
    public static final int http_response_json_error = 0x7f06001c;
    public static final int http_response_session_expired = 0x7f06001d;
    public static final int http_response_success = 0x7f06001e;
    public static final int http_response_verification_code_error = 0x7f06001f;
    public static final int json_exception = 0x7f060075;
    public static final int new_user_guider_start = 0x7f060076;
    public static final int sdk_connection_failure = 0x7f060020;
    /**
     * This entry takes 0x13, directly after the last abc_ entry 0x12, even though it is declared
     * far below them.
     */
    public static final int status_bar_notification_info_overflow = 0x7f060013;
    public static final int swim_app_name = 0x7f060077;
    public static final int swimming_pool_length = 0x7f060078;
    public static final int tab_swimming_action_arm = 0x7f060079;
    public static final int tab_swimming_action_leg = 0x7f06007a;
    public static final int tab_swimming_history = 0x7f06007b;
    public static final int tab_swimming_mine = 0x7f06007c;
    public static final int tab_swimming_start = 0x7f06007d;
    public static final int tab_swimming_stroke = 0x7f06007e;
    public static final int tab_swimming_stroke_1 = 0x7f06007f;
    public static final int tab_swimming_stroke_2 = 0x7f060080;
    public static final int tab_swimming_stroke_3 = 0x7f060081;
    public static final int tab_swimming_stroke_4 = 0x7f060082;
    public static final int tb_munion_tip_download_prefix = 0x7f060083;
    public static final int umeng_common_action_cancel = 0x7f06002e;
    public static final int umeng_common_action_continue = 0x7f06002f;
    public static final int umeng_common_action_info_exist = 0x7f060030;
    public static final int umeng_common_action_pause = 0x7f060031;
    public static final int umeng_common_download_failed = 0x7f060032;
    public static final int umeng_common_download_finish = 0x7f060033;
    public static final int umeng_common_download_notification_prefix = 0x7f060034;
    /**
     * Unlike the other umeng_common_ names, this one falls in the late block at 0x84, between
     * tb_munion_tip_download_prefix 0x83 and upgrade_device_connecting 0x85.
     */
    public static final int umeng_common_icon = 0x7f060084;
    public static final int umeng_common_info_interrupt = 0x7f060035;
    public static final int umeng_common_network_break_alert = 0x7f060036;
    public static final int umeng_common_patch_finish = 0x7f060037;
    public static final int umeng_common_pause_notification_prefix = 0x7f060038;
    public static final int umeng_common_silent_download_finish = 0x7f060039;
    public static final int umeng_common_start_download_notification = 0x7f06003a;
    public static final int umeng_common_start_patch_notification = 0x7f06003b;
    public static final int upgrade_device_connecting = 0x7f060085;
    public static final int upgrade_device_content = 0x7f060086;
    public static final int upgrade_device_preparation = 0x7f060087;
    public static final int upgrade_device_reconnecting = 0x7f060088;
    public static final int upgrade_device_rescanning = 0x7f060089;
    public static final int upgrade_device_scanning = 0x7f06008a;
    public static final int upgrade_device_upgrade = 0x7f06008b;
    public static final int upgrade_device_upgrade_mode = 0x7f06008c;
    public static final int upgrade_device_upgrade_version = 0x7f06008d;
    public static final int upgrade_device_upgrading = 0x7f06008e;
    public static final int upgrade_device_upgrading_check_version = 0x7f06008f;
    /**
     * The highest index is 0x90 = 144, so the string type holds 145 entries numbered 0 to 144,
     * each used exactly once in this class.
     */
    public static final int upgrade_device_upgrading_title = 0x7f060090;
}
