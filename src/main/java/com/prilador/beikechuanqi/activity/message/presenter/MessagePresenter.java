/*
 * Asks the server for the logged-in member's unread message count under what 4400 and hands it to
 * the view as int "sum" in a fresh Bundle. The request sends an empty parameter map, and failures
 * reach no callback at all.
 */
package com.prilador.beikechuanqi.activity.message.presenter;

import android.os.Bundle;

import com.prilador.beikechuanqi.activity.message.view.IMessageListView;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;

import java.util.HashMap;

/**
 * The logged-in member's unread messages: whatBundle(4400) with their count as int "sum". Without
 * a login the server refuses and nothing is shown.
 */
public class MessagePresenter extends BaseModel {
    private final IMessageListView view;

    public MessagePresenter(IMessageListView view) {
        super(BApplication.getInstance());
        this.view = view;
    }

    public void requestUnreadCount() {
        getRequest("https://api.shop.example/openapi/member", "member.message.unreadCount",
                new BaseModelCallback(4400), new String[]{"params"}, new HashMap<String, String>());
    }

    @Override
    protected void success(int what, String data, Bundle bundle) {
        Bundle b = new Bundle();
        // data is the raw answer body and must be a bare integer, so an answer of "3" becomes sum
        // 3.
        b.putInt("sum", Integer.parseInt(data));
        view.whatBundle(what, b);
    }

    @Override
    protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
    }
}
