package com.prilador.beikechuanqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.prilador.beikechuanqi.activity.login.bean.LoginToken;
import com.prilador.beikechuanqi.activity.login.model.LoginModel;
import com.prilador.beikechuanqi.application.BApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import butterknife.internal.Debounce;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the back-end stand-in on a free port, with app.server pointing at it. */
public final class Backend {

    /** The seeded member that login() signs in (stubs/server/data.json): member 10001. */
    public static final String MOBILE = "13812345678";
    public static final String PASSWORD = "123456";

    private static BackendServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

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
        }
        // Each Robolectric sandbox (another graphics mode, say) has its own server.
        System.setProperty("app.server", server.url());
        // A test that ends right after a bound click leaves ButterKnife's clicks off for the next one.
        Debounce.reset();
        return server;
    }

    /** Starts a screen by the intent that names it (null: its default one); closeScreens() destroys it. */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        if (intent != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Destroys every screen that open() started: each test calls it when it ends (some stay on EventBus). */
    public static void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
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

    /** Signs the seeded member in through the real LoginModel; BApplication then holds its token. */
    public static void login() {
        login(MOBILE, PASSWORD);
    }

    public static void login(String mobile, String password) {
        start();
        new LoginModel(RuntimeEnvironment.getApplication(), new LoginModel.Callback() {
            @Override
            public void onSuccess(int what) {
            }

            @Override
            public void onFailed(String code, String msg, Bundle b) {
            }

            @Override
            public void getBundle(int what, Bundle b) {
            }

            @Override
            public void goToBindingMobile(String access_token, String openid) {
            }
        }).login(mobile, password, null);
        settle();
        LoginToken token = BApplication.getInstance().getLoginToken();
        if (token == null || !mobile.equals(token.getMobile())) {
            throw new IllegalStateException("login of " + mobile + " failed");
        }
    }

    /** The SMS code the server last issued to a mobile, or null. */
    public static String smsCode(String mobile) {
        BackendServer s = start();
        synchronized (s.data) {
            JsonObject codes = s.data.getAsJsonObject("sms_codes");
            return codes == null || !codes.has(mobile) ? null : codes.get(mobile).getAsString();
        }
    }
}
