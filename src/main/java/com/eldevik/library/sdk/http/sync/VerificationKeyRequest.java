/*
 * Posts username, a usertype flag and is_register to request a verification key, and decodes the
 * reply as a CommonResult.
 */
package com.eldevik.library.sdk.http.sync;

import com.eldevik.library.sdk.http.InputValidator;

public class VerificationKeyRequest extends CommonResultRequest {

    public VerificationKeyRequest(String username, int isRegister) {
        addParam("username", username);
        // usertype is 0 for a username InputValidator.isPhoneNumber accepts, else 1.
        if (InputValidator.isPhoneNumber(username)) {
            addParam("usertype", 0);
        } else {
            addParam("usertype", 1);
        }
        addParam("is_register", isRegister);
    }

    @Override
    public String getUrl() {
        return "http://server.example:8888/user/get_verification_key/";
    }

}
