/*
 * Posts username and password as JSON to the login endpoint and decodes the reply as a
 * CommonResult.
 */
package com.eldevik.library.sdk.http.sync;

public class LoginRequest extends CommonResultRequest {

    public LoginRequest(String username, String password) {
        addParam("username", username);
        addParam("password", password);
    }

    @Override
    public String getUrl() {
        return "http://server.example:8888/user/login/";
    }
}
