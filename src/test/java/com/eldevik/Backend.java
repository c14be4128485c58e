/*
 * Drives the app's own account requests from tests and blocks until their callbacks fire. A
 * Backend instance is its own callback for both the generic request interface and the register
 * interface. Every callback writes a result code into errno, and await idles the main looper until
 * one arrives, then returns it and clears it so the same instance can wait again. signUp chains a
 * key request and a register request this way. pending and settle inspect the app's request queue,
 * and post talks HTTP directly using the session cookie the app holds.
 */
package com.eldevik;

import static org.junit.Assert.assertEquals;

import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.library.sdk.http.RequestCallback;
import com.eldevik.library.sdk.http.sync.LoginRequest;
import com.eldevik.library.sdk.http.sync.VerificationKeyRequest;
import com.eldevik.syncmodel.RegisterSync;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** Runs the app's own account requests against the backend stand-in and waits for the replies. */
public final class Backend implements RequestCallback<CommonResult>, RegisterSync.registerInterface {
    /**
     * null means no reply yet; 0 marks success and any other value is the error code.
     */
    private Integer errno;

    /** Registers the account through the app's requests; the app then holds its session. */
    public static void signUp(BackendServer server, String account, String password) {
        Backend reply = new Backend();
        new VerificationKeyRequest(account, 1).send(reply);
        // A nonzero errno fails the test here, so a refused key request stops signUp before it
        // registers.
        assertEquals(0, reply.await());
        AppHolder.getInstance().getClient().add(
                new RegisterSync(reply).register(account, password, server.verificationKey(account)));
        assertEquals(0, reply.await());
    }

    /** The errno of a LoginRequest. */
    public static int login(String account, String password) {
        Backend reply = new Backend();
        new LoginRequest(account, password).send(reply);
        return reply.await();
    }

    /** Requests queued in the app's RequestQueue and not yet delivered. */
    public static int pending() {
        int[] count = {0};
        // cancelAll is used only to visit each queued request: the filter counts it and returns
        // false, so nothing is cancelled.
        AppHolder.getInstance().getClient().cancelAll(request -> {
            count[0]++;
            return false;
        });
        return count[0];
    }

    /** Idles the main looper until every queued request has had its reply delivered. */
    public static void settle() {
        // Throws an AssertionError if the queue has not emptied within Looping's deadline.
        Looping.idleUntil(() -> pending() == 0);
    }

    /** POSTs JSON to the stand-in with the session the app holds; returns the reply. */
    public static String post(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://sync.example:8888" + path).openConnection();
        c.setDoOutput(true);
        Map<String, String> headers = new HashMap<>();
        // addSessionCookie fills the map, which is then copied onto the connection as request
        // properties.
        AppHolder.getInstance().addSessionCookie(headers);
        headers.forEach(c::setRequestProperty);
        // setDoOutput(true) makes HttpURLConnection send a POST, and the body has to be written
        // before the reply stream is opened.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an error status, so only successful replies come
        // back as text.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private int await() {
        Looping.idleUntil(() -> errno != null);
        int result = errno;
        // Clearing errno after reading it lets the same instance wait again, as signUp does for
        // its second request.
        errno = null;
        return result;
    }

    @Override
    public void onSuccess(CommonResult result) {
        errno = 0;
    }

    @Override
    public void onError(int code, String error) {
        errno = code;
    }

    @Override
    public void onRegisterSuccess() {
        errno = 0;
    }

    @Override
    public void onAccountSaved(String account) {
    }

    @Override
    public void onRegisterError(int code, String reason) {
        // A successful registration reports 0 here too, before onRegisterSuccess.
        if (code != 0) {
            errno = code;
        }
    }
}
