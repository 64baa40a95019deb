/*
 * Tests call resetSingletons and startServer from their setup. They call idleUntil after any step
 * that hands work to a background task and posts the result back.
 */
package com.evtavia.photoonbirthdaycake;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.speech.SpeechManager;
import stubs.server.TranslateServer;
import translate.prefs.Settings;

/** Shared steps of the tests: fresh singletons, the service stand-in, waiting on the main looper. */
final class TestSupport {
    /**
     * Static, so the server stays up for every later test in the same JVM; startServer's class
     * lock guards it.
     */
    private static boolean serverStarted;

    /** The app's singletons outlive Robolectric's per-test application: drop them. */
    static void resetSingletons() throws Exception {
        // Settings keeps its instance in a private static field, so reflection clears it, while
        // SpeechManager's field is reachable and set to null directly.
        Field settings = Settings.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        SpeechManager.instance = null;
    }

    static synchronized void startServer() throws Exception {
        if (!serverStarted) {
            TranslateServer.start(TranslateServer.DEFAULT_PORT);
            serverStarted = true;
        }
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Fails after ten seconds. Between checks it sleeps 20 ms to let background threads
        // finish, then runs whatever they posted to the main looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
