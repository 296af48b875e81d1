package com.brivitia.app;

import java.util.Calendar;

import stubserver.StubServer;

/** Starts the replacement server once and points the app's hosts at it (the "app.host" and "app.quote" settings). */
public final class TestBackend {

    private static StubServer server;

    private TestBackend() {
    }

    public static synchronized StubServer server() {
        // Only the first call starts a server; synchronized so concurrent callers never start two.
        if (server == null) {
            // A Monday at 10:00, so that the markets are open whatever day the tests run.
            Calendar monday = Calendar.getInstance();
            // set leaves the millisecond field unchanged, so the time keeps the current
            // milliseconds.
            monday.set(2026, Calendar.DECEMBER, 14, 10, 0, 0);
            server = StubServer.start(monday.getTimeInMillis());
            // app.host carries the http scheme; app.quote has only host and port.
            System.setProperty("app.host", "http://127.0.0.1:" + server.port());
            System.setProperty("app.quote", "127.0.0.1:" + server.quotePort());
        }
        return server;
    }
}
