/*
 * Static helpers for HTTP calls. buildUrl adds a parameter map to a base URL as a query string,
 * commonHeaders returns a new header map on each call, and encode applies UTF-8 form encoding to
 * both keys and values.
 */
package com.telnenor.mobile.csdk.umupdate.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlBuilder {

    // Appends the parameters to the base URL as an encoded query string; null values are left out.
    public static String buildUrl(String baseUrl, Map<String, Object> params) {
        StringBuilder url = new StringBuilder(baseUrl);
        // If the base already holds a query, new pairs join it with '&'. For base a?x=1 and {k: "v
        // w"}, the result is a?x=1&k=v+w.
        char separator = baseUrl.indexOf('?') < 0 ? '?' : '&';
        if (params != null) {
            // Parameters appear in the map's own iteration order.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                url.append(separator).append(encode(entry.getKey())).append('=')
                        .append(encode(String.valueOf(entry.getValue())));
                separator = '&';
            }
        }
        return url.toString();
    }

    // Headers sent with every request of the update service: the replies are JSON.
    public static Map<String, String> commonHeaders() {
        // A new map on each call, so one caller can add headers without affecting another.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Accept-Charset", "UTF-8");
        return headers;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
