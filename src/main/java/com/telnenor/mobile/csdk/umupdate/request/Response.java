/*
 * A single public map field holding a reply's decoded contents.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import java.util.Map;

/**
 * A reply of the update service. data is null when the host had nothing to give.
 */
public class Response {
    public Map<String, Object> data;
}
