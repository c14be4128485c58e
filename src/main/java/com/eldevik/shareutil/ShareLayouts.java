/*
 * A second final holder of named int constants, with no methods and no state.
 */
package com.eldevik.shareutil;

public final class ShareLayouts {
    public static final int main = 2130903099;
    public static final int activity_weixin_share =2130903082;
    public static final int dialog_share=2130903091;
    
}
