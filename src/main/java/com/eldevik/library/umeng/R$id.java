package com.eldevik.library.umeng;

/**
 * View id constants used with layouts. Each value must equal the id in the packaged resources, or
 * findViewById returns another view or null.
 */
public final class R$id {
    public static final int promoter_frame = 2131558762;
    public static final int ad_image = 2131558761;

    public static final int progress_frame = 2131558763;
    public static final int status_msg = 2131558764;
    public static final int loading = 2131558765;

    public static final int umeng_common_icon_view = 2131558766;
    public static final int umeng_common_notification_controller = 2131558767;
    public static final int umeng_common_rich_notification_continue = 2131558768;
    public static final int umeng_common_rich_notification_cancel = 2131558769;
    public static final int umeng_common_notification = 2131558770;
    public static final int umeng_common_title = 2131558771;
    public static final int umeng_common_progress_text = 2131558772;
    public static final int umeng_common_progress_bar = 2131558773;

    public static final int umeng_update_frame = 2131558774;
    public static final int umeng_update_wifi_indicator = 2131558775;
    public static final int umeng_update_id_close = 2131558776;
    public static final int umeng_update_content = 2131558777;
    public static final int umeng_update_id_check = 2131558778;
    public static final int umeng_update_id_ok = 2131558779;
    public static final int umeng_update_id_cancel = 2131558780;
    public static final int umeng_update_id_ignore = 2131558781;
}
