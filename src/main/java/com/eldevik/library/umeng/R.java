package com.eldevik.library.umeng;

public final class R {
    /**
     * Resource id constant. The value must match the compiled resource table, or lookups by this id
     * fail.
     */
    public static final class color {
        public static final int tb_munion_item_force = 2131492963;
    }

    /**
     * Drawable resource ids. Being static final ints, they are inlined into callers at compile time,
     * so changing a value needs callers rebuilt. Each value must match the resource table packaged
     * with the app. Field order has no meaning.
     */
    public static final class drawable {
        public static final int tb_munion_item_selector = 2130837684;
        public static final int umeng_common_gradient_green = 2130837686;
        public static final int umeng_common_gradient_orange = 2130837687;
        public static final int umeng_common_gradient_red = 2130837688;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130837689;
        public static final int umeng_update_btn_check_off_holo_light = 2130837690;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837691;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130837692;
        public static final int umeng_update_btn_check_on_holo_light = 2130837693;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837694;

        public static final int umeng_update_button_cancel_bg_focused = 2130837695;
        public static final int umeng_update_button_cancel_bg_normal = 2130837696;
        public static final int umeng_update_button_cancel_bg_selector = 2130837697;
        public static final int umeng_update_button_cancel_bg_tap = 2130837698;
        public static final int umeng_update_button_check_selector = 2130837699;
        public static final int umeng_update_button_close_bg_selector = 2130837700;
        public static final int umeng_update_button_ok_bg_focused = 2130837701;
        public static final int umeng_update_button_ok_bg_normal = 2130837702;
        public static final int umeng_update_button_ok_bg_selector = 2130837703;
        public static final int umeng_update_button_ok_bg_tap = 2130837704;
        public static final int umeng_update_close_bg_normal = 2130837705;
        public static final int umeng_update_close_bg_tap = 2130837706;
        public static final int umeng_update_dialog_bg = 2130837707;
        public static final int umeng_update_title_bg = 2130837708;
        public static final int umeng_update_wifi_disable = 2130837709;
        /**
         * Listed out of numeric order. The value, not the position, is what matters.
         */
        public static final int tb_munion_icon = 2130837683;

    }

    /**
     * View id constants used with layouts. Each value must equal the id in the packaged resources, or
     * findViewById returns another view or null.
     */
    public static final class id {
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

    /**
     * Layout ids. They must match the packaged resource table to inflate.
     */
    public static final class layout {
        public static final int tb_munion_adview = 2130903140;
        public static final int tb_munion_aditem = 2130903139;

        public static final int umeng_common_download_notification = 2130903143;

        public static final int umeng_update_dialog = 2130903144;
    }

    /**
     * String resource ids. As static final ints they are inlined into calling classes, so callers
     * built against old values keep those values until rebuilt. Each must match the packaged resource
     * table, or text lookups return another string or fail. Order and grouping of fields carry no
     * meaning.
     */
    public static final class string {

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
}
