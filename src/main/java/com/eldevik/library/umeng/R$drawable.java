package com.eldevik.library.umeng;

/**
 * Drawable resource ids. Being static final ints, they are inlined into callers at compile time,
 * so changing a value needs callers rebuilt. Each value must match the resource table packaged
 * with the app. Field order has no meaning.
 */
public final class R$drawable {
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
