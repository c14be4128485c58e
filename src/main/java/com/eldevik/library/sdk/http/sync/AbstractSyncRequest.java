/*
 * Base for POST requests whose parameters are collected into a map and serialized by Gson into a
 * JSON body, then queued on AppHolder's client as a JsonRequest. The request object is itself
 * Volley's success and error listener and turns those events into RequestCallback calls.
 * Subclasses supply getUrl and getResultType; constructors fill params before send.
 */
package com.eldevik.library.sdk.http.sync;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.library.sdk.http.InputValidator;
import com.eldevik.library.sdk.http.RequestCallback;
import com.eldevik.library.sdk.http.json.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSyncRequest<T extends CommonResult> implements AppSyncInterface<T> {

    private Map<String, Object> params = new HashMap<>();

    protected RequestCallback<T> callback;

    public void send(RequestCallback<T> callback) {
        if (TextUtils.isEmpty(getUrl())) {
            throw new IllegalArgumentException("http url empty...");
        }
        // Calling send again replaces the callback that any still-pending response will reach.
        this.callback = callback;
        AppHolder.getInstance().getClient().add(buildRequest());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            // Every Volley error maps to -2, including the ParseError JsonRequest raises for
            // malformed JSON.
            callback.onError(-2, "\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
        }
    }

    @Override
    public void onResponse(T t) {
        if (t != null) {
            if (t.isSuccess()) {
                if (callback != null) {
                    callback.onSuccess(t);
                }
            } else {
                if (callback != null) {
                    // A non-zero errno, e.g. 2, is passed on with the message InputValidator gives
                    // for it.
                    callback.onError(t.errno, InputValidator.getErrorMessage(t.errno));
                }
            }
        } else {
            if (callback != null) {
                callback.onError(-1, "JSON\u89e3\u6790\u9519\u8bef");
            }
        }
    }

    public JsonRequest<T> buildRequest() {
        // With no params the body is null; otherwise the whole map becomes one JSON object.
        String param = params.size() > 0 ? buildGson().toJson(params) : null;
        return new JsonRequest<>(Request.Method.POST, getUrl(), getResultType(), param, this, this);
    }

    public Gson buildGson() {
        return useExposeOnly() ? new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create() : new Gson();
    }

    public boolean useExposeOnly() {
        return false;
    }

    public void addParam(String key, Object value) {
        // Null values are dropped, so those keys never appear in the JSON body.
        if (value != null) {
            params.put(key, value);
        }
    }

    public void addParams(Map<String, Object> params) {
        if (params != null && params.size() > 0) {
            this.params.putAll(params);
        }
    }

    public abstract Type getResultType();
}
