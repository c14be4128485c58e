/*
 * Posts old_password and new_password as JSON to a fixed endpoint and decodes the reply as
 * CommonResult; null passwords are left out.
 */
package com.eldevik.library.sdk.http.sync;

public class ChangePasswordRequest extends CommonResultRequest {


    public ChangePasswordRequest(String oldPassword, String newPassword) {
        addParam("old_password", oldPassword);
        addParam("new_password", newPassword);
    }

    @Override
    public String getUrl() {
        return "http://server.example:8888/user/change_password/";
    }
}
