/*
 * WebView client for SwimWebViewActivity. Returning false from shouldOverrideUrlLoading lets every
 * link load inside the same WebView, and any certificate error cancels the load instead of
 * proceeding.
 */
package com.eldevik.swim;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SwimWebViewClient extends WebViewClient {

    final SwimWebViewActivity activity;

    SwimWebViewClient(SwimWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { // 证书错误时停止加载
        // cancel() stops the request, so the page with the bad certificate is not shown.
        handler.cancel();
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

}
