/*
 * Holds int identifiers for views as public static final fields that other code reads by name; the
 * class has no methods and keeps no instance state. Most fields have an initializer, which makes
 * them compile-time constants: javac copies their values into every class that reads them, so a
 * changed value reaches those classes only after they are recompiled. Six fields are blank finals
 * set by the static block at the end, so reading them is a real field access that first runs that
 * block. No value repeats within the class, and declaration order does not follow numeric order.
 */
package com.eldevik.library.sdk;

/**
 * View ID resources used by the SDK.
 */
public final class IdResources {

    public static final int diglogueTextHint = 2131558576;

    public static final int framelayout = 2131558578;

    public static final int online_user_list_item_textview = 2131558577;

    public static final int centerline = 2131558580;

    public static final int topline = 2131558584;

    public static final int relativeLayout2 = 2131558583;

    public static final int loading = 2131558765;

    /**
     * The fields from here through getui_big_bigtext_defaultView, together with
     * getui_big_imageView_headsup2 further down, fill the range 2131558612 to 2131558633 with no
     * gaps. A new id added in this range would have to avoid all of these values.
     */
    public static final int getui_bigview_expanded = 2131558612;

    public static final int getui_bigview_banner = 2131558613;

    public static final int getui_headsup_banner = 2131558615;

    public static final int getui_notification_headsup = 2131558614;

    public static final int getui_icon_headsup = 2131558617;

    public static final int getui_title_headsup = 2131558618;

    public static final int getui_time_headsup = 2131558619;

    public static final int getui_message_headsup = 2131558620;

    public static final int getui_big_imageView_headsup = 2131558621;

    public static final int getui_big_text_headsup = 2131558622;

    public static final int getui_big_default_Content = 2131558623;

    public static final int getui_big_defaultView = 2131558624;

    public static final int getui_big_notification_icon = 2131558625;

    public static final int getui_big_notification_date = 2131558626;

    public static final int getui_big_notification_icon2 = 2131558627;

    public static final int getui_big_notification = 2131558628;

    public static final int getui_big_notification_title = 2131558629;

    public static final int getui_big_notification_title_center = 2131558630;

    public static final int getui_big_notification_content = 2131558631;

    public static final int getui_big_bigview_defaultView = 2131558632;

    public static final int getui_big_bigtext_defaultView = 2131558633;

    /**
     * This value, 2131558486, is the lowest in the class. It sits well below the
     * 2131558575–2131558633 cluster around it and near contentListView's 2131558493.
     */
    public static final int webview = 2131558486;

    /**
     * Its value 2131558616 falls numerically between getui_headsup_banner (615) and
     * getui_icon_headsup (617), even though it is declared here.
     */
    public static final int getui_big_imageView_headsup2 = 2131558616;

    /**
     * This field has no initializer, so it is a blank final that the static block must assign
     * exactly once; leaving out that assignment, or assigning it twice, is a compile error.
     * Because it is not a constant expression, it cannot be used as a switch case label, unlike
     * the initialized fields.
     */
    public static final int cancelButton;

    public static final int dialogueTextTitle;

    public static final int hint;

    public static final int okButton;

    public static final int warnInfo;

    /**
     * The style fields from here to getui_notification_download_progressbar cover 2131558598 to
     * 2131558611. getui_notification_bg holds the lowest value in that run.
     */
    public static final int getui_notification_style1_title = 2131558603;

    public static final int getui_notification_style1_content = 2131558604;

    public static final int getui_notification_date = 2131558600;

    public static final int getui_notification_icon = 2131558599;

    public static final int getui_notification_icon2 = 2131558601;

    public static final int getui_notification_bg = 2131558598;

    public static final int getui_notification_style1 = 2131558602;

    public static final int getui_notification_style2 = 2131558605;

    public static final int getui_notification__style2_title = 2131558606;

    public static final int getui_notification_style3 = 2131558607;

    public static final int getui_notification_style3_content = 2131558608;

    public static final int getui_notification_style4 = 2131558609;

    public static final int getui_notification_download_content = 2131558610;

    public static final int getui_notification_download_progressbar = 2131558611;

    /**
     * The notification_* fields use 2131558707 to 2131558719. notification_background takes the
     * first value, 707, although it is declared after notification_diffsize.
     */
    public static final int notification_layout = 2131558708;

    public static final int notification_icon = 2131558709;

    public static final int notification_right = 2131558710;

    public static final int notification_right_left = 2131558711;

    public static final int notification_right_top_left = 2131558712;

    public static final int notification_name = 2131558713;

    public static final int notification_version = 2131558714;

    public static final int notification_right_under_left = 2131558715;

    public static final int notification_fullsize = 2131558716;

    public static final int notification_diffsize = 2131558717;

    public static final int notification_background = 2131558707;

    public static final int notification_update_icon = 2131558718;

    public static final int notification_update_text = 2131558719;

    /**
     * The download_* and setup_* fields continue straight on from the notification block, covering
     * 2131558720 to 2131558732 in declaration order.
     */
    public static final int download_layout = 2131558720;

    public static final int status = 2131558721;

    public static final int status_img = 2131558722;

    public static final int status_txt = 2131558723;

    public static final int download_app_name = 2131558724;

    public static final int download_app_version = 2131558725;

    public static final int downlaod_progress_horizontal = 2131558726;

    public static final int setup_layout = 2131558727;

    public static final int setup_app_name = 2131558728;

    public static final int setup_app_version = 2131558729;

    public static final int setup_message = 2131558730;

    public static final int setup_icon = 2131558731;

    public static final int setup_text = 2131558732;

    /**
     * This is another blank final assigned in the static block. Its value there, 2131558493, lies
     * near webview's rather than near the recommend block that follows.
     */
    public static final int contentListView;

    /**
     * Each of the four recommend groups uses six consecutive values in the order lin, logo,
     * rec_install, pro, status, recommend. Group 1 runs from 2131558670 to 2131558675, and group n
     * starts at 2131558670 + 6·(n−1), so group 4 starts at 2131558688.
     */
    public static final int recommend_lin1 = 2131558670;

    public static final int recommend_logo1 = 2131558671;

    public static final int status1 = 2131558674;

    public static final int recommend1 = 2131558675;

    public static final int recommend_pro1 = 2131558673;

    public static final int rec_install1 = 2131558672;

    public static final int recommend_lin2 = 2131558676;

    public static final int recommend_logo2 = 2131558677;

    public static final int status2 = 2131558680;

    public static final int recommend2 = 2131558681;

    public static final int recommend_pro2 = 2131558679;

    public static final int rec_install2 = 2131558678;

    public static final int recommend_lin3 = 2131558682;

    public static final int recommend_logo3 = 2131558683;

    public static final int status3 = 2131558686;

    public static final int recommend3 = 2131558687;

    public static final int recommend_pro3 = 2131558685;

    public static final int rec_install3 = 2131558684;

    public static final int recommend_lin4 = 2131558688;

    public static final int recommend_logo4 = 2131558689;

    public static final int status4 = 2131558692;

    public static final int recommend4 = 2131558693;

    public static final int recommend_pro4 = 2131558691;

    public static final int rec_install4 = 2131558690;

    /**
     * ad_image (761), promoter_frame (762), progress_frame (763), status_msg (764) and loading
     * (765) form one run. That run leads directly into the umeng_* block at 766.
     */
    public static final int ad_image = 2131558761;

    /**
     * The fields from m_background down to maybe_list hold consecutive values from 2131558646 to
     * 2131558669, so this block ends one below recommend_lin1. close takes 2131558694, one past
     * recommend4.
     */
    public static final int m_background = 2131558646;

    public static final int app_name_title = 2131558647;

    public static final int app_logo = 2131558648;

    public static final int app_logo_province = 2131558649;

    public static final int app_name = 2131558650;

    public static final int app_version = 2131558651;

    public static final int app_size = 2131558652;

    public static final int app_need_size = 2131558653;

    public static final int app_progress = 2131558654;

    public static final int update = 2131558657;

    public static final int upload_status = 2131558656;

    public static final int click_upload = 2131558655;

    public static final int update_msg = 2131558658;

    public static final int update_msg1 = 2131558659;

    public static final int update_msg2 = 2131558660;

    public static final int down_click_linearLayout = 2131558661;

    public static final int other_operation = 2131558662;

    public static final int manage_app = 2131558663;

    public static final int wifi_download = 2131558664;

    public static final int next_time = 2131558665;

    public static final int click_down = 2131558666;

    public static final int click_down_img = 2131558667;

    public static final int maybe = 2131558668;

    public static final int maybe_list = 2131558669;

    public static final int close = 2131558694;

    public static final int promoter_frame = 2131558762;

    public static final int progress_frame = 2131558763;

    public static final int status_msg = 2131558764;

    /**
     * The umeng_* fields take 2131558766 to 2131558781. umeng_update_id_check (778) sits below
     * umeng_update_id_ok (779) even though it is declared after it.
     */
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

    public static final int umeng_update_id_ok = 2131558779;

    public static final int umeng_update_id_check = 2131558778;

    public static final int umeng_update_id_cancel = 2131558780;

    public static final int umeng_update_id_ignore = 2131558781;

    static {
        // This block runs once, when the class is initialized and before another class can read
        // any of the six blank finals. Each assignment has to stay here, because a blank static
        // final must be definitely assigned by the end of static initialization.
        cancelButton = 2131558581;
        contentListView = 2131558493;
        dialogueTextTitle = 2131558575;
        hint = 2131558579;
        okButton = 2131558595;
        warnInfo = 2131558594;
    }
}
