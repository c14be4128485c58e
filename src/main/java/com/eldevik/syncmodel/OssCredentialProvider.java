/*
 * Builds the authorization value for each OSS request. The request's method, MD5, content type,
 * date, OSS headers and resource are joined into one string. That string is signed with HMAC-SHA1
 * using the app's key secret, and the result is prefixed with "OSS" and the key id.
 */
package com.eldevik.syncmodel;

import android.util.Base64;

import com.a.a.a.b.b.TokenGenerator;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs each OSS request with the app's access key: "OSS <key id>:<signature>", the signature
 * being the Base64 HMAC-SHA1 of method, MD5, type, date, OSS headers and resource.
 */
public class OssCredentialProvider extends TokenGenerator {

    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    @Override
    public String generateToken(String httpMethod, String md5, String type, String date,
                                String ossHeaders, String resource) {
        // ossHeaders is joined to resource with no separator, so any line break between them must
        // already end ossHeaders.
        String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n" + ossHeaders + resource;
        try {
            // A new Mac per call, so concurrent requests never share one Mac's state.
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(ACCESS_KEY_SECRET.getBytes(Charset.forName("UTF-8")), "HmacSHA1"));
            byte[] signature = mac.doFinal(content.getBytes(Charset.forName("UTF-8")));
            // NO_WRAP keeps the Base64 text on one line, as a header value needs.
            return "OSS " + ACCESS_KEY_ID + ":" + Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a missing HmacSHA1 algorithm, prints the trace and returns null
            // instead of a token.
            e.printStackTrace();
            return null;
        }
    }
}
