/*
 * Shares a bitmap as an image message through the WeChat SDK. It registers the app and stops with
 * a toast if WeChat is not installed. If the image's PNG is larger than 300000 bytes, it shrinks
 * the image by downsampling. It then builds a thumbnail near 20000 bytes or at 120x120, and sends
 * the request for the given scene if WXImageObject.checkArgs accepts the data. Every size check
 * measures the lossless PNG output of toPngBytes.
 */
package com.eldevik.shareutil.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShare {

    /**
     * Calls the full overload with a fixed default title.
     */
    public static void share(Context context, String APP_ID, Bitmap bmp, Bitmap thumbBmp, int scene) {
        share(context, APP_ID, bmp, thumbBmp, scene, "WeCoach智能私教");
    }

    public static void share(Context context, String APP_ID, Bitmap bmp, Bitmap thumbBmp, int scene, String title) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "Wechat has not been installed", Toast.LENGTH_SHORT).show();
            return;
        }
        // 准备图片：PNG数据超过300000字节时按比例降采样
        {
            byte[] pngData = toPngBytes(bmp);
            if (pngData.length > 300000) {
                // Example: 900000 bytes gives a ratio of 3.0 and an inSampleSize of 4. Because of
                // the +1, even 300001 bytes is sampled by at least 2.
                float ratio = (float) pngData.length / 300000;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = (int) ratio + 1;
                bmp = BitmapFactory.decodeByteArray(pngData, 0, pngData.length, options);
            }
        }
        // Encodes whichever bitmap is now current, the original or the downsampled one, as the
        // image payload.
        byte[] bmpData = toPngBytes(bmp);
        WXImageObject imgObj = new WXImageObject(bmpData);
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.mediaObject = imgObj;
        // 准备缩略图
        if (scene == 0) {
            // For scene 0 the thumbnail is made from the main image, and thumbBmp is not read.
            byte[] pngData = toPngBytes(bmp);
            Bitmap thumb;
            if (pngData.length > 20000)
            {
                // There is no +1 here. For example, 60000 bytes gives an inSampleSize of 3, while
                // 25000 bytes gives 1, so the decode keeps the full size.
                float ratio = (float) pngData.length / 20000;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = (int) ratio;
                thumb = BitmapFactory.decodeByteArray(pngData, 0, pngData.length, options);
            } else {
                thumb = Bitmap.createScaledBitmap(bmp, 120, 120, true);
            }
            msg.thumbData = WeChatShare.toPngBytes(thumb);
        } else {
            // For any other scene, thumbBmp is first scaled to 120x120 and downsampled only if
            // that PNG is still larger than 20000 bytes.
            Bitmap thumb = Bitmap.createScaledBitmap(thumbBmp, 120, 120, true);
            byte[] pngData = toPngBytes(thumb);
            if (pngData.length > 20000)
            {
                float ratio = (float) pngData.length / 20000;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = (int) ratio;
                thumb = BitmapFactory.decodeByteArray(pngData, 0, pngData.length, options);
            }
            msg.thumbData = WeChatShare.toPngBytes(thumb);
        }
        if (imgObj.checkArgs()) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The millisecond timestamp gives each request its own transaction tag.
            req.transaction = "img" + System.currentTimeMillis();
            req.message = msg;
            req.scene = scene;
            // 调用api接口发送数据到微信
            api.sendReq(req);
        } else {
            Toast.makeText(context, "参数有错误", Toast.LENGTH_LONG).show();
        }
    }

    private static byte[] toPngBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

}
