/*
 * Stands in for the update SDK's request base (obfuscated): a request knows its HTTP method, its base
 * URL, its JSON body and the URL of its GET.
 */
package a.b;

import org.json.JSONObject;

public abstract class k {
    public static final String GET = "GET";

    protected String baseUrl;

    public k(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public abstract String getHttpMethod();

    public abstract JSONObject toJson();

    public abstract String toGetUrl();

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
