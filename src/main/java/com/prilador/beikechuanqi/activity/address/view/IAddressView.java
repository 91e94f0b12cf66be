package com.prilador.beikechuanqi.activity.address.view;

import android.content.Context;

import com.prilador.beikechuanqi.activity.address.bean.ConsumerAddressBean;

import java.util.ArrayList;

/**
 * A screen that shows the member's addresses.
 */
public interface IAddressView {
    Context getContext();

    /** The default address, or null when the member has none. */
    void onDefaultAddress(ConsumerAddressBean.ConsumerData bean);

    /** All addresses, the default first; only the address picker lists them. */
    default void onAddressList(ArrayList<ConsumerAddressBean.ConsumerData> list) {
    }
}
