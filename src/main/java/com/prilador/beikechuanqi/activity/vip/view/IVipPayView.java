package com.prilador.beikechuanqi.activity.vip.view;

import android.os.Bundle;

/**
 * A screen that creates an order and pays for it.
 */
public interface IVipPayView {
    void onCreateGoodsOrderSucc(String order_no, boolean isVip);

    void onPaySuccess(int orderType, Bundle bundle);

    void onPayError(int orderType);
}
