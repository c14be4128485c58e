package com.eldevik.swim;

/**
 * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x03 (the same for
 * every layout in this class) and a 16-bit entry index. A value must equal the index of that
 * layout in the resource table packaged with the app. A mismatched value inflates a different
 * layout, or makes the lookup throw Resources.NotFoundException.
 */
public final class R$layout {
    /**
     * These are static final int fields with constant initializers, so javac copies the number
     * into every class that reads them. Changing a value here leaves already-compiled callers with
     * the old number. Being constants, they can also serve as switch case labels.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    /**
     * Entry indexes run from 0x0000 upward without gaps, in the same alphabetical order as the
     * field names. Position in this list therefore matches position in the index range.
     */
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    public static final int abc_select_dialog_material = 0x7f030018;
    public static final int act_default_webview = 0x7f030019;
    /**
     * Worked example: 0x7f03001a splits into package 0x7f, type 0x03 and entry 0x1a = 26, the 27th
     * layout counting abc_action_bar_title_item as entry 0.
     */
    public static final int act_webview_swim = 0x7f03001a;
    public static final int activity_about = 0x7f03001b;
    public static final int activity_binding = 0x7f03001c;
    public static final int activity_change_password = 0x7f03001d;
    public static final int activity_forget_password = 0x7f03001e;
    public static final int activity_guide = 0x7f03001f;
    public static final int activity_history = 0x7f030020;
    public static final int activity_login_login = 0x7f030021;
    public static final int activity_login_register = 0x7f030022;
    public static final int activity_main = 0x7f030023;
    public static final int activity_new_user_guider = 0x7f030024;
    public static final int activity_setting = 0x7f030025;
    public static final int activity_start = 0x7f030026;
    public static final int activity_swim_history_detail = 0x7f030027;
    public static final int activity_swimming = 0x7f030028;
    public static final int activity_term_of_use = 0x7f030029;
    public static final int activity_weixin_share = 0x7f03002a;
    public static final int activity_welcome = 0x7f03002b;
    public static final int bind_device_dialog_title = 0x7f03002c;
    public static final int bluetooth_device_selection_list_item = 0x7f03002d;
    public static final int default_indicator_item = 0x7f03002e;
    public static final int dialog_device_selection = 0x7f03002f;
    public static final int dialog_nick = 0x7f030030;
    public static final int dialog_pickerview = 0x7f030031;
    public static final int dialog_pickerview_circle = 0x7f030032;
    public static final int dialog_share = 0x7f030033;
    public static final int dialog_single_textview = 0x7f030034;
    public static final int dialog_three_pickerview = 0x7f030035;
    public static final int dialog_title = 0x7f030036;
    /**
     * Type 0x03 keeps every value here distinct from strings (0x06) and raw files (0x05), even
     * where the entry indexes are equal. For example, entry 0x0037 also exists under the string
     * type.
     */
    public static final int getui_notification = 0x7f030037;
    public static final int history_detail_header = 0x7f030038;
    public static final int history_detail_header2 = 0x7f030039;
    public static final int increment_popup_dialog = 0x7f03003a;
    public static final int main = 0x7f03003b;
    public static final int md_dialog_basic = 0x7f03003c;
    public static final int md_dialog_custom = 0x7f03003d;
    public static final int md_dialog_input = 0x7f03003e;
    public static final int md_dialog_list = 0x7f03003f;
    public static final int md_dialog_progress = 0x7f030040;
    public static final int md_dialog_progress_indeterminate = 0x7f030041;
    public static final int md_dialog_progress_indeterminate_horizontal = 0x7f030042;
    public static final int md_listitem = 0x7f030043;
    public static final int md_listitem_multichoice = 0x7f030044;
    public static final int md_listitem_singlechoice = 0x7f030045;
    public static final int md_stub_actionbuttons = 0x7f030046;
    public static final int md_stub_progress = 0x7f030047;
    public static final int md_stub_progress_indeterminate = 0x7f030048;
    public static final int md_stub_progress_indeterminate_horizontal = 0x7f030049;
    public static final int md_stub_titleframe = 0x7f03004a;
    public static final int md_stub_titleframe_lesspadding = 0x7f03004b;
    public static final int notification_inc = 0x7f03004c;
    public static final int notification_media_action = 0x7f03004d;
    public static final int notification_media_cancel_action = 0x7f03004e;
    public static final int notification_template_big_media = 0x7f03004f;
    public static final int notification_template_big_media_narrow = 0x7f030050;
    public static final int notification_template_lines = 0x7f030051;
    public static final int notification_template_media = 0x7f030052;
    public static final int notification_template_part_chronometer = 0x7f030053;
    public static final int notification_template_part_time = 0x7f030054;
    public static final int personal_information_list_item = 0x7f030055;
    public static final int sdk_dialog_for_tip = 0x7f030056;
    public static final int sdk_dialog_single_textview = 0x7f030057;
    public static final int sdk_dialog_title = 0x7f030058;
    public static final int select_dialog_item_material = 0x7f030059;
    public static final int select_dialog_multichoice_material = 0x7f03005a;
    public static final int select_dialog_singlechoice_material = 0x7f03005b;
    public static final int share_top_title = 0x7f03005c;
    public static final int support_simple_spinner_dropdown_item = 0x7f03005d;
    public static final int swim_detail_gap_item = 0x7f03005e;
    public static final int swim_detail_item = 0x7f03005f;
    public static final int swim_detail_turn_back_item = 0x7f030060;
    public static final int swim_record_item = 0x7f030061;
    public static final int swimming_stroke_item_view = 0x7f030062;
    public static final int tb_munion_aditem = 0x7f030063;
    public static final int tb_munion_adview = 0x7f030064;
    public static final int top_bar_layout = 0x7f030065;
    public static final int top_title_bar_layout = 0x7f030066;
    public static final int umeng_common_download_notification = 0x7f030067;
    public static final int umeng_update_dialog = 0x7f030068;
    public static final int user_guider_item_view = 0x7f030069;
    /**
     * Last entry 0x6a = 106, so this type holds 107 layouts numbered 0 to 106, each index used
     * exactly once.
     */
    public static final int user_guider_start_item_view = 0x7f03006a;
}
