/*
 * Profile bean matching the server's user info fields, with accessors plus a derived check for a
 * bound device. The account name and isupload are local bookkeeping: isupload marks whether local
 * edits still need uploading.
 */
package com.eldevik.swimData;

import android.text.TextUtils;

import com.eldevik.library.sdk.http.HttpBean;

/**
 * The user's profile as the server sends and takes it ("userinfo"), plus the local account name
 * and the upload flag (0 = changed here and not yet sent, 1 = in step with the server).
 */
public class UserInfo extends HttpBean {

    private String account;
    private String nickname;
    private int sex;
    private int height;
    private int weight;
    private String birthday;
    private String device_id;
    /**
     * 0 while a local edit waits for upload, 1 once the server has it.
     */
    private int isupload;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Weight and birthday have getters but no setters in this class, so they are only read here.
     */
    public int getWeight() {
        return weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getIsupload() {
        return isupload;
    }

    public void setIsupload(int isupload) {
        this.isupload = isupload;
    }

    /**
     * A device is bound once its id is stored.
     */
    public boolean isBindDevice() {
        // Both null and "" count as not bound. Any other string counts as bound, including one
        // made only of spaces.
        return !TextUtils.isEmpty(device_id);
    }
}
