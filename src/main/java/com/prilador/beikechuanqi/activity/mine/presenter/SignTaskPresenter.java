/*
 * Sends one of two sign methods for the logged-in member through an inner BaseModel and tags each
 * request with its own what. Both answers are parsed into SignInfo, and the what decides whether
 * the view gets onSignSuccess or onSignInfoSuccess. Any failure goes to onFailed with the server's
 * message.
 */
package com.prilador.beikechuanqi.activity.mine.presenter;

import android.content.Context;
import android.os.Bundle;

import com.prilador.beikechuanqi.activity.mine.model.bean.SignInfo;
import com.prilador.beikechuanqi.activity.mine.view.SignTaskView;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.JsonUtil;

import java.util.HashMap;

/**
 * Asks the server for the member's sign-in state and signs the member in for today.
 */
public class SignTaskPresenter {

    /**
     * The what value is the only link between a request and its answer, so each method needs a
     * distinct one.
     */
    private static final int WHAT_INFO = 100;
    private static final int WHAT_SIGN = 101;

    private SignTaskView view;
    private SignModel model;

    public SignTaskPresenter(Context context, SignTaskView view) {
        this.view = view;
        this.model = new SignModel(context);
    }

    public void getSignInfo() {
        model.request("member.sign.info", WHAT_INFO);
    }

    public void gotoSign() {
        model.request("member.sign.in", WHAT_SIGN);
    }

    /**
     * The class is inner, not static, so its callbacks can reach the presenter's view.
     */
    private class SignModel extends BaseModel {

        SignModel(Context context) {
            super(context);
        }

        void request(String method, int what) {
            HashMap<String, String> map = new HashMap<>();
            // Needs a login token; without one this throws before any request is sent.
            map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
            getRequest("https://api.shop.example/openapi/member/sign", method,
                    new BaseModelCallback(what), new String[]{"params"}, map);
        }

        @Override
        protected void success(int what, String data, Bundle bundle) {
            SignInfo info = JsonUtil.parseJsonToBean(data, SignInfo.class);
            if (what == WHAT_SIGN) {
                view.onSignSuccess(info);
            } else {
                // Any what other than WHAT_SIGN is handled here as a state answer.
                view.onSignInfoSuccess(info);
            }
        }

        @Override
        protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
            view.onFailed(errMsg);
        }
    }
}
