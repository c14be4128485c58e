/* Stands in for the OSS client's GetBytesCallback (obfuscated): the outcome of a download. */
package com.a.a.a.b.a;

import com.a.a.a.b.b.e;

public abstract class b {
    public abstract void a(String object, byte[] data);

    public abstract void a(String object, int current, int total);

    public abstract void a(String object, e error);
}
