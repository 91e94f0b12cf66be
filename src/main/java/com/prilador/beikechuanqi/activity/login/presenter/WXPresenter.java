/*
 * Drives the WeChat sign-in in three steps that must run in order. openWxApp hands an
 * authorisation request to the WeChat app, and requestWXInfo(code) chains two GETs of WeChat's web
 * API, the access-token exchange and then the user-info query. The result goes to
 * LoginModel.checkWXBinding, and LoginModel answers back through the Callback methods below. All
 * steps share the view, which onDetachView nulls so that late answers are dropped, and userInfo,
 * which the user-info answer fills in before the binding check reads it.
 */
package com.prilador.beikechuanqi.activity.login.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.prilador.beikechuanqi.activity.login.model.LoginModel;
import com.prilador.beikechuanqi.activity.login.view.ILoginView;
import com.prilador.beikechuanqi.utils.JsonUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.wxapi.model.WXUserInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * WeChat sign-in: asks the WeChat app for authorisation (its code comes back as EventBus event
 * 5100), trades the code for a token and the user's info through WeChat's web API, then asks the
 * server whether a member is bound to that WeChat account: if so the view is logged in, else it
 * hears onBindingMobile with the user's info.
 */
public class WXPresenter implements LoginModel.Callback {

    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String WX_API = "https://api.weixin.qq.com/sns/";

    private ILoginView view;
    private final IWXAPI api;
    private final LoginModel model;
    /**
     * Set only by the user-info answer, just before checkWXBinding, and read by goToBindingMobile;
     * it stays null until a user-info answer has arrived.
     */
    private WXUserInfoBean userInfo;

    public WXPresenter(Activity activity, ILoginView view) {
        this.view = view;
        this.api = WXAPIFactory.createWXAPI(activity, APP_ID);
        this.model = new LoginModel(activity, this);
    }

    public void openWxApp() {
        // Without the WeChat app nothing is sent and only a toast is shown, so no code will ever
        // reach requestWXInfo.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToastShort("您还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what lets the later userinfo call return the profile and
        // not only an openid.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    public void requestWXInfo(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", APP_ID);
        params.put("secret", APP_SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        get("oauth2/access_token", params, new Answer() {
            @Override
            void onAnswer(JSONObject token) throws JSONException {
                // Kept final because the inner user-info answer passes this same token on to
                // checkWXBinding.
                final String accessToken = token.getString("access_token");
                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", accessToken);
                params.put("openid", token.getString("openid"));
                get("userinfo", params, new Answer() {
                    @Override
                    void onAnswer(JSONObject info) {
                        // Must run before checkWXBinding, because goToBindingMobile reports this
                        // stored bean.
                        userInfo = JsonUtil.parseJsonToBean(info.toString(), WXUserInfoBean.class);
                        model.checkWXBinding(userInfo.getOpenid(), userInfo.getUnionid(), accessToken);
                    }
                });
            }
        });
    }

    /** The screen is gone: later answers are dropped. */
    public void onDetachView() {
        view = null;
    }

    private abstract class Answer {
        abstract void onAnswer(JSONObject o) throws JSONException;
    }

    /** A GET of WeChat's web API, whose errors come as {"errcode":…,"errmsg":…}. */
    private void get(String path, HashMap<String, String> params, final Answer answer) {
        // Every request is tagged with this presenter, and its answer comes back through the
        // StringCallback below.
        OkGo.get(WX_API + path).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                try {
                    JSONObject o = new JSONObject(data);
                    // WeChat reports API errors inside a normal response body, so an error arrives
                    // here in onSuccess and not in onError.
                    if (o.has("errcode")) {
                        failed(o.optString("errmsg"));
                    } else if (view != null) {
                        answer.onAnswer(o);
                    }
                } catch (JSONException e) {
                    // Covers both a body that is not JSON and a key missing in onAnswer, because
                    // getString throws for an absent access_token or openid.
                    failed(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The exception may be null, in which case the view gets an empty message.
                failed(e == null ? "" : e.getMessage());
            }
        });
    }

    /**
     * The loading dialog is closed and the toast shown even after detaching; only the view
     * callback is guarded.
     */
    private void failed(String msg) {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort("获取微信信息失败");
        if (view != null) {
            view.onError("wx_error", msg);
        }
    }

    @Override
    public void onSuccess(int what) {
        if (view != null) {
            view.onLoginSuccess();
        }
    }

    @Override
    public void onFailed(String code, String msg, Bundle b) {
        if (view != null) {
            view.onError(code, msg);
        }
    }

    /**
     * LoginModel's bundle results are not used by this flow.
     */
    @Override
    public void getBundle(int what, Bundle b) {
    }

    /**
     * Both arguments are ignored, and the view gets the stored userInfo with all of the user's
     * fields.
     */
    @Override
    public void goToBindingMobile(String access_token, String openid) {
        if (view != null) {
            view.onBindingMobile(userInfo);
        }
    }
}
