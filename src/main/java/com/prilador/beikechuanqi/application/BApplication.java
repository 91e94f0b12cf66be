package com.prilador.beikechuanqi.application;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.prilador.beikechuanqi.activity.location.model.bean.LocationBean;
import com.prilador.beikechuanqi.activity.login.bean.ConsumerBean;
import com.prilador.beikechuanqi.activity.login.bean.LoginToken;

/**
 * The app's Application. Holds the session (login token, consumer profile, chosen location) and
 * keeps it in SharedPreferences, so a login outlasts the process. Callers change the beans in
 * place, so the session is also written back whenever an activity pauses.
 */
public class BApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static final String PREFS = "session";
    private static final String KEY_TOKEN = "login_token";
    private static final String KEY_CONSUMER = "consumer";
    private static final String KEY_LOCATION = "location";

    private static BApplication instance;

    private final Gson gson = new Gson();
    private LoginToken loginToken;
    private ConsumerBean consumer;
    private LocationBean locationBean;

    public static BApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        loginToken = gson.fromJson(prefs.getString(KEY_TOKEN, null), LoginToken.class);
        consumer = gson.fromJson(prefs.getString(KEY_CONSUMER, null), ConsumerBean.class);
        locationBean = gson.fromJson(prefs.getString(KEY_LOCATION, null), LocationBean.class);
        if (locationBean == null) {
            locationBean = new LocationBean();
        }
        registerActivityLifecycleCallbacks(this);
    }

    /** Null until the first login. */
    public LoginToken getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(LoginToken loginToken) {
        this.loginToken = loginToken;
        saveSession();
    }

    /** Null until the profile is first loaded. */
    public ConsumerBean getConsumer() {
        return consumer;
    }

    public void setConsumer(ConsumerBean consumer) {
        this.consumer = consumer;
        saveSession();
    }

    /** Never null: an empty location until a city is chosen or located. */
    public LocationBean getLocationBean() {
        return locationBean;
    }

    public boolean isLogin() {
        return loginToken != null && !TextUtils.isEmpty(loginToken.getUser_token());
    }

    /**
     * Logout. LoginToken.clear keeps the last mobile (and clears the profile with it), so the
     * login screen can prefill the number.
     */
    public void clearAllLoginInfo() {
        if (loginToken != null) {
            loginToken.clear();
        } else if (consumer != null) {
            consumer.clear();
        }
        saveSession();
    }

    /**
     * Binds the logged-in user to the push service. This build has no push service, so there is
     * nothing to register.
     */
    public void addAlias() {
    }

    /** Screen size in pixels: [0] width, [1] height. */
    public int[] getWindowsPixSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    private void saveSession() {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString(KEY_TOKEN, gson.toJson(loginToken))
                .putString(KEY_CONSUMER, gson.toJson(consumer))
                .putString(KEY_LOCATION, gson.toJson(locationBean))
                .apply();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        saveSession();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
