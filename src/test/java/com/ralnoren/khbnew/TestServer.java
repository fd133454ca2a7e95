package com.ralnoren.khbnew;

import static org.junit.Assert.fail;

import com.ralnoren.khbnew.ui.UiSteps;
import com.ralnoren.server.AppServer;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * The stand-in app server for tests, and waiting for a presenter's answer: presenters call the
 * server on a background thread and answer through the main looper, which Robolectric runs only
 * when the test idles it.
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts the server on 127.0.0.1:8090 (a no-op if it already runs in this JVM). */
    public static void start() {
        AppServer.start();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // 10 s in nanoseconds; nanoTime is monotonic, unlike wall-clock time.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // The idle comes first, so a condition that already holds still runs the pending
            // main-looper work once.
            UiSteps.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting for the server's answer");
            }
            try {
                // Gives the background thread time to answer before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** The text of a file the server serves at this address. */
    public static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // "\\A" matches only at the input's start, so the single token is the whole body; an
            // empty body throws and fails with the address.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new AssertionError(url, e);
        }
    }

    /** The last SMS code the server "sent" to the phone (null if none). */
    public static String smsCode(String mobile) {
        return AppServer.smsCode(mobile);
    }
}
