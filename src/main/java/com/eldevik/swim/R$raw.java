package com.eldevik.swim;

/**
 * Type byte 0x05 marks raw resources; oadbin is entry 0, the only one.
 */
public final class R$raw {
    public static final int oadbin = 0x7f050000;
}
