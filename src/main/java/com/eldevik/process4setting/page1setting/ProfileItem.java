/*
 * The fields are package-private; ProfileItems sets them directly and ProfileAdapter reads them
 * when it binds rows.
 */
package com.eldevik.process4setting.page1setting;

/**
 * 个人信息一个条目的数据
 */
public class ProfileItem {
    int iconRes;
    String title;
    String value;
}
