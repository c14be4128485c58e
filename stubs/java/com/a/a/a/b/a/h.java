/* Stands in for the OSS client's SaveCallback (obfuscated): the outcome of an upload. */
package com.a.a.a.b.a;

import com.a.a.a.b.b.e;

public abstract class h {
    /** The object is stored. */
    public abstract void a(String object);

    public abstract void a(String object, int current, int total);

    public abstract void a(String object, e error);
}
