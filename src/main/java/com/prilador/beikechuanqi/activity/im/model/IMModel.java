/*
 * Gets an IM user signature from an HTTP service and logs into the IM SDK through
 * PojoLoginManager, and fetches the paged chat-room list, the user's groups and a name change from
 * the same service. The login path is a chain: requestLoginIM() calls requestGetSign, and a 200
 * answer from it feeds the private requestLoginIM(String). The list, name and group requests
 * report through the Callback given at construction. The login path only logs its outcome. Every
 * request is a GET through OkGo, tagged with this model.
 */
package com.prilador.beikechuanqi.activity.im.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.prilador.beikechuanqi.activity.im.view.IMBean;
import com.prilador.beikechuanqi.activity.im.view.IMGroupBean;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.BkConstants;

import dinn.logcat.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import vip.beeke.imlib.uikit.utils.PojoLoginManager;

public class IMModel extends BaseModel {

    /**
     * Gets every result of requestGetList, requestInitName and requestImGroup; the login and
     * logout paths never call it.
     */
    private Callback callback;

    public IMModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 请求登录腾讯云
     */
    public void requestLoginIM(){
        // Step one of login: the logged-in member id is the IM user id the server signs for, and
        // step two runs only when that request answers with code 200.
        String id = BApplication.getInstance().getLoginToken().getMember_id();
        requestGetSign(id);

    }

    /**
     * Reached only from requestGetSign's success branch; it reads the member id again, so the
     * signature and the login id both come from the current login token.
     */
    private void requestLoginIM(String userSig){
        LogUtil.w("TIM, userSig received");
        String id = BApplication.getInstance().getLoginToken().getMember_id();
        // Success and failure are only logged here, so callers of requestLoginIM() learn nothing
        // of the result.
        PojoLoginManager.getInstance().imLogin(id, userSig, new PojoLoginManager.LoginCallback() {
            @Override
            public void onSuccess(String usersig) {
                LogUtil.i("TIM, " + "腾讯云登录成功");
            }

            @Override
            public void onFail(String module, int errCode, String errMsg) {
                LogUtil.e("TIM, " + "腾讯云登录失败（module=" + module + ", errCode=" + errCode + ", errMsg=" + errMsg + ")");
            }
        });
    }

    /**
     * 获取用户秘钥
     * @param msg_member_id 获取参数
     */
    public void requestGetSign(String msg_member_id){
        HashMap<String,String> map = new HashMap<>();
        // The server parameter is named timId, and the same key carries the member id in the other
        // requests.
        map.put("timId", msg_member_id);

        // tag(this) marks the request with this model, the key OkGo uses to cancel requests by
        // tag.
        OkGo.<String>get(BkConstants.URL_GET_TENCENT + BkConstants.GET_URL_GENSIG)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            // optInt gives 0 when "code" is missing, so {"code":200} becomes "200"
                            // and a body without code becomes "0" and is skipped.
                            String code = obj.optInt("code") + "";
                            if(code.equals("200")){
                                JSONObject data = obj.optJSONObject("data");
                                // getString throws JSONException when "usersig" is missing; the
                                // catch below only prints it, and no login follows.
                                String sigStr = data.getString("usersig");
                                requestLoginIM(sigStr);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failures here go only to the base handling; no login is tried.
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * Logout does not touch the callback, so the view hears nothing of it.
     */
    public void requestLogoutIM(){
        PojoLoginManager.getInstance().imLogout();
    }

    /**
     * 聊天室列表
     * @param type 聊天室类型
     * @param page 当前页
     * @param size 每页显示条数
     */
    public void requestGetList(int type,int page,int size){
        HashMap<String,String> map = new HashMap<>();
        map.put("timId",BApplication.getInstance().getLoginToken().getMember_id());
        // status is always sent as "1"; only type, page and size come from the caller, e.g. type
        // 2, page 3, size 20 sends pageNum=3 and pageSize=20.
        map.put("status","1");
        map.put("type", String.valueOf(type));
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(size));

        // Only this request raises the read timeout to 60 seconds.
        OkGo.<String>get(BkConstants.URL_GET_TENCENT + BkConstants.GET_URL_USERGROUPLIST)
                .readTimeOut(60 * 1000)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            String code = obj.optInt("code") + "";
                            // Only code 200 delivers the list. Every other code, and a body that
                            // is no JSON, calls onError.
                            if(code.equals("200")){
                                // The bean built from the whole answer is only a container; its
                                // list holds one IMBean for each element of "rows" and is empty
                                // when there are none.
                                IMBean bean = new IMBean(obj);
                                callback.onIMUserList(bean.getArrayList());
                            }else {
                                callback.onError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onError();
                    }
                });

    }

    /**
     * 初始化名称
     */
    public void requestInitName(String signId, String name){
        HashMap<String,String> map = new HashMap<>();
        // Unlike the other requests, the id comes from the caller, not from the login token.
        map.put("timId",signId);
        map.put("value",name);

        OkGo.<String>get(BkConstants.URL_GET_TENCENT + BkConstants.GET_URL_INITIALIZEPORTRAITSET)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only code 200 is a name set; as in requestGetList, anything else is an error.
                        try {
                            // Compares the int directly, unlike the string compare used elsewhere;
                            // the result is the same.
                            if(new JSONObject(s).optInt("code") == 200){
                                callback.onInitName();
                            }else {
                                callback.onError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onError();
                    }
                });
    }

    public void requestImGroup(){
        HashMap<String,String> map = new HashMap<>();
        // Groups are always queried for the logged-in member.
        map.put("timId",BApplication.getInstance().getLoginToken().getMember_id());

        OkGo.<String>get(BkConstants.URL_GET_TENCENT + BkConstants.GET_URL_QUERYUSERGROUP)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            String code = obj.optInt("code") + "";
                            if(code.equals("200")){
                                // The group list goes to the callback as IMGroupBean parses it
                                // from the answer.
                                IMGroupBean bean = new IMGroupBean(obj);
                                callback.onIMGroup(bean.getArrayList());
                            }else {
                                callback.onError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onError();
                    }
                });
    }

    /**
     * Both BaseModel hooks are empty because every request in this class handles its answer in its
     * own StringCallback.
     */
    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {}

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {}

    /**
     * onInitName tells that requestInitName went through. onError carries no detail. It is used
     * for non-200 codes, for answers that are no JSON and for network failures.
     */
    public interface Callback {
        /**
         * Gets one page of rows, which may be empty when the answer has no "rows".
         */
        void onIMUserList(ArrayList<IMBean> list);
        void onIMGroup(ArrayList<IMGroupBean> arrayList);
        void onInitName();
        void onError();
    }
}
