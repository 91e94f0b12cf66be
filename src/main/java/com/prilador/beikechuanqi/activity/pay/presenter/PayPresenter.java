/*
 * Backs order screens that are both an Activity and an IVipPayView, and answers on that same view.
 * It creates tribe goods orders over the network and pays existing ones through the payment
 * service. Creation shows a loading dialog and reports the new order number. Payment runs in the
 * call itself and chooses onPaySuccess or onPayError from the service's boolean result.
 */
package com.prilador.beikechuanqi.activity.pay.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.prilador.beikechuanqi.activity.vip.view.IVipPayView;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.JsonUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

import java.util.HashMap;

import billing.PayService;

/**
 * Creates orders and pays for them. order is the order to pay, as OrderPayActivity gets it
 * (transaction_no, total, order_type); null where an order is only created.
 */
public class PayPresenter extends BaseModel {
    private IVipPayView view;
    private Bundle order;

    /**
     * The type bounds let one argument serve as both the BaseModel's context and the view.
     */
    public <A extends Activity & IVipPayView> PayPresenter(A activity, Bundle order) {
        super(activity);
        this.view = activity;
        this.order = order;
    }

    /** what 100: a tribe goods order; the answer's order_no reaches onCreateGoodsOrderSucc. */
    public void requestCreateTribeOrder(String areaId, String name, String phone, String address, String goodsCode,
                                        String num, float cash, int beike, String remark) {
        HashMap<String, String> map = new HashMap<>();
        map.put("area_id", areaId);
        map.put("consignee", name);
        map.put("mobile", phone);
        map.put("address", address);
        map.put("goods_code", goodsCode);
        map.put("num", num);
        // Amounts travel as strings: cash 12.5f becomes "12.5" and beike 30 becomes "30".
        map.put("cash", String.valueOf(cash));
        map.put("beike", String.valueOf(beike));
        map.put("remark", remark);
        // failed closes this dialog; success leaves it open and passes on to
        // onCreateGoodsOrderSucc.
        LoadingProcessUtil.getInstance().showProcess(mContext);
        getRequest("https://app.shop-service.example/openapi/opsorder", "order.consumer.createBeikeTribeOrder",
                new BaseModelCallback(100), new String[]{"params"}, map);
    }

    /** Pays the order's cash through the payment service. */
    public void pay() {
        // order_type is stored as a byte; getByte returns 0 when the key is missing or holds
        // another type.
        int orderType = order.getByte("order_type");
        if (PayService.pay(order.getString("transaction_no"), order.getFloat("total"))) {
            view.onPaySuccess(orderType, order);
        } else {
            view.onPayError(orderType);
        }
    }

    @Override
    protected void success(int what, String data, Bundle bundle) {
        // Creation is the only network request here, so every success is read as an order answer,
        // and isVip is always false.
        view.onCreateGoodsOrderSucc(JsonUtil.parseJsonToBean(data, Order.class).order_no, false);
    }

    @Override
    protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(errMsg);
    }

    /**
     * Holds just the order number read from the creation answer.
     */
    private static class Order {
        String order_no;
    }
}
