/*
 * Lists the goods the logged-in member has released, paged and filtered by status (what 100), and
 * applies a status change to one goods item (what 101). BaseModel routes each reply back to
 * success or failed by that code. The list reply is parsed by PublishOrderBean; the status change
 * only reports that it finished.
 */
package com.prilador.beikechuanqi.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.prilador.beikechuanqi.activity.tribe.model.bean.PublishOrderBean;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class PublishOrderModel extends BaseModel {

    private Callback callback;

    public PublishOrderModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }


    public void requestPublishOrder(String status, int page, int size) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("status", status);
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        // The member id is read from the login token on each call, so a logged-in session is
        // needed.
        getRequest("https://app.shop-service.example/openapi/goods", "psGoods.consumer.beikeTribeGoodsRelease", new BaseModel.BaseModelCallback(100), new String[]{"params","page"}, mapParams, getPagesMap(page, size));
    }

    /**
     * Sends the new status and goods id only; no member id is added.
     */
    public void requestHandle(String status, String goods_id) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("status", status);
        mapParams.put("goods_id", goods_id);
        getRequest("https://app.shop-service.example/openapi/goods", "psGoods.consumer.beikeTribeGoodsOperation", new BaseModel.BaseModelCallback(101), new String[]{"params"}, mapParams);
    }


    /**
     * Code 100 builds a PublishOrderBean from the raw data; code 101 ignores the body and just
     * signals success.
     */
    protected void success(@NonNull int what, @NonNull String data, Bundle b) {
        if (callback == null) return;
        switch (what) {
            case 100:
                callback.showPublishOrder(new PublishOrderBean(data).getArrayList());
                break;
            case 101:
                callback.showHandle();
                break;
        }
    }


    /**
     * A failure of either request is forwarded with its what code. error_code is not passed on.
     */
    protected void failed(@NonNull int what, @NonNull String error_code, @NonNull String msg, Bundle b) {
        if (callback == null) return;

        callback.onFail(what, msg);
    }

    public interface Callback {

        void showPublishOrder(ArrayList<PublishOrderBean> arrayList);

        void showHandle();

        void onFail(int what, String msg);
    }
}
