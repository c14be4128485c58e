/*
 * Joins Volley's success and error listeners with a request URL accessor.
 */
package com.eldevik.library.sdk.http.sync;

import com.android.volley.Response;

public interface AppSyncInterface<T> extends Response.ErrorListener, Response.Listener<T> {

    String getUrl();

}
