package com.eldevik.library.umeng;

/**
 * Layout ids. They must match the packaged resource table to inflate.
 */
public final class R$layout {
    public static final int tb_munion_adview = 2130903140;
    public static final int tb_munion_aditem = 2130903139;

    public static final int umeng_common_download_notification = 2130903143;

    public static final int umeng_update_dialog = 2130903144;
}
