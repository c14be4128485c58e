/* Stands in for the OSS client's OSSException (obfuscated): why a request on an object failed. */
package com.a.a.a.b.b;

public class e extends Exception {
    public e(String message) {
        super(message);
    }
}
