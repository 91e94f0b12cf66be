/*
 * Loads data about the logged-in user: profile, asset balance, counts of three kinds of goods,
 * agent status and the member id of a joined store. Each result is handed to Callback. Every
 * request goes through getRequest tagged with a code from 120 to 160, which success switches on.
 * The member-scoped requests read member_id from BApplication's login token and so need a
 * logged-in session. Only the profile reply is stored, as the ConsumerBean in BApplication; the
 * other replies go straight to the callback. Failures close the loading dialog before they are
 * reported.
 */
package com.prilador.beikechuanqi.activity.login.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.prilador.beikechuanqi.activity.login.bean.ConsumerBean;
import com.prilador.beikechuanqi.activity.mine.model.bean.MyAssetsBean;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.JsonUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoModel extends BaseModel{
    
    /**
     * With a null callback, both reply handlers do nothing except close the loading dialog on
     * failure.
     */
    private Callback callback;
    
    public UserInfoModel(Context context, Callback callback){
        super(context);
        this.callback = callback;
    }

    public interface Callback{
        void onSuccess(int flag);
        void onFailed(String code, String msg);
        void onUserBalanceSuccess(MyAssetsBean.DataBean myInFoBean);
        void showTribeNum(String releaseGoods,String sellGoods,String buyGoods);  //显示贝壳仓数量
        void showUserAgency(String is_agent,String is_Princess,String is_role_status,String member_role_id);  //显示是否代理（或者总代理）
        void showMemberId(String member_role_id);  //显示入住门店的memberId
        
    }
    
    public void getCustomerInfo(){
    
        HashMap<String, String> mapParams = new HashMap<>();
    
        // Reads the token without a null check, so the caller must be logged in; this holds for
        // the balance and goods requests too.
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
    
        getRequest("https://api.shop.example/openapi/member",
                "member.consumerFind_v1", new BaseModelCallback(120), new String[]{"params"}, mapParams);
    }

    public void getUserBalance(){
        HashMap<String, String> map = new HashMap<>();
        map.put("member_id",BApplication.getInstance().getLoginToken().getMember_id());
        getRequest(
                "https://api.shop.example/openapi/member/assetquery", "consumer.consumerFdMemberAsset",
                new BaseModelCallback(130), new String[]{"params"}, map);
    }

    public void requestUserTribe(){
        HashMap<String,String> map = new HashMap<>();
        map.put("order_way","beikeTribeGoods");
        map.put("member_id",BApplication.getInstance().getLoginToken().getMember_id());
        getRequest(
                "https://api.shop.example/openapi/opsorder", "order.consumer.findBeikeTribeTransaction",
                new BaseModelCallback(140), new String[]{"params"}, map);
    }
    
    /**
     * Queries by login name instead of member id, so it does not depend on the token.
     */
    public void getUserAgency(String userName){
        HashMap<String,String> map = new HashMap<>();
        map.put("login_name",userName);
        getRequest(
                "https://api.shop.example/openapi/member", "Company.Agent.Account.Info",
                new BaseModelCallback(150), new String[]{"params"}, map);
    }

    /**
     * Reply 160 gives showMemberId an empty string when member_id is missing from the body.
     */
    public void getJoinStore(String mobile) {  //获取门店的memberId
        HashMap<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("source_type","apply");
        getRequest(
                "https://api.shop.example/openapi/shellstreets/stores", "member.stores.apply.beikeMon",
                new BaseModelCallback(160), new String[]{"params"}, map);
    }


    @Override
    protected void success(int what, String data, Bundle bundle) {
        
        if(callback == null){
            return;
        }

        ConsumerBean cb;
        JSONObject root;
        JSONObject docUrl;

        switch (what){
            case 120:

                try {

                    cb = JsonUtil.parseJsonToBean(data, ConsumerBean.class);

                    
                    // A body that does not parse into a ConsumerBean ends handling with no
                    // callback.
                    if(cb == null){
                        return;
                    }

                    // 头像为相对路径时，从 doc_url 中取完整地址
                    if(cb.getHead_pic_path() != null && !cb.getHead_pic_path().startsWith("http")){
                    
                        root = new JSONObject(data);
    
    
                        docUrl = root.optJSONObject("doc_url");
                        // The relative path is used as a key into doc_url. For example, path
                        // "a.jpg" with doc_url {"a.jpg": full address} becomes that full address,
                        // while a key absent from doc_url turns the path into an empty string. An
                        // empty doc_url keeps the relative path.
                        if(docUrl != null && !TextUtils.equals("{}", docUrl.toString())){

                            cb.setHead_pic_path(docUrl.optString(cb.getHead_pic_path()));
                        }
                    }
                    // Stored before onSuccess so the caller can read the fresh profile from
                    // BApplication.
                    BApplication.getInstance().setConsumer(cb);
                    callback.onSuccess(what);
                    
                } catch (JSONException e) {

                    e.printStackTrace();
                    callback.onFailed("JSON-ERROR", "解析错误");
                }
                
                break;
            case 130:
                MyAssetsBean.DataBean myInFoBean = JsonUtil.parseJsonToBean(data,MyAssetsBean.DataBean.class);
                if (callback != null){
                    callback.onUserBalanceSuccess(myInFoBean);
                }

                break;
            case 140:

                try {
                    JSONObject json = new JSONObject(data);
                    // getString, unlike the optString calls below, throws on a missing count, and
                    // that reaches onFailed as JSON-ERROR.
                    String release_tribe_num = json.getString("releaseGoods");
                    String sell_tribe_num = json.getString("sellGoods");
                    String buy_tribe_num = json.getString("buyGoods");
                    callback.showTribeNum(release_tribe_num,sell_tribe_num,buy_tribe_num);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailed("JSON-ERROR", "解析错误");
                }

                break;

            //显示是否代理（或者总代理）
            case 150:

                try {
                    JSONObject json = new JSONObject(data);
                    // Missing fields arrive as empty strings. is_beike_princess fills the
                    // is_Princess argument, and a body that is not JSON gives no callback.
                    String is_agent = json.optString("is_agent");  //是否是代理
                    String joinStore = json.optString("is_beike_princess");
                    String role_status = json.optString("role_status");  //代理状态
                    String member_role_id = json.optString("member_id");
                    callback.showUserAgency(is_agent,joinStore,role_status,member_role_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            
            case 160:
                try {
                    JSONObject json = new JSONObject(data);
                    String memberId = json.optString("member_id");
                    callback.showMemberId(memberId);  //获取入住后门店的memberId
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
           
        }
    }

    @Override
    protected void failed(int what, String statusCode, String message, Bundle b) {
        LoadingProcessUtil.getInstance().closeProcess();
        if(callback == null){
            return;
        }

        // For the agent query, the request code replaces the server status, so onFailed receives
        // "150" with the server message.
        if (what == 150) {
            callback.onFailed(what+"",message);
        }else {
            callback.onFailed(statusCode, message);
        }
    }
}
