/*
 * Serializable base class for HTTP result beans such as CommonResult.
 */
package com.eldevik.library.sdk.http;

import java.io.Serializable;

public class HttpBean implements Serializable{
}
