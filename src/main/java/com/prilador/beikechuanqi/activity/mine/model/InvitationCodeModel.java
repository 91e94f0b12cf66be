/*
 * Asks the server for the logged-in member's invitation code under what 170 and writes it into the
 * session's ConsumerBean. It then signals the callback; showInvitationCode takes no argument, so
 * the code has to be read from the stored consumer. Parse errors and server failures both go to
 * invitationCodeError.
 */
package com.prilador.beikechuanqi.activity.mine.model;

import android.content.Context;
import android.os.Bundle;

import com.prilador.beikechuanqi.activity.login.bean.ConsumerBean;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the member's invitation code and keeps it in the session's ConsumerBean.
 */
public class InvitationCodeModel extends BaseModel {

    public interface CodeCallback {
        void showInvitationCode();

        void showImgTag(String imgTag);

        void invitationCodeError(String errMsg);
    }

    private CodeCallback callback;

    public InvitationCodeModel(Context context, CodeCallback callback) {
        super(context);
        this.callback = callback;
    }

    public void getInvitationCode() {
        HashMap<String, String> map = new HashMap<>();
        // getLoginToken must return a token, so the member has to be logged in before this is
        // called.
        map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequest("https://api.shop.example/openapi/member", "member.invitationCode.get",
                new BaseModelCallback(170), new String[]{"params"}, map);
    }

    @Override
    protected void success(int what, String data, Bundle bundle) {
        try {
            String code = new JSONObject(data).getString("invitation_code");
            ConsumerBean consumer = BApplication.getInstance().getConsumer();
            if (consumer != null) {
                consumer.setInvitationCode(code);
                // The changed bean goes back through setConsumer, so whatever that setter keeps
                // sees the new code.
                BApplication.getInstance().setConsumer(consumer);
            }
            // Reached even when the session has no consumer; in that case the code is parsed but
            // not kept anywhere.
            callback.showInvitationCode();
        } catch (JSONException e) {
            // An answer without a string invitation_code also lands here.
            callback.invitationCodeError("解析错误");
        }
    }

    @Override
    protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
        callback.invitationCodeError(errMsg);
    }
}
