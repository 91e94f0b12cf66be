/*
 * Fetches the tribe goods list and one goods' detail from the same service. Each request carries a
 * what code (100 for the list, 101 for the detail) that comes back in success or failed. success
 * parses the data string according to that code and hands the bean to the Callback; any failure
 * goes to onFail with the same code.
 */
package com.prilador.beikechuanqi.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeDetailBean;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeListBean;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The tribe's goods: what 100 is the list (the banner row first), 101 one goods' detail.
 */
public class TribeModel extends BaseModel {
    private static final String URL = "https://app.shop-service.example/openapi/goods";
    private Callback callback;

    public TribeModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void requestTribeList() {
        // The list request sends an empty parameter map.
        getRequest(URL, "psGoods.consumer.findBeikeTribeGoodsList", new BaseModelCallback(100), new String[]{"params"}, new HashMap<String, String>());
    }

    public void requestTribeDetail(String goodsId) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("goods_id", goodsId);
        getRequest(URL, "psGoods.consumer.findBeikeTribeGoodsDetail", new BaseModelCallback(101), new String[]{"params"}, mapParams);
    }

    @Override
    protected void success(int what, String data, Bundle bundle) {
        // Every code other than 100 is parsed as a detail, so a new kind of request needs its own
        // branch here.
        if (what == 100) {
            // The TypeToken keeps the generic element type, so Gson builds TribeListBean rows
            // rather than maps.
            callback.showTribeList(new Gson().<ArrayList<TribeListBean>>fromJson(data, new TypeToken<ArrayList<TribeListBean>>() { }.getType()));
        } else {
            callback.showDetail(JsonUtil.parseJsonToBean(data, TribeDetailBean.class));
        }
    }

    @Override
    protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
        // The error code is dropped; only what and the message reach the callback.
        callback.onFail(what, errMsg);
    }

    public interface Callback {
        void showTribeList(ArrayList<TribeListBean> list);

        void showDetail(TribeDetailBean bean);

        void onFail(int what, String msg);
    }
}
