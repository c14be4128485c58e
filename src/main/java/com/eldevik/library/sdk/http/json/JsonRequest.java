/*
 * Volley request that sends an optional UTF-8 string body and decodes the response JSON with Gson
 * into a Class or a generic Type, whichever constructor was used. AppHolder.addSessionCookie fills
 * each outgoing request's headers. Each response's headers go to AppHolder.saveSessionCookie
 * before parsing, so cookies round-trip through AppHolder across requests. The URL and response
 * text are logged, but the request body never is. Parsed results go to the success listener;
 * decoding failures become a ParseError for Volley's error listener.
 */
package com.eldevik.library.sdk.http.json;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JsonRequest<T> extends Request<T> {

    private final Gson gson = new Gson();
    /**
     * Exactly one of type and clazz is non-null; parseNetworkResponse uses clazz when it is set
     * and type otherwise.
     */
    private final Type type;
    private final Class<T> clazz;
    private Map<String, String> headers = new HashMap<>(1);
    private final Response.Listener<T> listener;

    private final String body;

    private final String url;

    public JsonRequest(int method, String url, Class<T> clazz,
                       String body, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.type = null;
        this.body = body;
        this.listener = listener;
        this.url = url;
    }

    public JsonRequest(int method, String url, Type type,
                       String body, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = null;
        this.type = type;
        this.body = body;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public Map<String, String> getHeaders() {
        // While the map is still empty, including on the first call, a fresh HashMap replaces it
        // before AppHolder adds to it.
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }
        AppHolder.getInstance().addSessionCookie(headers);

        return headers;
    }

    @Override
    public byte[] getBody() {
        String PROTOCOL_CHARSET = "utf-8";
        try {
            // A null body returns null, so Volley sends no request body.
            return body == null ? null : body.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.d("Unsupported Encoding while trying to get the bytes of %s using %s", body, PROTOCOL_CHARSET);
            return null;
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Headers are saved before decoding, so a session update is kept even when the JSON fails
        // to parse.
        AppHolder.getInstance().saveSessionCookie(response.headers);
        try {
            // 请求体可能含有密码，不写入日志
            if (body != null) {
                LogUtil.log("AppCookieRequest", url + "\r\nbody hidden\r\n" + new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
            } else {
                LogUtil.log("AppCookieRequest", url + "\r\nbody is empty\r\n" + new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
            }
            if (clazz != null) {
                // The text is decoded with the charset from the response headers, and Gson fills a
                // new instance of clazz from it.
                return Response.success(gson.fromJson(new String(response.data, HttpHeaderParser.parseCharset(response.headers)), clazz), HttpHeaderParser.parseCacheHeaders(response));
            } else {
                return Response.success(gson.<T>fromJson(new String(response.data, HttpHeaderParser.parseCharset(response.headers)), type), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (JsonSyntaxException e) {
            if (body != null) {
                LogUtil.log("AppCookieRequest", url + "\r\nbody hidden");
            } else {
                LogUtil.log("AppCookieRequest", url + "\r\nbody is empty");
            }
            e.printStackTrace();
            // Volley delivers this ParseError to the error listener, never to deliverResponse.
            return Response.error(new ParseError(e));
        } catch (UnsupportedEncodingException e) {
            if (body != null) {
                LogUtil.log("AppCookieRequest", url + "\r\nbody hidden");
            } else {
                LogUtil.log("AppCookieRequest", url + "\r\nbody is empty");
            }
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
