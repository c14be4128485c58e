/*
 * Full-screen web page viewer opened through start, which passes the address as the web_view_url
 * extra. initContent runs from the base class's onCreate and reads that extra. If the extra is
 * null or empty, it shows a toast and closes. Otherwise it configures the WebView with its two
 * client helpers and loads the page.
 */
package com.eldevik.swim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

public class SwimWebViewActivity extends StatusBarActivity {
    private WebView webView;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.web_view_layout);
        // url must be set before initWebView, because loadUrl reads it.
        url = getIntent().getStringExtra("web_view_url");
        if(TextUtils.isEmpty(url)) {
            Toast.makeText(this, "URL地址为空...", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // initWebView here configures the WebView and starts loading url.
        initWebView();
    }

    public void initWebView() {
        webView = (WebView) findViewById(R.id.web_view);

        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        // File access stays on, but pages loaded from file URLs may not read other files or other
        // origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Geolocation requests go to SwimWebChromeClient, which asks the user.
        webSettings.setGeolocationEnabled(true);
        webView.setWebViewClient(new SwimWebViewClient(this));
        webView.setWebChromeClient(new SwimWebChromeClient(this));
        loadUrl();
    }

    private String url;
    private void loadUrl() {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only once there is no history
        // left.
        if(webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, SwimWebViewActivity.class).putExtra("web_view_url", url));
    }

}
