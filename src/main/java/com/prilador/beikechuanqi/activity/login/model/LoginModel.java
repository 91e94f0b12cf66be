/*
 * Builds the account requests behind the login screens (password, SMS and WeChat login,
 * registration, WeChat binding, phone and password changes, SMS code sending and checking, and
 * token renewal) and turns their replies into Callback calls. Each request method fills a
 * parameter map and, where the reply handler needs request data, a Bundle. It then sends them
 * through getRequestUnLogin with a BaseModelCallback tagged by a numeric code. success and failed
 * switch on that code. Login and register codes 100 to 104 store a parsed LoginToken in
 * BApplication, post an order update event and start IM login. Failures map server status strings
 * to toasts, onFailed or goToBindingMobile.
 */
package com.prilador.beikechuanqi.activity.login.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.prilador.beikechuanqi.activity.im.model.IMModel;
import com.prilador.beikechuanqi.activity.login.bean.ConsumerBean;
import com.prilador.beikechuanqi.activity.login.bean.LoginToken;
import com.prilador.beikechuanqi.activity.order.event.UpdateOrderEvent;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.JsonUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.MD5Util;
import com.prilador.beikechuanqi.utils.TestDeviveInfo;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.wxapi.model.WXUserInfoBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel extends BaseModel{
    
    /**
     * Receives every result. When it is null, success drops the reply, including token storage,
     * and failed only closes the loading dialog.
     */
    private Callback callback;
    
    public LoginModel(Context mContext, Callback callback){
        super(mContext);
        this.callback = callback;
    }
    
    /**
     * onSuccess gets the request code or a code derived from it (311, 1301 to 1303). getBundle
     * hands back request data for 312, 320, 1500 and 1600. goToBindingMobile is called when a
     * WeChat login finds no linked account.
     */
    public interface Callback{
        
        void onSuccess(int what);
        void onFailed(String code, String msg, Bundle b);
        void getBundle(int what, Bundle b);
        void goToBindingMobile(String access_token, String openid);
    }
    
    
    /**
     * Tries to log in with a WeChat openid and unionid; the reply code is 100. The Bundle keeps
     * openid and access_token so that failed can pass them to goToBindingMobile on
     * member_not_exist or wechat_not_exist. Its "show" entry makes success set the packet and
     * account flags on the stored token.
     */
    public void  checkWXBinding(String openId, String unionId, String access_token){
        
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("data_source", "wechat_android");
        mapParams.put("device_model", TestDeviveInfo.getDeviceInfo());
        mapParams.put("openid", openId);
        mapParams.put("unionid", unionId);
        
        Bundle b = new Bundle();
        b.putString("show", "show");
        b.putString("openid", openId);
        b.putString("unionid", unionId);
        b.putString("access_token", access_token);
        
        getRequestUnLogin(
                "https://api.shop.example/openapi/consumer/entryfun", "infrastructure.consumerWeChatLogin",
                new BaseModelCallback(100, b), new String[]{"params"}, mapParams);
    
    }
    
    
    /**
     * Links the WeChat profile in bean to mobile. The bean travels in the Bundle so case 1000 of
     * success can copy its openid and unionid into the cached ConsumerBean and into the current
     * token, if there is one.
     */
    public void bindingWX(WXUserInfoBean bean, String mobile){

        Bundle b = new Bundle();
        b.putSerializable("wx_info", bean);
    
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("mobile", mobile);
    
        // user_id is sent only when a token with a non-empty user id exists. When nobody is logged
        // in, the server gets only the mobile and the profile fields.
        if(BApplication.getInstance().getLoginToken() != null && !TextUtils.isEmpty(
                BApplication.getInstance().getLoginToken().getUser_id())){
        
            mapParams.put("user_id",
                    BApplication.getInstance().getLoginToken().getUser_id());
        }
       
        mapParams.put("nickname", bean.getNickname());
        mapParams.put("unionid", bean.getUnionid());
        mapParams.put("country", bean.getCountry());
        mapParams.put("city", bean.getCity());
        mapParams.put("openid", bean.getOpenid());
        mapParams.put("sex", String.valueOf(bean.getSex()));
        mapParams.put("headimgurl", bean.getHeadimgurl());
        mapParams.put("province", bean.getProvince());
    
        getRequestUnLogin(
                "https://api.shop.example/openapi/consumer/entryfun", "infrastructure.userBindingWechat",
                new BaseModelCallback(1000, b), new String[]{"params"}, mapParams);
    }

    /**
     * Puts a fixed prefix before pwd and hashes the result with MD5Util over UTF-8. Every password
     * this class sends goes through here, and success also uses it for the device id stored as the
     * token's mid, so changing the prefix changes all of these values.
     */
    public static String getMD5Pwd(String pwd){
        return MD5Util.MD5Encode("YOUR_PASSWORD_SALT" + pwd, "UTF-8");
    }

    /**
     * Hashes the plain password and delegates to login2 with show set, so the stored token gets
     * showPacket and showAccount set to true.
     */
    public void login(String mobile, String pwd, String invite_code){

        login2(mobile, getMD5Pwd(pwd), invite_code, "show");
    }

    /**
     * Logs in by SMS code with reply code 101. The Bundle has no password key, so success stores
     * an empty passwordMD5 on the token.
     */
    public void loginSMS(String mobile, String sms_code){

        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        b.putString("sms_code", sms_code);
        b.putString("show", "show");

        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("mobile", mobile);
        mapParams.put("sms_code", sms_code);
        mapParams.put("device_type", "Android");

        getRequestUnLogin(
                "https://api.shop.example/openapi/consumer/login", "infrastructure.mobileLogin",
                new BaseModelCallback(101, b), new String[]{"params"}, mapParams);
    }

    /**
     * 登录
     * @param mobile 手机号
     * @param pwdMD5 密码
     * @param show 非空时登录后设置 showPacket/showAccount
     */
    public void login2(final String mobile, String pwdMD5, String invite_code, String show){

        // The hash is kept in the Bundle because success copies it into the stored LoginToken; the
        // server reply does not supply it.
        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        b.putString("password", pwdMD5);
        b.putString("show", show);

        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("mobile", mobile);
        // request_info carries the device id read from the application context.
        mapParams.put("request_info",
                TestDeviveInfo.getDeviceId(BApplication.getInstance().getApplicationContext()));
        mapParams.put("data_source", "local_life");
        mapParams.put("password", pwdMD5);
        // A blank invite code is left out of the request rather than sent empty.
        if(!TextUtils.isEmpty(invite_code)){
            mapParams.put("invite_code", invite_code);
        }
        getRequestUnLogin(
                "https://api.shop.example/openapi/consumer/entryfun", "infrastructure.consumerLogin",
                new BaseModelCallback(102, b), new String[]{"params"}, mapParams);

    }
    //发短信
    /**
     *
     * @param mobile 手机号
     * @param type 短信类型，regist（注册）时附带 terminal 参数
     */
    public void getSMSCode(final String mobile, final String type){

        // The reply comes back as code 310. success raises it to 311 when the server reports
        // userStatus user_exist, so the caller can tell an existing account from a new one.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        // type is left out when empty, and only "regist" adds terminal=consumer; for example, type
        // "login" sends mobile and type only.
        if(!TextUtils.isEmpty(type)){
            hashMap.put("type", type);
        }
        if (TextUtils.equals(type,"regist")) {
            hashMap.put("terminal","consumer");
        }



        getRequestUnLogin("https://api.shop.example/openapi/notify/send_sms_code_lyh", "",
                new BaseModelCallback(310), new String[]{"#"}, hashMap);
    }

    //验证码校验
    public void checkSMSCode(String mobile, String code, Bundle bundle){

        // The caller's bundle comes back unchanged through getBundle(320) on success. On a
        // user_not_exist failure, failed reads its "mobile" entry and passes it to onFailed as the
        // message.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("mobile", mobile);
        mapParams.put("sms_code", code);

        getRequestUnLogin("https://api.shop.example/openapi/notify/valid_sms_code", "",
                new BaseModelCallback(320, bundle), new String[]{"#"}, mapParams);
    }

    public void requestRegister(String mobile, final String pwd, final String invite_code){

        // invite_code is put even when null, so the key is always present. As a result, success
        // logs the invitation_code_register_android analytics event after every registration made
        // from here.
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("invite_code", invite_code);

        HashMap<String, String> mapParams = new HashMap<>();
        // With an empty pwd no password is sent, and success stores an empty passwordMD5 on the
        // token.
        if(!TextUtils.isEmpty(pwd)){

            String pwdMD5 = getMD5Pwd(pwd);
            mapParams.put("password", pwdMD5);
            bundle.putString("password", pwdMD5);
        }
        mapParams.put("mobile", mobile);
        mapParams.put("sms_code", "x");
        mapParams.put("type", "account");
        // Unlike login2, a null or empty invite code is sent as an empty string rather than
        // omitted.
        mapParams.put("invite_code", TextUtils.isEmpty(invite_code) ? "" : invite_code);


        getRequestUnLogin(
                "https://api.shop.example/openapi/consumer/entryfun", "infrastructure.consumerUserRegister",
                new BaseModelCallback(103, bundle), new String[]{"params"}, mapParams);
    }
    
    //更换手机号
    public void requestChangePhone(String mobile) {
        // The new mobile travels in the Bundle; case 500 of success writes it into the stored
        // token and sets that token again.
        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("mobile", mobile);
        // Reads the current token without a null check, so a logged-in session is a precondition.
        mapParams.put("user_id", BApplication.getInstance().getLoginToken().getUser_id());
        getRequestUnLogin(
                "https://api.shop.example/openapi/consumer/entryfun", "infrastructure.loginMobileChange",
                new BaseModelCallback(500, b), new String[]{"params"}, mapParams);
    }
    
    /**
     * 注册
     * @param bean    微信信息
     * @param mobile  手机号
     * @param pwd     密码
     * @param code    验证码
     * @param invite_code   邀请码
     */
    public void requestRegisterWX(final WXUserInfoBean bean, String mobile, String pwd, String code,
            String invite_code){
        
        // Registers with the WeChat profile plus mobile, SMS code and password; reply code 104
        // takes the same token-storing path as the logins. The Bundle has no "show" key, so
        // showPacket and showAccount keep their parsed values. The password is salted and hashed
        // the same way for the Bundle and for the map.
        Bundle bundle = new Bundle();
        bundle.putString("password", getMD5Pwd(pwd));

        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("password", getMD5Pwd(pwd));
        mapParams.put("mobile", mobile);
        mapParams.put("sms_code", code);//短信验证码
        mapParams.put("type", "wechat");//注册方式：微信注册
        mapParams.put("invite_code", invite_code);
    
        mapParams.put("nickname", bean.getNickname());
        mapParams.put("unionid", bean.getUnionid());
        mapParams.put("country", bean.getCountry());
        mapParams.put("city", bean.getCity());
        mapParams.put("openid", bean.getOpenid());
        mapParams.put("sex", String.valueOf(bean.getSex()));
        mapParams.put("headimgurl", bean.getHeadimgurl());
        mapParams.put("province", bean.getProvince());
    
        getRequestUnLogin(
                "https://api.shop.example/openapi/consumer/entryfun", "infrastructure.consumerUserRegister",
                new BaseModelCallback(104, bundle), new String[]{"params"}, mapParams);
    }
    
    //忘记密码
    public void requestForgetRegister(String mobile, String pwd, String code) {        HashMap<String, String> mapParams = new HashMap<>();
        // Reply code 600 only reaches onSuccess; no token or consumer data is touched.
        mapParams.put("mobile", mobile);
        mapParams.put("password", getMD5Pwd(pwd));
        mapParams.put("sms_source", code);
    
        getRequestUnLogin(
                "https://api.shop.example/openapi/consumer/entryfun", "infrastructure.userPasswordReset",
                new BaseModelCallback(600), new String[]{"params"}, mapParams);
       }

    //修改密码
    public void setNewPwd(String mobile,String oldPwd, String newPwd) {
        HashMap<String, String> mapParams = new HashMap<>();
        // user_id comes from the current token, so this needs a login. Both old and new passwords
        // go through the same salted hash as at login.
        mapParams.put("user_id", BApplication.getInstance().getLoginToken().getUser_id());
        mapParams.put("old_password", getMD5Pwd(oldPwd));
        mapParams.put("new_password", getMD5Pwd(newPwd));
        getRequestUnLogin(
                "https://api.shop.example/openapi/consumer/entryfun", "infrastructure.userPasswordChange",
                new BaseModelCallback(700), new String[]{"params"}, mapParams);
    }
    
    //根据手机号查询用户
    public void requestHavePwd(String mobile){
        // Asks whether the account behind mobile has a password. success maps the reply's password
        // field: "Y" becomes 1301, "N" becomes 1302, and anything else, including a missing field,
        // becomes 1303. member_id is added only when the token has one.
        HashMap<String, String> hashMap = new HashMap<>();
        if(BApplication.getInstance().getLoginToken() != null && !TextUtils.isEmpty(
                BApplication.getInstance().getLoginToken().getMember_id())){
    
            hashMap.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        }
        hashMap.put("mobile", mobile);
        getRequestUnLogin("https://api.shop.example/openapi/consumer/entryfun",
               "infrastructure.userFindByMobile", new BaseModel.BaseModelCallback(1300), new String[]{"params"}, hashMap);
    }
    //判断用户是否存在
    public void requestIsUser(String mobile) {
        // Sends a login SMS code with reply code 312. The Bundle's mobile lets success show a
        // toast and hand it back through getBundle. It also lets failed report user_not_exist
        // through onFailed with that mobile as the message.
        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        hashMap.put("type", "login");
        hashMap.put("terminal","consumer");

        getRequestUnLogin("https://api.shop.example/openapi/notify/send_sms_code_lyh", "",
                new BaseModelCallback(312, b), new String[]{"#"}, hashMap);
        
    }

    /**
     * 使用旧令牌登录
     *
     * @param oldToken     旧令牌
     */
    public void updateToken(String oldToken){

        // Reply code 1600 makes success start IM login and hand the callback's bundle to
        // getBundle. No token is parsed or stored here.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("token", oldToken);
    
        getRequestUnLogin(
        "https://api.shop.example/openapi/member", "",
        new BaseModelCallback(1600), new String[]{"params"}, mapParams);

    }




    @Override
    protected void success(int what, String data, final Bundle bundle) {

        if(callback == null){
            return;
        }

        JSONObject root;

        switch (what){

            case 100:
            case 101:
            case 102:
            case 103:
            case 104:

                // Codes 100 to 104 are all logins or registrations whose reply body is parsed as
                // the new LoginToken.
                LoginToken loginToken = JsonUtil.parseJsonToBean(data, LoginToken.class);
                
                // A missing password entry (SMS or WeChat login) stores an empty hash instead of
                // leaving the field unset.
                if(bundle != null && bundle.containsKey("password")){
                    
                    loginToken.setPasswordMD5(bundle.getString("password"));
                }
                else {

                    loginToken.setPasswordMD5("");
                }

                // Only a non-empty "show" sets the flags; login2 called with null or "" leaves
                // them as parsed.
                if(bundle != null && !TextUtils.isEmpty(bundle.getString("show"))){
                    
                    loginToken.setShowPacket(true);
                    loginToken.setShowAccount(true);
                }
    
                // mid is the salted MD5 of the device id, built by the same helper as the
                // passwords.
                loginToken.setMid(getMD5Pwd(TestDeviveInfo.getDeviceId(BApplication.getInstance().getApplicationContext())));
                
                // The token is stored first so that addAlias, the callback and the IM login that
                // follow all run with the new session already in BApplication.
                BApplication.getInstance().setLoginToken(loginToken);
                BApplication.getInstance().addAlias();

                callback.onSuccess(what);
                
                // Posts UpdateOrderEvent with code 10001 on the default EventBus so its
                // subscribers can reload after the login.
                EventBus.getDefault().post(new UpdateOrderEvent(10001));
                  
                // Only requestRegister puts an invite_code key, so the analytics event fires for
                // its registrations alone.
                if(bundle != null && bundle.containsKey("invite_code")){
                    MobclickAgent.onEvent(mContext, "invitation_code_register_android");
                }


                //IM登录
                new IMModel(mContext, null).requestLoginIM();
                

                break;
            case 500:
                // The mobile comes from requestChangePhone's Bundle. The same token object is
                // passed to setLoginToken again after the change.
                String mobile = bundle.getString("mobile");
                BApplication.getInstance().getLoginToken().setMobile(mobile);
                BApplication.getInstance().setLoginToken(BApplication.getInstance().getLoginToken());
                callback.onSuccess(what);
                break;
            
            case 1000:
                
                // A missing cached ConsumerBean is created here, so openid and unionid are kept
                // even before the profile has been loaded.
                if(bundle != null && bundle.containsKey("wx_info")){

                    ConsumerBean cb = BApplication.getInstance().getConsumer();
                    if(cb == null){
                        cb = new ConsumerBean();
                    }
                    
                    cb.setOpenid(((WXUserInfoBean)bundle.getSerializable("wx_info")).getOpenid());
                    cb.setUnionid(((WXUserInfoBean)bundle.getSerializable("wx_info")).getUnionid());

                    BApplication.getInstance().setConsumer(cb);

                    // Bound while nobody is logged in (signing in with WeChat), there is no token yet.
                    LoginToken loginTokenTmp = BApplication.getInstance().getLoginToken();
                    if (loginTokenTmp != null) {
                        loginTokenTmp.setUnion_id(((WXUserInfoBean)bundle.getSerializable("wx_info")).getUnionid());
                    }
                }

                callback.onSuccess(what);
                break;

            case 310:
                try {
                    root = new JSONObject(data);
                    // A reply without userStatus, or with another value, keeps code 310. A body
                    // that is not JSON leaves the callback uncalled.
                    if (root.has("userStatus")) {
                        String userStatus = root.optString("userStatus");
                        if (TextUtils.equals(userStatus,"user_exist")) {
                            what = 311;
                        }
                        callback.onSuccess(what);
                    } else {
                        callback.onSuccess(what);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 312:
                // Without a mobile in the bundle, no toast is shown and no callback follows.
                if(bundle != null && bundle.containsKey("mobile")){
                    ToastUtil.showToastShort("发送成功");
                    callback.getBundle(312, bundle);
                }
                break;
            case 1300:
                try {
                    root = new JSONObject(data);
                    String password = root.optString("password");
                    switch (password){
                        case "Y":
                            callback.onSuccess(1301);
                            break;
                        case "N":
                            callback.onSuccess(1302);
                            break;
                        default:
                            callback.onSuccess(1303);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 320:
                // Returns the caller's bundle from checkSMSCode unchanged.
                this.callback.getBundle(what, bundle);
                break;

            case 700:
            case 600:
                callback.onSuccess(what);
                break;
            case 1500:

                // Marks the bundle with is_user=true before handing it back.
                bundle.putBoolean("is_user", true);
                this.callback.getBundle(what, bundle);
                               break;
            case 1600:
                new IMModel(mContext, null).requestLoginIM();
                this.callback.getBundle(what, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void failed(int what, String statusCode, String message, Bundle b) {

        // The loading dialog is closed even when no callback is set.
        LoadingProcessUtil.getInstance().closeProcess();
    
        if(callback == null){
            return;
        }
    
        // For sending or checking an SMS code, a missing user is reported with the request code as
        // the code and the bundle's mobile as the message; for example, what 312 gives
        // onFailed("312", mobile, b).
        if((what == 312 || what == 320) && TextUtils.equals(statusCode, "user_not_exist")){
            callback.onFailed(String.valueOf(what), b.getString("mobile"), b);
            return;
        }
        
       
        // Status strings are first mapped to small case numbers; any unknown status gets -1 and
        // falls to the default branch.
        int _sta = -1;
        switch (statusCode){
            case "member_not_exist"://用户不存在
                _sta = 0;
                break;
            case "wechat_not_exist"://微信授权绑定手机号
                _sta = 1;
                break;
            case "user_not_exist"://手机账号不存在
                _sta = 2;
                break;
            case "password_error"://密码错误
                _sta = 3;
                break;
            case "mobile_use_busy"://获取短信繁忙
                _sta = 4;
                break;
            case "system_mobile_exist_error"://手机号已存在
                _sta = 5;
                break;
            default:
                _sta = -1;
                break;
        }
        
        
        switch (_sta){
            
            case 0://用户不存在
            case 1://微信授权绑定手机号
                // Only checkWXBinding puts openid in its bundle. Other requests that hit these
                // statuses end with no callback at all, just the closed dialog.
                if(callback != null && b != null && b.containsKey("openid")){
                    callback.goToBindingMobile(b.getString("access_token"), b.getString("openid"));
                }
                break;
            case 2://手机账号不存在
                ToastUtil.showToastShort("该账号不存在");
                callback.onFailed(statusCode, message, b);
                break;
            case 3://账号不存在或密码错误
                ToastUtil.showToastShort("账号不存在或密码错误");
                callback.onFailed(statusCode, message, b);
                break;
            case 4://获取短信繁忙
                // The server message is replaced by a fixed text, which goes both to the toast and
                // to onFailed.
                ToastUtil.showToastShort("您获取过于频繁，请明日再试");
                callback.onFailed(statusCode, "您获取过于频繁，请明日再试", b);
                break;
            case 5://手机已存在
                // No toast here; the caller decides how to show an already registered mobile.
                callback.onFailed(statusCode, message, b);
                break;
                
            default:

                // An empty message skips the toast but still reaches onFailed.
                if(!TextUtils.isEmpty(message)){
                    ToastUtil.showToastShort(message);
                }
                callback.onFailed(statusCode, message, b);
                break;
        }
    } 
}
