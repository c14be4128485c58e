/*
 * Builds the POST request that registers an account and wires its reply to the registerInterface
 * callbacks. The body is a Gson-serialized map of username, usertype, password and
 * verification_key. The account is also handed to the result listener so it can be returned
 * through onAccountSaved.
 */
package com.eldevik.syncmodel;

import com.android.volley.Request;
import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.library.sdk.http.InputValidator;
import com.eldevik.library.sdk.http.json.JsonRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RegisterSync {

    registerInterface listener;

    public RegisterSync(registerInterface listener) {
        this.listener = listener;
    }

    public JsonRequest register(final String account,
                                        final String password,
                                        final String verificationKey) {

        Map<String, Object> map = new HashMap<>();
        map.put("username", account);
        // usertype 0 marks an account that InputValidator accepts as a phone number, and 1 marks
        // anything else.
        if (InputValidator.isPhoneNumber(account)) {
            map.put("usertype", 0);
        } else {
            map.put("usertype", 1);
        }
        map.put("password", password);
        map.put("verification_key", verificationKey);

        return new JsonRequest<>(Request.Method.POST,
                "http://sync.example:8888/user/register/",
                CommonResult.class,
                (new Gson()).toJson(map),
                new RegisterResultListener(this, account),
                new RegisterErrorListener(this));
    }

    public interface registerInterface {
        void onRegisterSuccess();
        void onAccountSaved(String account);
        void onRegisterError(int errno, String reason);
    }

}
