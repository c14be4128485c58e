/*
 * Posts username, new_password, verification_key and a type flag to the reset endpoint and decodes
 * the reply as a CommonResult.
 */
package com.eldevik.library.sdk.http.sync;

import com.eldevik.library.sdk.http.InputValidator;

public class ResetPasswordRequest extends CommonResultRequest {

    public ResetPasswordRequest(String username, String newPassword, String verificationKey) {
        addParam("username", username);
        // type is 0 when InputValidator.isPhoneNumber accepts the username, else 1.
        if (InputValidator.isPhoneNumber(username)) {
            addParam("type", 0);
        } else {
            addParam("type", 1);
        }
        addParam("new_password", newPassword);
        addParam("verification_key", verificationKey);
    }

    @Override
    public String getUrl() {
        return "http://server.example:8888/user/reset_password/";
    }
}
