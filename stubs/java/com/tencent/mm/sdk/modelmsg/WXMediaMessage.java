/* Plain stand-in for the WeChat SDK's WXMediaMessage: a title, a thumbnail and the shared object. */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {
        boolean checkArgs();
    }
}
