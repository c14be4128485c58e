/*
 * Response body decoded by Gson; errno 0 means success and errno 2 a session expiry.
 */
package com.eldevik.library.sdk.http;

public class CommonResult extends HttpBean {

    public int errno;

    public int syn_time;

    public boolean isSuccess() {
        return errno == 0;
    }

    public boolean isSessionExpired() {
        return errno == 2;
    }

}
