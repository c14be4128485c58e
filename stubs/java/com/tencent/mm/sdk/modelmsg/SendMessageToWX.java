/* Plain stand-in for the WeChat SDK's SendMessageToWX: Req sends a message to a chat (scene 0) or the moments (scene 1). */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
