/*
 * Covers the seller side of tribe orders: per-status counts (100), the paged sold-order list
 * (101), the express company list (102), marking an order as shipped (103) and fetching logistics
 * for a shipment (104). Each request method tags its call with one of these codes, and success
 * switches on the same code to parse the reply and call the matching Callback method. The store id
 * comes from the login token on each call.
 */
package com.prilador.beikechuanqi.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.prilador.beikechuanqi.activity.order.bean.OrderDetailV2Bean;
import com.prilador.beikechuanqi.activity.tribe.model.bean.SellOrderBean;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SellOrderModel extends BaseModel {
    private Callback callback;

    public SellOrderModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void requestTitleNum() {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_way", "beikeTribeGoods");
        // Same remote method as the buyer's count request, but the member id is sent as stores_id
        // so counts cover orders sold rather than bought.
        mapParams.put("stores_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequest("https://app.shop-service.example/openapi/opsorder", "order.consumer.findBeikeTribeOrderStatus", new BaseModel.BaseModelCallback(100), new String[]{"params"}, mapParams);

    }


    public void requestSellOrder(String status, int page, int size) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("status", status);
        mapParams.put("order_way", "beikeTribeGoods");
        mapParams.put("stores_id", BApplication.getInstance().getLoginToken().getMember_id());
        // "params" pairs with the filter map and "page" with the page and size map from
        // getPagesMap.
        getRequest("https://app.shop-service.example/openapi/opsorder", "order.consumer.releaseBeikeTribeOrderFind", new BaseModel.BaseModelCallback(101), new String[]{"params","page"}, mapParams, getPagesMap(page, size));
    }

    /**
     * Sends an empty params map; the company list takes no filters.
     */
    public void requestExpressCompany() {
        HashMap<String, String> mapParams = new HashMap<>();
        getRequest("https://app.shop-service.example/openapi/opsorder", "order.consumer.expressCompanyList", new BaseModel.BaseModelCallback(102), new String[]{"params"}, mapParams);
    }

    /**
     * ename, ecode and express_no are the carrier's name and code and the tracking number,
     * typically taken from an entry of the company list plus user input.
     */
    public void requestSendGoods(String orderNo, String ename,String ecode,String express_no) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_type", "0");
        mapParams.put("order_no", orderNo);
        mapParams.put("ename", ename);
        mapParams.put("ecode", ecode);
        mapParams.put("express_no", express_no);
        getRequest("https://app.shop-service.example/openapi/opsorder", "order.consumer.beikeTribeOrderDeliver", new BaseModel.BaseModelCallback(103), new String[]{"params"}, mapParams);
    }

    /**
     * Looks up a shipment by order number, carrier code and tracking number; the reply arrives as
     * what 104.
     */
    public void lookLogisticsInfo(String orderNo, String ecode,String express_no) {

        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_no", orderNo);
        mapParams.put("ecode", ecode);
        mapParams.put("express_no", express_no);
        getRequest("https://app.shop-service.example/openapi/opsorder", "order.consumer.findOrderLogisticsInfo", new BaseModel.BaseModelCallback(104), new String[]{"params"}, mapParams);
    }


    /**
     * Codes 100 to 102 each build a new SellOrderBean from the same data, told by what which part
     * to parse; 103 ignores the body. Unlisted codes are dropped.
     */
    protected void success(@NonNull int what, @NonNull String data, Bundle b) {
        if (callback == null) return;
        switch (what) {
            case 100:
                callback.showTitleNum(new SellOrderBean(data, what).getTitleNum());
                break;
            case 101:
                callback.showSellOrder(new SellOrderBean(data, what).getArrayList());
                break;
            case 102:
                callback.showCompanyList(new SellOrderBean(data, what).getCompanies());
                break;
            case 103:
                callback.SendSuccess();
                break;

            // This reply skips SellOrderBean and is parsed straight into the order-detail
            // logistics bean with JsonUtil.
            case 104:
                //查看物流信息
                OrderDetailV2Bean.DataBean.LogisticsMapBean logisticsMapBean = JsonUtil.parseJsonToBean(data, OrderDetailV2Bean.DataBean.LogisticsMapBean.class);
                this.callback.lookLogisticsInfo(logisticsMapBean);
                break;
        }

    }

    /**
     * Every failure goes to onFail with its what code; error_code and the bundle are not passed
     * on.
     */
    protected void failed(@NonNull int what, @NonNull String error_code, @NonNull String msg, Bundle b) {
        if (callback == null) return;

        callback.onFail(what, msg);
    }

    /**
     * One method per success code from 100 to 104, plus onFail for failures.
     */
    public interface Callback {

        void showTitleNum(SellOrderBean.TitleNum titleNum);

        void showSellOrder(ArrayList<SellOrderBean> arrayList);

        void showCompanyList(ArrayList<SellOrderBean.ExpressCompany> expressCompanyList);

        void SendSuccess();

        void onFail(int what, String msg);

        void lookLogisticsInfo(OrderDetailV2Bean.DataBean.LogisticsMapBean logisticsMapBean);
    }
}
