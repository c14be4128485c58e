package com.telnenor.mobile.csdk.umupdate.request;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The update service's requests against the stand-in on the .example update and track hosts. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRequestTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new BackendServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void fallbackSkipsABaseUrlWithoutDataAndReturnsTheNextOnesData() {
        server.answerWithoutUpdate("update.example");
        Map<String, Object> params = new HashMap<>();
        params.put("appkey", "swim");
        MapRequest request = new MapRequest(params);
        Response response = new FallbackRequest().requestWithFallback(request);
        assertEquals("No", response.data.get("update"));
        assertEquals(UrlConfig.baseUrls[1] + "?appkey=swim", request.toGetUrl());
    }

    @Test
    public void trackRequestReachesTheTrackUrlWithItsParameters() throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", "launch");
        params.put("ts", 1457420400L);
        params.put("note", "a b&c=d");
        new TrackRequest(params).send();
        long deadline = System.currentTimeMillis() + 10_000;
        List<Map<String, String>> calls;
        while ((calls = server.trackCalls()).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("action_type", "launch");
        expected.put("ts", "1457420400");
        expected.put("note", "a b&c=d");
        assertEquals(1, calls.size());
        assertEquals(expected, calls.get(0));
    }
}
