/*
 * Fetches the member's addresses through BaseModel's getRequest, passing a method name and an
 * empty parameter map. The number given to BaseModelCallback comes back as what in success or
 * failed, which is how one callback tells the two replies apart.
 */
package com.prilador.beikechuanqi.activity.address.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilador.beikechuanqi.activity.address.bean.ConsumerAddressBean;
import com.prilador.beikechuanqi.activity.address.view.IAddressView;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.JsonUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The logged-in member's addresses: what 100 is the default one (no data when there is none),
 * 101 all of them.
 */
public class AddressPresenter extends BaseModel {
    private static final String URL = "https://app.shop-service.example/openapi/member";
    private IAddressView view;

    public AddressPresenter(IAddressView view) {
        super(view.getContext());
        this.view = view;
    }

    public void requestDefaultAddress() {
        getRequest(URL, "member.address.findMajorAddress", new BaseModelCallback(100), new String[]{"params"}, new HashMap<String, String>());
    }

    public void requestAddressList() {
        getRequest(URL, "member.address.findAddressList", new BaseModelCallback(101), new String[]{"params"}, new HashMap<String, String>());
    }

    @Override
    protected void success(int what, String data, Bundle bundle) {
        if (what == 100) {
            // An empty body becomes null without a parse, giving onDefaultAddress its no-default
            // case.
            view.onDefaultAddress(TextUtils.isEmpty(data) ? null : JsonUtil.parseJsonToBean(data, ConsumerAddressBean.ConsumerData.class));
        } else {
            // Any what other than 100 is parsed as a list; the TypeToken keeps the element type
            // that a plain class literal would lose to erasure.
            view.onAddressList(new Gson().<ArrayList<ConsumerAddressBean.ConsumerData>>fromJson(data,
                    new TypeToken<ArrayList<ConsumerAddressBean.ConsumerData>>() { }.getType()));
        }
    }

    @Override
    protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
        // Both requests fail the same way: a short toast of the server message, and the view is
        // not called.
        ToastUtil.showToastShort(errMsg);
    }
}
