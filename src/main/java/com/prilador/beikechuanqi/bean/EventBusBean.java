/*
 * Carries an event code that is set once, with an optional text or Bundle; each constructor fills
 * at most one of the two, so the other stays null.
 */
package com.prilador.beikechuanqi.bean;

import android.os.Bundle;

/**
 * EventBus event: a what code, with an optional message or Bundle.
 */
public class EventBusBean {
    private final int what;
    private String msg;
    private Bundle bundle;

    public EventBusBean(int what) {
        this.what = what;
    }

    public EventBusBean(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    public EventBusBean(int what, Bundle bundle) {
        this.what = what;
        this.bundle = bundle;
    }

    public int getWhat() {
        return what;
    }

    /**
     * null unless the Bundle constructor was used.
     */
    public Bundle getBundle() {
        return bundle;
    }
}
