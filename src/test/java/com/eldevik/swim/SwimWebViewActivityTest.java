/*
 * Checks that SwimWebViewActivity loads the address passed to its start method with JavaScript on,
 * and that an empty address makes the screen show a toast and finish.
 */
package com.eldevik.swim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SwimWebViewActivityTest {

    private static SwimWebViewActivity open(String url) {
        // A plain Activity is the caller. The intent that start launches is taken from the
        // caller's shadow and used to build the web screen, so the extras are exactly the ones
        // start puts in.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SwimWebViewActivity.start(caller, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(SwimWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheGivenAddress() {
        String url = "http://server.example:8888/agreement.html";
        SwimWebViewActivity activity = open(url);
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        // getLastLoadedUrl is the address the WebView shadow recorded from loadUrl.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyAddressShowsToastAndFinishes() {
        // An empty string, not null, is the address case checked here.
        SwimWebViewActivity activity = open("");
        // The exact toast text the activity shows for an empty address.
        assertEquals("URL地址为空...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
