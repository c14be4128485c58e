/*
 * Stands in for the OSS client's credential provider (Aliyun OSS Android SDK, obfuscated; its own name
 * is unknown). The app hands one to the client (OssHelper: com.eldevik.syncmodel.OssCredentialProvider
 * extends it); the client asks it to sign every request and refuses the request when it gives no token.
 */
package com.a.a.a.b.b;

public abstract class TokenGenerator {
    /** Returns the Authorization value ("OSS accessKeyId:signature") for the request, or null if none. */
    public abstract String generateToken(String httpMethod, String md5, String type, String date,
                                         String ossHeaders, String resource);
}
