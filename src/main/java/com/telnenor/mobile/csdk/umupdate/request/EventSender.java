/*
 * Runs each send on a new thread named EventSender and hands the result to an optional callback on
 * that same thread. A callback that touches views must therefore pass its work to the UI thread
 * itself.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import a.b.j;

import com.telnenor.mobile.csdk.umupdate.util.UrlBuilder;

/**
 * Sends track events off the calling thread, so a caller on the UI thread never waits for the network.
 */
public class EventSender {

    public interface Callback {
        // response is null when the track host could not be reached or gave no readable reply.
        void onResponse(Response response);
    }

    public void send(final TrackRequest request, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = new j().setHeader(UrlBuilder.commonHeaders()).execute(request, Response.class);
                // A null callback is allowed; the result is then dropped.
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        }, "EventSender").start();
    }
}
