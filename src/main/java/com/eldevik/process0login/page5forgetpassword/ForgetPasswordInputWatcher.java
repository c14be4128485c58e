/*
 * Keeps resetButton clickable only while the code field is non-empty, re-checked on every text
 * change.
 */
package com.eldevik.process0login.page5forgetpassword;

import android.text.Editable;
import android.text.TextWatcher;

class ForgetPasswordInputWatcher implements TextWatcher {

    final ForgetPasswordActivity activity;

    ForgetPasswordInputWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads codeEdit directly instead of s. The watcher is attached only to codeEdit, so both
        // hold the same text.
        String msg = activity.codeEdit.getText().toString();
        if (msg.length() > 0) {
            activity.resetButton.setClickable(true);
        } else {
            activity.resetButton.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
