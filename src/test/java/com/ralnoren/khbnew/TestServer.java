package com.ralnoren.khbnew;

import static org.junit.Assert.fail;

import com.ralnoren.khbnew.ui.UiSteps;
import com.ralnoren.server.AppServer;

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
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            UiSteps.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting for the server's answer");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last SMS code the server "sent" to the phone (null if none). */
    public static String smsCode(String mobile) {
        return AppServer.smsCode(mobile);
    }
}
