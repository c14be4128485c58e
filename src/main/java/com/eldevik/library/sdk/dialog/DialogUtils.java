/*
 * Builds styled AlertDialogs from SDK layouts: a two-button dialog with a message, and a
 * one-button tip dialog, each with an inflated custom title view. The buttons come from the
 * inflated layout, not from the builder's button API, so clicks are attached to those views. Each
 * caller listener is wrapped together with the created dialog. createConfirmDialog and
 * createTipDialog are thin shortcuts over the two builders. No method shows the dialog; the caller
 * must call show().
 */
package com.eldevik.library.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldevik.library.sdk.IdResources;
import com.eldevik.library.sdk.LayoutResources;

public class DialogUtils {

    /**
     * A null or empty button name keeps the label defined in the layout. The dialog is not
     * cancelable, so the back key and outside touches do not cancel it.
     */
    public static AlertDialog createTwoButtonDialog(Context base, String title, String warnInfo, String okButtonName, View.OnClickListener okListener, String cancelButtonName, View.OnClickListener cancelListener) {
        AlertDialog alert;

        LayoutInflater inflater = (LayoutInflater) base.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null parent is passed because the dialog attaches the view through setView, not the
        // inflater.
        View popUpView = inflater.inflate(LayoutResources.sdk_dialog_single_textview, null);
        ((TextView) popUpView.findViewById(IdResources.warnInfo)).setText(warnInfo);

        // 使用自定义标题
        View customTitle = inflater.inflate(LayoutResources.sdk_dialog_title, null);
        ((TextView) customTitle.findViewById(IdResources.dialogueTextTitle)).setText(title);

        AlertDialog.Builder builder = new AlertDialog.Builder(base)
                .setView(popUpView)
                .setCustomTitle(customTitle)
                .setCancelable(false);

        // The dialog must exist before the listeners are built, since each wrapper receives this
        // instance.
        alert = builder.create();

        OkButtonClickListener okButtonListener = new OkButtonClickListener(okListener, alert);
        CancelButtonClickListener cancelButtonListener = new CancelButtonClickListener(cancelListener, alert);

        Button cancelButton = (Button) popUpView.findViewById(IdResources.cancelButton);
        cancelButton.setOnClickListener(cancelButtonListener);
        if (!TextUtils.isEmpty(cancelButtonName)) {
            cancelButton.setText(cancelButtonName);
        }

        Button okButton = (Button) popUpView.findViewById(IdResources.okButton);
        okButton.setOnClickListener(okButtonListener);
        if (!TextUtils.isEmpty(okButtonName)) {
            okButton.setText(okButtonName);
        }

        return alert;
    }

    public static AlertDialog createConfirmDialog(Context base,String title,String warnInfo, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        // Passing null names keeps both buttons' layout labels.
        return createTwoButtonDialog(base, title, warnInfo, null, okListener, null, cancelListener);
    }

    public static AlertDialog createTipDialog(Context base,String title,String warnInfo, String okButtonName, View.OnClickListener okListener) {
        // Defaults to a tip dialog that can be cancelled.
        return createCancelableTipDialog(base, title, warnInfo, okButtonName, okListener, true);
    }

    public static AlertDialog createCancelableTipDialog(Context base,String title,String warnInfo, String okButtonName, View.OnClickListener okListener,boolean isCancelable) {
        AlertDialog alertDialog;

        LayoutInflater inflater = (LayoutInflater) base.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popUpView = inflater.inflate(LayoutResources.sdk_dialog_for_tip, null);
        ((TextView) popUpView.findViewById(IdResources.warnInfo)).setText(warnInfo);

        // 使用自定义标题
        View customTitle = inflater.inflate(LayoutResources.sdk_dialog_title, null);
        ((TextView) customTitle.findViewById(IdResources.dialogueTextTitle)).setText(title);

        AlertDialog.Builder builder = new AlertDialog.Builder(base)
                .setView(popUpView)
                .setCustomTitle(customTitle)
                .setCancelable(true);

        alertDialog = builder.create();
        // Outside touches never cancel the dialog. isCancelable, applied next, overrides the
        // builder's true and alone decides whether other cancel actions such as the back key work.
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.setCancelable(isCancelable);
        TipOkButtonClickListener okButtonListener = new TipOkButtonClickListener(okListener, alertDialog);
        Button okButton = (Button)popUpView.findViewById(IdResources.okButton);
        okButton.setOnClickListener(okButtonListener);
        if (!TextUtils.isEmpty(okButtonName))
            okButton.setText(okButtonName);


        return alertDialog;

    }
}
