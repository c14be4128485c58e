/*
 * Wraps a parameter map as a tracking GET request aimed at the first entry of UrlConfig.trackUrls.
 * send hands this request to a new EventSender with a null second argument, and toJson turns the
 * same map into a JSONObject. getFilteredUrl builds the URL with the date, action_type, time and
 * ts keys removed.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import com.telnenor.mobile.csdk.umupdate.util.UrlBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class TrackRequest extends a.b.g {
    private static final String TAG = TrackRequest.class.getName();
    public Map<String, Object> params;

    public TrackRequest(Map<String, Object> params) {
        this.params = params;
    }

    public void send() {
        new EventSender().send(this, null);
    }

    @Override
    public String getHttpMethod() {
        return GET;
    }

    @Override
    public JSONObject toJson() {
        return new JSONObject(this.params);
    }

    @Override
    public String toGetUrl() {
        return UrlBuilder.buildUrl(UrlConfig.trackUrls[0], this.params);
    }

    // Builds the track URL without the time-dependent parameters.
    public String getFilteredUrl() {
        // Copies into a new map so this.params keeps every key; for example, {id=7, ts=123} yields
        // a URL built from {id=7} only.
        Map filteredParams = new HashMap();
        Iterator<String> it = this.params.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            // Keys are matched exactly and case-sensitively.
            if (!(key.equals("date") || key.equals("action_type") || key.equals("time") || key.equals("ts"))) {
                filteredParams.put(key, this.params.get(key));
            }
        }
        return UrlBuilder.buildUrl(UrlConfig.trackUrls[0], filteredParams);
    }
}
