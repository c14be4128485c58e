/*
 * A GET request whose URL UrlBuilder builds from the current base URL and the stored parameter
 * map; setBaseUrl can change the base between executions, and toJson returns null.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import a.b.k;

import com.telnenor.mobile.csdk.umupdate.util.UrlBuilder;

import java.util.Map;

import org.json.JSONObject;

public class MapRequest extends k {
    private Map<String, Object> params;

    public MapRequest(Map<String, Object> params) {
        // Starts with an empty base URL until setBaseUrl supplies one.
        super("");
        this.params = params;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public String getHttpMethod() {
        return k.GET;
    }

    @Override
    public String toGetUrl() {
        return UrlBuilder.buildUrl(this.baseUrl, this.params);
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
