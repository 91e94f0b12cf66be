/*
 * Sends the buyer-side order requests for tribe goods and turns their replies into Callback calls.
 * Each request method builds a parameter map and passes it to BaseModel.getRequest with a what
 * code (100 to 103). Replies come back through success or failed, which switch on that code to
 * choose the Callback method. The member id comes from the app's login token at call time, so
 * these requests need a logged-in user.
 */
package com.prilador.beikechuanqi.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.prilador.beikechuanqi.activity.tribe.model.bean.BuyerOrderBean;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class BuyerOrderModel extends BaseModel {
    private Callback callback;

    public BuyerOrderModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * Fetches the per-status order counts for the tabs; the reply arrives as what 100 and is
     * parsed into a TitleNum.
     */
    public void requestTitleNum() {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_way", "beikeTribeGoods");
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        // The name array is listed in the same order as the maps that follow it, here just
        // "params" with mapParams.
        getRequest("https://app.shop-service.example/openapi/opsorder", "order.consumer.findBeikeTribeOrderStatus", new BaseModel.BaseModelCallback(100), new String[]{"params"}, mapParams);
    }

    public void requestBuyerOrder(String status, int page, int size) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("status", status);
        mapParams.put("order_way", "beikeTribeGoods");
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        // Two names, two maps: "params" goes with the filter map and "page" with the page and size
        // map from getPagesMap.
        getRequest("https://app.shop-service.example/openapi/opsorder", "order.consumer.purchasedBeikeTribeOrderFind", new BaseModel.BaseModelCallback(101), new String[]{"params","page"}, mapParams, getPagesMap(page, size));
    }

    /**
     * Unlike the other requests here, cancelling sends the order id and number but no member id.
     */
    public void requestCancelOrder(String orderId,String orderNo,String remark) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_id", orderId);
        mapParams.put("order_no", orderNo);
        mapParams.put("remark",remark);
        mapParams.put("data_source", "SJLY_01");
        getRequest("https://app.shop-service.example/openapi/opsorder", "order.beikeMallOrderCancelled", new BaseModel.BaseModelCallback(102), new String[]{"params"}, mapParams);
    }


    public void requestSubmitOrder(String orderNo) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_no", orderNo);
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("data_source", "SJLY_01");
        getRequest("https://app.shop-service.example/openapi/opsorder", "order.beikeMallOrderForConfirmReceipt", new BaseModel.BaseModelCallback(103), new String[]{"params"}, mapParams);
    }


    /**
     * Codes 100 and 101 parse data into BuyerOrderBean before calling back; 102 and 103 only
     * signal completion and ignore the body. A code outside 100 to 103 is dropped.
     */
    protected void success(@NonNull int what, @NonNull String data, Bundle b) {
        if (callback == null) return;
        switch (what) {
            case 100:
                callback.showTitleNum(new BuyerOrderBean(data, what).getTitleNum());
                break;
            case 101:
                callback.showBuyerOrder(new BuyerOrderBean(data, what).getArrayList());
                break;
            case 102:
                callback.showCancel();
                break;
            case 103:
                callback.showSubmit();
                break;
        }


    }


    /**
     * Every failure reaches onFail with its what code, so the caller can tell which request
     * failed; error_code and the bundle are not forwarded.
     */
    protected void failed(@NonNull int what, @NonNull String error_code, @NonNull String msg, Bundle b) {
        if (callback == null) return;

        callback.onFail(what, msg);
    }

    /**
     * Each method matches one what code in success, plus onFail for all failures.
     */
    public interface Callback {

        void showTitleNum(BuyerOrderBean.TitleNum titleNum);

        void showBuyerOrder(ArrayList<BuyerOrderBean> arrayList);

        void showCancel();

        void showSubmit();

        void onFail(int what, String msg);
    }
}
