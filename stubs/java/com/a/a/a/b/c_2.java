/* Stands in for the OSS client's OSSServiceProvider (obfuscated): hands out the one client. */
package com.a.a.a.b;

public class c_2 {
    private static final b_2 service = new b_2();

    public static b_2 a() {
        return service;
    }
}
