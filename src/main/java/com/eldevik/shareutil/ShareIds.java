/*
 * Final class that gathers fixed int constants under readable names, so other code can refer to
 * them by name; it has no state and no methods.
 */
package com.eldevik.shareutil;

public final class ShareIds {
	public static final int hello = 2131558574;
	public final static int relativeLayout2 = 2131558583;
	public static final int topline=2131558584;
	public static final int ButtonCancel=2131558585;
	public static final int ButtonLayout=2131558589;
	public static final int wechat_moments=2131558590;
	public static final int text_weibo=2131558591;
	public static final int wechat=2131558592;
	public static final int text_wechat=2131558593;

}
