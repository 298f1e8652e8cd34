package com.peldanex.asouti;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvanex.httprequest.OkHttp3Utils;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stand-in server once, points the app at it, and waits for replies. */
public final class TestServer {
    /**
     * There is one StubServer for all tests in the JVM, and it is never stopped.
     */
    private static StubServer server;

    private TestServer() {
    }

    /**
     * The null check under synchronized makes the first call create the server and set the address
     * property. Later calls change neither.
     */
    public static synchronized void start() {
        if (server == null) {
            try {
                server = new StubServer();
                System.setProperty(OkHttp3Utils.SERVER_SETTING, server.start());
            } catch (Exception e) {
                // Wrapped so that callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** A server of the test's own that answers every request with this status and body. */
    public static String rawServer(int status, String body) throws IOException {
        // A latch with count 0 makes await return at once, so replies go out without delay.
        return rawServer(status, body, new CountDownLatch(0));
    }

    /** The same, holding each answer until release is counted down. */
    public static String rawServer(int status, String body, CountDownLatch release) throws IOException {
        // Port 0 takes a free port. A backlog of 0 uses the system default.
        HttpServer raw = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        raw.createContext("/", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                // If interrupted, the handler keeps the flag and still answers.
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the char count: "客服" is 2 chars but 6 bytes.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        raw.start();
        return "http://127.0.0.1:" + raw.getAddress().getPort();
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // lets the clock move on for delayed work too (Picasso batches its replies)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep lets network threads outside the looper make progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs anything the final step posted. If the condition is still false, the
        // test fails with "timed out waiting".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
