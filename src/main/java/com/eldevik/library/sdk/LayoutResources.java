/*
 * Holds int identifiers for layouts as public static final fields, with no methods and no instance
 * state. Fields with initializers are compile-time constants inlined into the classes that read
 * them. The last six are blank finals that the static block assigns once during class
 * initialization.
 */
package com.eldevik.library.sdk;

/**
 * Layout resources used by the SDK.
 */
public final class LayoutResources {

    public static final int act_default_webview = 2130903065;

    public static final int dialog_single_textview = 2130903092;

    public static final int getui_notification = 2130903095;

    public static final int increment_popup_dialog = 2130903098;

    public static final int tb_munion_aditem = 2130903139;

    public static final int tb_munion_adview = 2130903140;

    public static final int umeng_common_download_notification = 2130903143;

    public static final int umeng_update_dialog = 2130903144;

    public static final int dialog_title = 2130903094;

    public static final int notification_inc = 2130903116;

    /**
     * This is a blank final with no constant expression, so readers load it at run time, and it
     * cannot be a switch case label.
     */
    public static final int sdk_dialog_for_tip;

    public static final int sdk_dialog_single_textview;

    public static final int sdk_dialog_title;

    public static final int dialog_device_selection;

    public static final int bluetooth_device_selection_list_item;

    public static final int bind_device_dialog_title;

    static {
        // Every blank final declared above must be assigned exactly once here, or the class will
        // not compile.
        bind_device_dialog_title = 2130903084;
        bluetooth_device_selection_list_item = 2130903085;
        dialog_device_selection = 2130903087;
        sdk_dialog_for_tip = 2130903126;
        sdk_dialog_single_textview = 2130903127;
        sdk_dialog_title = 2130903128;
    }
}
