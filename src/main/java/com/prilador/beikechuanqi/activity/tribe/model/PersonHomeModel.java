/*
 * Loads a person's tribe goods page: a count request (what 100) and a paged list request (what
 * 101), both filtered by the consumer id the caller passes in. BaseModel delivers each reply to
 * success or failed, which parse it with PersonHomeBean and call the matching Callback method.
 * Nothing is read from the login token, so it can load any user's page given an id.
 */
package com.prilador.beikechuanqi.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.prilador.beikechuanqi.activity.tribe.model.bean.PersonHomeBean;
import com.prilador.beikechuanqi.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonHomeModel extends BaseModel {
    private Callback callback;

    public PersonHomeModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void requestTitleNum(String consumerId) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_way", "beikeTribeGoods");
        // The id is sent as current_login_id even though it comes from the caller, not from the
        // logged-in session.
        mapParams.put("current_login_id", consumerId);
        getRequest("https://app.shop-service.example/openapi/goods", "psGoods.consumer.findBeikeTribeGoodsPersonCount", new BaseModel.BaseModelCallback(100), new String[]{"params"}, mapParams);
    }

    public void requestPersonHomeList(String status, String consumerId, int page, int size) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("status", status);
        mapParams.put("order_way", "beikeTribeGoods");
        mapParams.put("current_login_id", consumerId);
        // "params" pairs with the filter map and "page" with the page and size map, in that order.
        getRequest("https://app.shop-service.example/openapi/goods", "psGoods.consumer.findBeikeTribeGoodsPerson", new BaseModel.BaseModelCallback(101), new String[]{"params","page"}, mapParams, getPagesMap(page, size));
    }


    /**
     * Both codes parse the same raw data into a new PersonHomeBean, told by what which part to
     * fill; other codes are ignored.
     */
    protected void success(@NonNull int what, @NonNull String data, Bundle b) {
        if (callback == null) return;

        switch (what){
            case 100:
                callback.showTitleNum(new PersonHomeBean(data, what).getTitleNum());
                break;
            case 101:
                callback.showPersonHome(new PersonHomeBean(data, what).getArrayList());
                break;
        }
    }


    protected void failed(@NonNull int what, @NonNull String error_code, @NonNull String msg, Bundle b) {
        if (callback == null) return;

        callback.onFail(what, msg);
    }

    public interface Callback {

        void showPersonHome(ArrayList<PersonHomeBean> personHomeBeans);

        void showTitleNum(PersonHomeBean.TitleNum titleNum);

        void onFail(int what, String msg);
    }
}
