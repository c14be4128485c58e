/* Stands in for the OSS client's OSSBucket (obfuscated): a bucket of the object store. */
package com.a.a.a.b.c;

public class h {
    final String name;

    public h(String name) {
        this.name = name;
    }
}
