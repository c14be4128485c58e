package com.eldevik.library.umeng;

/**
 * String resource ids. As static final ints they are inlined into calling classes, so callers
 * built against old values keep those values until rebuilt. Each must match the packaged resource
 * table, or text lookups return another string or fail. Order and grouping of fields carry no
 * meaning.
 */
public final class R$string {

    public static final int UMUpdateCheck = 2131099708;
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
    public static final int UMIgnore = 2131099685;
    public static final int UMNotNow = 2131099687;
    public static final int UMNewVersion = 2131099686;
    public static final int UMTargetSize = 2131099688;

    public static final int UMUpdateTitle = 2131099693;
    public static final int UMUpdateSize = 2131099692;
    public static final int UMUpdateNow = 2131099691;
    public static final int UMUpdateContent = 2131099690;
    public static final int UMToast_IsUpdating = 2131099689;
    public static final int UMDialog_InstallAPK = 2131099683;
    public static final int UMGprsCondition = 2131099684;
    public static final int UMBreak_Network = 2131099682;
    public static final int UMAppUpdate = 2131099681;
    public static final int app_name = 2131099724;

    public static final int tb_munion_tip_download_prefix = 2131099779;

    public static final int umeng_common_icon = 2131099780;
}
