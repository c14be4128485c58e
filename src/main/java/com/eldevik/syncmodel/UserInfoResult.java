/*
 * Reply to the user-info fetch: the common errno and syn_time, plus the returned profile.
 */
package com.eldevik.syncmodel;

import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.swimData.UserInfo;

public class UserInfoResult extends CommonResult {
    public UserInfo userinfo;
}
