package com.prilador.beikechuanqi;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support: the back-end stand-in on a free port, with app.server pointing at it. */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    /** Starts the stand-in once per test run and points every request at it. */
    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.server", server.url());
        }
        return server;
    }

    /** Runs the main looper until no request is in flight and nothing is left to run (10 s at most). */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
