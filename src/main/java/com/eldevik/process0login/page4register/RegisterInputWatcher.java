/*
 * Keeps registerButton clickable only while the verification code field is non-empty, re-checked
 * on every text change.
 */
package com.eldevik.process0login.page4register;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterInputWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterInputWatcher(RegisterActivity registerActivity) {
        this.activity = registerActivity;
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
            activity.registerButton.setClickable(true);
        } else {
            activity.registerButton.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
