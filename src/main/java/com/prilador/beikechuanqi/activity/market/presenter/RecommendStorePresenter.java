/*
 * Sends one unlogged request with the session's city and hands the parsed store, or the error
 * message, to RecommendStoreView.
 */
package com.prilador.beikechuanqi.activity.market.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.prilador.beikechuanqi.activity.location.model.bean.LocationBean;
import com.prilador.beikechuanqi.activity.market.model.bean.RecommendStoreBean;
import com.prilador.beikechuanqi.activity.market.view.RecommendStoreView;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.JsonUtil;

import java.util.HashMap;

/**
 * The recommended store of the session's city (the located city while none is chosen):
 * showStoreMessage with the store, or null when the city has none; showFailMsg on failure.
 */
public class RecommendStorePresenter extends BaseModel {
    private final RecommendStoreView view;

    public RecommendStorePresenter(Context context, RecommendStoreView view) {
        super(context);
        this.view = view;
    }

    public void requestRecommendStore() {
        LocationBean location = BApplication.getInstance().getLocationBean();
        HashMap<String, String> params = new HashMap<>();
        // The chosen city wins, and the located one is used only while the chosen one is empty.
        params.put("city", TextUtils.isEmpty(location.getCity()) ? location.getLocal() : location.getCity());
        getRequestUnLogin("https://api.shop.example/openapi/shellstreets/stores", "member.stores.recommend",
                new BaseModelCallback(100), new String[]{"params"}, params);
    }

    @Override
    protected void success(int what, String data, Bundle bundle) {
        // Every successful answer is parsed as one RecommendStoreBean, whatever the request id.
        view.showStoreMessage(JsonUtil.parseJsonToBean(data, RecommendStoreBean.class));
    }

    @Override
    protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
        // Only the message is passed on; the error code is dropped.
        view.showFailMsg(errMsg);
    }
}
