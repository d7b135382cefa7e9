package com.dalsanix.app_metronome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubserver.MetronomeServer;

/**
 * The in-process server stand-in (stubs/server) for tests: started once per JVM on the port of the
 * system property metronome.server.url (set by surefire; the app's GlobalConfig reads the same).
 * Each Robolectric sandbox loads this class again; an instance another class loader started is kept in
 * the system properties, and a sandbox that finds one stops it and takes over its port and state.
 */
public final class TestServer {
    private static final String KEY = "metronome.server.instance";
    private static MetronomeServer server;

    private TestServer() {
    }

    public static synchronized MetronomeServer get() {
        Object held = System.getProperties().get(KEY);
        if (server != null && held == server) return server;
        try {
            String state = null;
            if (held != null) {
                state = (String) held.getClass().getMethod("handOver").invoke(held);
                held.getClass().getMethod("stop").invoke(held);
            }
            server = MetronomeServer.start(URI.create(System.getProperty("metronome.server.url", "http://127.0.0.1:8080/")).getPort());
            if (state != null) server.takeOver(state);
            System.getProperties().put(KEY, server);
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    /** Runs the main looper (up to 5 s) until the condition holds, then asserts that it held. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        boolean held = condition.getAsBoolean();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(held);
    }

    /** Idles the main looper until value gives non-null (requests run on io threads), up to 5 s; returns it, or null. */
    public static <T> T waitFor(Supplier<T> value) {
        T v = null;
        for (long end = System.currentTimeMillis() + 5000; v == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            v = value.get();
        }
        return v;
    }
}
