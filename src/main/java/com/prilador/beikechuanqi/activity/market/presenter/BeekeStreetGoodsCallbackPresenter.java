package com.prilador.beikechuanqi.activity.market.presenter;

import android.content.Context;

/**
 * The goods lists' tap handler. This app names no goods screen, so a tap on a goods opens
 * nothing; the adapters only hold it.
 */
public class BeekeStreetGoodsCallbackPresenter {

    public BeekeStreetGoodsCallbackPresenter(Context context) {
    }
}
