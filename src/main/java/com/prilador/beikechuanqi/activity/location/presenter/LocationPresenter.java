/*
 * Fetches the city list through BaseModel's no-login request and keeps it in one list that the
 * view reads by index. requestCities sends the request with a BaseModelCallback tagged 100, and
 * BaseModel answers through success or failed. success parses the JSON array into that list before
 * telling the view.
 */
package com.prilador.beikechuanqi.activity.location.presenter;

import android.content.Context;
import android.os.Bundle;

import com.prilador.beikechuanqi.activity.location.model.bean.CitiesListBean;
import com.prilador.beikechuanqi.activity.location.view.ILocationView;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.JsonUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The cities the market serves. requestCities fills getArrCities and then calls onCities; a
 * failure only shows its message.
 */
public class LocationPresenter extends BaseModel {
    private final ILocationView view;
    /**
     * This is final and refilled in place, so a reference returned by getArrCities keeps showing
     * the current cities.
     */
    private final ArrayList<CitiesListBean> arrCities = new ArrayList<>();

    public LocationPresenter(Context context, ILocationView view) {
        super(context);
        this.view = view;
    }

    public void requestCities() {
        getRequestUnLogin("https://api.shop.example/openapi/area", "area.openCityList",
                new BaseModelCallback(100), new String[]{"params"}, new HashMap<String, String>());
    }

    public ArrayList<CitiesListBean> getArrCities() {
        return arrCities;
    }

    @Override
    protected void success(int what, String data, Bundle bundle) {
        // The list is cleared first so that a repeated request replaces the cities instead of
        // appending duplicates.
        arrCities.clear();
        arrCities.addAll(Arrays.asList(JsonUtil.parseJsonToBean(data, CitiesListBean[].class)));
        view.onCities();
    }

    @Override
    protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
        // On failure, the previous list and the view's adapter stay as they were, and the view is
        // not called.
        ToastUtil.showToastShort(errMsg);
    }
}
