package com.eldevik.library.umeng;

public final class R {
}
