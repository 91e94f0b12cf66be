package com.prilador.beikechuanqi.activity.order.event;

/** EventBus event: the order lists should reload (10001 after a login). */
public class UpdateOrderEvent {

    public final int what;

    public UpdateOrderEvent(int what) {
        this.what = what;
    }
}
