package com.telnenor.mobile.csdk.umupdate.request;

import a.b.j;

import com.telnenor.mobile.csdk.umupdate.util.UrlBuilder;

public class FallbackRequest extends j {

    // Tries each base URL in turn until a response carries data; otherwise returns the last response.
    public Response requestWithFallback(MapRequest mapRequest) {
        Response response = null;
        // Base URLs are tried in array order. If the array is empty, the result is null.
        for (int i = 0; i < UrlConfig.baseUrls.length; i++) {
            // The shared request keeps the last URL tried, even after this returns.
            mapRequest.setBaseUrl(UrlConfig.baseUrls[i]);
            response = this.setHeader(UrlBuilder.commonHeaders()).execute(mapRequest, Response.class);
            if (response != null && response.data != null) {
                break;
            }
        }
        return response;
    }
}
