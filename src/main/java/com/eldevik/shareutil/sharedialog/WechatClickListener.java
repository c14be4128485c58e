/*
 * Handles the plain WeChat share button. On each click it asks the shared ShareDialogUtil whether
 * five seconds have passed since the last allowed share. Only then does it call WeChatShare.share
 * with the stored context, app id, image and thumbnail and a final argument of 0, where the
 * Moments button passes 1.
 */
package com.eldevik.shareutil.sharedialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.eldevik.shareutil.wechat.WeChatShare;

class WechatClickListener implements View.OnClickListener
{
    final ShareDialogUtil util;
    final Context context;
    final String appId;
    final Bitmap image;
    final Bitmap thumb;

    WechatClickListener(ShareDialogUtil util, Context context, String appId, Bitmap image, Bitmap thumb)
    {
        this.util = util;
        this.context = context;
        this.appId = appId;
        this.image = image;
        this.thumb = thumb;
    }

    @Override
    public void onClick(View v)
    {
        if (util.isClickAllowed())
            WeChatShare.share(context, appId, image, thumb, 0);
    }
}
