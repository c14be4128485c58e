package com.eldevik.library.umeng;

/**
 * Resource id constant. The value must match the compiled resource table, or lookups by this id
 * fail.
 */
public final class R$color {
    public static final int tb_munion_item_force = 2131492963;
}
