/*
 * Builds a coupon-list request from the logged-in member's id plus the given status and type, and
 * sends it through the inner BaseModel subclass. On success the result replaces the contents of
 * the one shared list, then the view's showData is called; on failure the view's onError gets the
 * request code. The list object is never replaced, only cleared and refilled, so a reference taken
 * earlier from getArrTicketListBean shows the new rows.
 */
package com.prilador.beikechuanqi.activity.ticket.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilador.beikechuanqi.activity.ticket.model.bean.TicketAttrBean;
import com.prilador.beikechuanqi.activity.ticket.view.ITicketView;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the member's coupons of one status and type into a list and tells the view.
 */
public class TicketPresenter2 {

    private ITicketView view;
    /**
     * The same instance for the presenter's whole life; success() clears and refills it in place.
     */
    private ArrayList<TicketAttrBean> arrTicketListBean = new ArrayList<>();
    private TicketModel model = new TicketModel();

    public TicketPresenter2(ITicketView view) {
        this.view = view;
    }

    public ArrayList<TicketAttrBean> getArrTicketListBean() {
        return arrTicketListBean;
    }

    public void requestTicketList(String status, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        map.put("status", status);
        map.put("type", type);
        model.request(map);
    }

    private class TicketModel extends BaseModel {

        TicketModel() {
            super(BApplication.getInstance());
        }

        void request(HashMap<String, String> map) {
            getRequest("https://api.shop.example/openapi/member/ticket", "member.ticket.list",
                    new BaseModelCallback(100), new String[]{"params"}, map);
        }

        @Override
        protected void success(int what, String data, Bundle bundle) {
            // Gson parses the body as a JSON array of TicketAttrBean; a null body makes it return
            // null rather than throw.
            ArrayList<TicketAttrBean> list = new Gson().fromJson(data,
                    new TypeToken<ArrayList<TicketAttrBean>>() {
                    }.getType());
            // Cleared before the null check, so a reply that parses to null leaves an empty list
            // rather than the previous rows.
            arrTicketListBean.clear();
            if (list != null) {
                arrTicketListBean.addAll(list);
            }
            view.showData();
        }

        @Override
        protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
            view.onError(what);
        }
    }
}
