/*
 * Holds only constants: two public arrays of endpoint strings, one for update checks and one for
 * tracking. There is no state and there are no methods.
 */
package com.telnenor.mobile.csdk.umupdate.request;

/**
 * Hosts of the update service. FallbackRequest tries the base URLs in array order; TrackRequest sends
 * its events to the first track URL.
 */
public class UrlConfig {
    public static final String[] baseUrls = {
            "http://update.example:8888/api/check_update",
            "http://update2.example:8888/api/check_update"};

    public static final String[] trackUrls = {
            "http://track.example:8888/api/track",
            "http://track2.example:8888/api/track"};
}
