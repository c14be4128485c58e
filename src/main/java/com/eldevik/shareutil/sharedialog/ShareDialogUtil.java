/*
 * Shows a share dialog pinned to the bottom of the screen, with a cancel button and two WeChat
 * share buttons. Each button's listener holds this object, reads dialog and listener, and calls
 * isClickAllowed, so both share buttons draw on one common cooldown. The dialog is not cancelable,
 * and the cancel button dismisses it and reports onCancelClick.
 */
package com.eldevik.shareutil.sharedialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.eldevik.shareutil.ShareIds;
import com.eldevik.shareutil.ShareLayouts;

public class ShareDialogUtil {

    /**
     * The value -1 makes the first check pass, since any current time minus -1 is well over 5000
     * ms.
     */
    long lastClickTime = -1;
    AlertDialog dialog;
    shareDialogUtilInterface listener;

    public interface shareDialogUtilInterface {

        void onCancelClick();
    }
    public ShareDialogUtil(shareDialogUtilInterface listener) {
        this.listener = listener;
    }

    public boolean isDialogShowing()
    {
        if (dialog==null)
            return false;
        return dialog.isShowing();
    }

    public void showShareDialog(Context context, final String appId, final Bitmap bmp, final Bitmap thumbBmp) {
        View view = LayoutInflater.from(context).inflate(ShareLayouts.dialog_share, null);
        view.setBackgroundColor(0xffffffff);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ((Button) view.findViewById(ShareIds.ButtonCancel)).setOnClickListener(new CancelClickListener(this));
        ((ImageButton) view.findViewById(ShareIds.wechat_moments)).setOnClickListener(new MomentsClickListener(this, context, appId, bmp, thumbBmp));
        ((ImageButton) view.findViewById(ShareIds.wechat)).setOnClickListener(new WechatClickListener(this, context, appId, bmp, thumbBmp));
        builder.setView(view);
        // Each call builds a fresh dialog and replaces this field with it.
        dialog = builder.setCancelable(false).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    // 两次分享之间至少间隔5秒
    boolean isClickAllowed() {
        long curTime = System.currentTimeMillis();
        boolean isAllowed;
        // Example: a share allowed at 10000 ms makes a click at 13000 fail and leaves
        // lastClickTime at 10000, so a click at 15000 is allowed again.
        if (curTime - lastClickTime >= 5 * 1000) {
            lastClickTime = curTime;
            isAllowed = true;
        } else
            isAllowed = false;
        return isAllowed;
    }

}
