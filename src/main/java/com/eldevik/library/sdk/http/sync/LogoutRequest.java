/*
 * Posts to the logout endpoint with no parameters, so no body.
 */
package com.eldevik.library.sdk.http.sync;

public class LogoutRequest extends CommonResultRequest {

    @Override
    public String getUrl() {
        return "http://server.example:8888/user/logout/";
    }
}
