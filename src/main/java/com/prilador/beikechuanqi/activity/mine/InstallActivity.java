/*
 * Builds the settings screen and routes its taps to WeChat binding, phone and password changes,
 * the update check, feedback, cache clearing, the about page, the FAQ web page and logout.
 * initView registers with EventBus and creates the three presenters, so every click and callback
 * that uses them relies on it having run. Results come back through the ILoginView, ISMSView and
 * IDownloadAppView callbacks and through EventBus events. These update the binding icons, show
 * toasts, close the loading indicator or open follow-up screens. onDestroy undoes the
 * registration, the pending cache runnable and the WeChat presenter's view.
 */
package com.prilador.beikechuanqi.activity.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.prilador.beikechuanqi.BuildConfig;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.h5.WebViewActivity;
import com.prilador.beikechuanqi.activity.login.InputCodeActivity;
import com.prilador.beikechuanqi.activity.login.SetPWD2Activity;
import com.prilador.beikechuanqi.activity.login.bean.LoginMessage;
import com.prilador.beikechuanqi.activity.login.bean.LoginToken;
import com.prilador.beikechuanqi.activity.login.presenter.LoginPresenter;
import com.prilador.beikechuanqi.activity.login.presenter.SMSPresenter;
import com.prilador.beikechuanqi.activity.login.presenter.WXPresenter;
import com.prilador.beikechuanqi.activity.login.utils.LoginIntentFactory;
import com.prilador.beikechuanqi.activity.login.view.ILoginView;
import com.prilador.beikechuanqi.activity.login.view.ISMSView;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.bean.EventBusBean;
import com.prilador.beikechuanqi.download.CheckVersionPresenter;
import com.prilador.beikechuanqi.download.view.IDownloadAppView;
import com.prilador.beikechuanqi.utils.DataCleanManage;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.MTHSysUtil;
import com.prilador.beikechuanqi.utils.MineJumpUtil;
import com.prilador.beikechuanqi.utils.SignUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.utils.Util;
import com.prilador.beikechuanqi.utils.dialog.BaseDialog;
import com.prilador.beikechuanqi.utils.dialog.ConfirmDialog;
import com.prilador.beikechuanqi.wxapi.model.WXUserInfoBean;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vip.beeke.imlib.uikit.utils.PojoLoginManager;

public class InstallActivity extends BaseV2Activity implements ILoginView, IDownloadAppView, ISMSView {

    @BindView(R.id.install_version_name)
    protected TextView versionName;

    @BindView(R.id.install_wxlogo)
    protected ImageView imgWXLogo;
    @BindView(R.id.activity_install_ico_wx)
    protected ImageView imgWXIco;
    @BindView(R.id.install_binding)
    protected TextView txtBinding;

    /**
     * Drives WeChat authorisation: openWxApp on the bind tap, and requestWXInfo when event 5100
     * brings the code.
     */
    private WXPresenter wxPresenter;
    /**
     * Used both to ask whether a password is set and to bind the WeChat account once
     * onBindingMobile delivers the user info.
     */
    private LoginPresenter loginPresenter;
    /**
     * Only used to request an SMS code again when onError receives code 1301.
     */
    private SMSPresenter mSMSPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_install;
    }

    @BindView(R.id.install_huancun_num)
    protected TextView installHuancunNum;

    /**
     * The no-argument Handler attaches to the thread that builds the activity, the main thread, so
     * the runnable may touch views.
     */
    Handler handler = new Handler();
    /**
     * Posted by clearCache with a 3000 ms delay. It resets the size label to 0KB, closes the
     * loading indicator and shows the success toast. onDestroy removes it so it never runs against
     * a destroyed screen.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            installHuancunNum.setText("0KB");
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort("清除缓存成功");
        }
    };

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        txtTitle.setText("设置");
        // A failure to read the cache size is swallowed, and the label keeps its layout text.
        try {
            installHuancunNum.setText(DataCleanManage.getTotalCacheSize(this));
        } catch (Exception e) {

        }
        // Bound means a consumer exists and has a non-empty openid. The bind tap uses the same
        // test, negated.
        showBindingWX(BApplication.getInstance().getConsumer() != null && !TextUtils.isEmpty(BApplication.getInstance().getConsumer().getOpenid()));
        // Release builds show only the version name; other build types append it, e.g. "1.2.3"
        // becomes "1.2.3-debug".
        if (TextUtils.equals("release", BuildConfig.BUILD_TYPE)) {
            versionName.setText("当前版本 " + Util.getVersionName(this));
        } else {
            versionName.setText("当前版本 " + Util.getVersionName(this) + "-" + BuildConfig.BUILD_TYPE);
        }
        // Each presenter gets this activity as both its context and its callback view.
        wxPresenter = new WXPresenter(this, this);
        loginPresenter = new LoginPresenter(this, this);
        mSMSPresenter = new SMSPresenter(this, this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.install_bangdingwx, R.id.install_xiugaishoujihao, R.id.install_xiugaidenglumima, R.id.install_jiance, R.id.install_fankui,
            R.id.install_huancun, R.id.install_guanyu, R.id.install_tuichu, R.id.install_beeke_no,R.id.install_question})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.install_bangdingwx:
                // Only starts WeChat authorisation when no openid is stored (or no consumer, as in
                // initView). Tapping an already bound account does nothing.
                if (BApplication.getInstance().getConsumer() == null
                        || TextUtils.isEmpty(BApplication.getInstance().getConsumer().getOpenid())) {
                    wxPresenter.openWxApp();
                }
                break;
            case R.id.install_xiugaishoujihao:
                LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 3);
                break;
            case R.id.install_xiugaidenglumima:
                // Without a login token the login has expired, as exitLogin treats it.
                if (BApplication.getInstance().getLoginToken() == null) {
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 102);
                    break;
                }
                // An empty stored password hash sends the question to the presenter with the
                // token's mobile. onError then handles 1301 by requesting an SMS code and 1302 by
                // opening SetPWD2Activity. A stored hash goes straight to SetPWD2Activity.
                if (TextUtils.isEmpty(BApplication.getInstance().getLoginToken().getPasswordMD5())) {
                    loginPresenter.requestUserHasSetPwd("", BApplication.getInstance().getLoginToken().getMobile());
                } else {
                    IntentUtil.gotoActivity(this, SetPWD2Activity.class);
                }
                break;
            case R.id.install_jiance:
                // The indicator shown here is closed by event 6666 in onEventBus. unFindNewVersion
                // only shows a toast.
                LoadingProcessUtil.getInstance().showProcess(this);
                new CheckVersionPresenter(this, true).autoCheckUpdate();
                break;
            case R.id.install_fankui:
                IntentUtil.gotoActivity(this, FeedbackActivity.class);
                break;
            case R.id.install_huancun:
                // 清除缓存
                new ConfirmDialog(this, "是否清除缓存?", new BaseDialog.Callback() {
                    @Override
                    public void btnLeft(Bundle b) {
                        LoadingProcessUtil.getInstance().showProcess(InstallActivity.this, "正在清理...");
                        clearCache();
                    }

                    @Override
                    public void btnRight(Bundle b) {

                    }
                }).show();

                break;
            case R.id.install_guanyu:
                MineJumpUtil.jumpToAboutActivity(0, this);
                break;
            case R.id.install_tuichu:
                // 退出登录
                exitLogin();
                break;
            case R.id.install_beeke_no://贝壳号
                IntentUtil.gotoActivity(this, InstallBeekeNoActivity.class);
                break;
            case R.id.install_question://常见问题
                // Passes the page title and address as extras under the "title" and "url" keys.
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "常见问题");
                bundle1.putString("url", "https://app.vendor.example/openapi/h5/c/questions");
                IntentUtil.gotoActivity(getContext(), WebViewActivity.class, bundle1);
                break;
        }
    }

    @Subscribe
    public void onEventBus(EventBusBean eventBean) {
        // Event 5100 carries the WeChat authorisation code under the bundle key "code" and feeds
        // it to requestWXInfo. Event 6666 shows the up-to-date toast and closes the indicator
        // opened by the update check tap.
        if (eventBean.getWhat() == 5100) {
            wxPresenter.requestWXInfo(eventBean.getBundle().getString("code"));
        } else if (eventBean.getWhat() == 6666) {
            ToastUtil.showToastShort("已经是最新版本了");
            LoadingProcessUtil.getInstance().closeProcess();
        }
    }

    private void exitLogin() {
        // LEFT_CONFIRM makes the left button, btnLeft, the confirming action.
        new ConfirmDialog(this, "确定退出该账户？", "确定", "再想想", BaseDialog.ConfirmType.LEFT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle b) {
                // IM logout runs first on both paths, with or without a token.
                PojoLoginManager.getInstance().imLogout();
                LoginToken userToken = BApplication.getInstance().getLoginToken();
                // Without a token, no logout request is sent. Local login info is cleared, the
                // phone entry screen opens and this screen finishes.
                if (userToken == null) {
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(InstallActivity.this, (byte) 102);

                    BApplication.getInstance().clearAllLoginInfo();
                    logoutEvent();
                    finish();
                    IntentUtil.enterAnim(InstallActivity.this);
                    return;
                }
                // The request carries only the signature parameters SignUtil builds from an empty
                // map.
                PostRequest postRequest = OkGo.post("https://app.vendor.example/openapi/user/logout").tag(this);
                HashMap<String, String> params = new HashMap<>();
                postRequest.params(SignUtil.getSignParams(params)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        EventBus.getDefault().post(new EventBusBean(2002));
                        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("defaultStoresId", "");
                        editor.putString("defaultStoresName", "");
                        editor.commit();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
                // These steps do not wait for the request. Token and login info are cleared, and
                // the screen finishes, whatever the server replies.
                MTHSysUtil.setSharedString("TOKEN_VIP_KEY", "");
                BApplication.getInstance().clearAllLoginInfo();
                ToastUtil.showToastShort(R.string.logout_success);
                logoutEvent();
                finish();
                IntentUtil.enterAnim(InstallActivity.this);
            }

            @Override
            public void btnRight(Bundle b) {
            }
        }).show();
    }

    /**
     * Broadcasts a logged-out LoginMessage. Both logout paths call it after clearing login info.
     */
    private void logoutEvent() {
        EventBus.getDefault().post(new LoginMessage(false, "OTHER"));
    }

    /**
     * Bound: the logo and label are shown, and the ico view becomes INVISIBLE, keeping its space.
     * Unbound: the logo and label are GONE, leaving the layout, and the ico view is shown.
     */
    private void showBindingWX(boolean isBound) {
        if (isBound) {
            imgWXLogo.setVisibility(View.VISIBLE);
            txtBinding.setVisibility(View.VISIBLE);
            imgWXIco.setVisibility(View.INVISIBLE);
        } else {
            imgWXLogo.setVisibility(View.GONE);
            txtBinding.setVisibility(View.GONE);
            imgWXIco.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing failures are only logged. The delayed runnable still reports success, unless the
     * screen is destroyed first.
     */
    private void clearCache() {
        try {
            DataCleanManage.clearAllCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 3000 ms delay is fixed. It starts after clearAllCache has returned, whether or not
        // that call threw.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil.showToastShort("绑定成功");
        MobclickAgent.onEvent(this, "bindingWX");
        showBindingWX(true);
    }

    @Override
    public void onBindingMobile(WXUserInfoBean bean) {
        // Hands the WeChat user info to loginPresenter to bind it to the current account.
        loginPresenter.bindingWX(bean);
    }

    @Override
    public void restartLogin() {
    }

    @Override
    public void requestSMSSuccess(int what) {
        LoadingProcessUtil.getInstance().closeProcess();
        Bundle b1 = new Bundle();
        b1.putByte("activity_type", (byte) 0);
        b1.putString("mobile", BApplication.getInstance().getLoginToken().getMobile());
        IntentUtil.gotoActivity(this, InputCodeActivity.class, b1);
    }

    @Override
    public void requestSMSInputSuccess() {

    }

    @Override
    public void onSMSTick(int secondsUntilFinished) {

    }

    @Override
    public void onSMSFinish() {

    }

    @Override
    public void onError(String code, String msg) {
        // The indicator closes for every code, and codes other than 1301 and 1302 do nothing more.
        // For 1301 it is reopened while an SMS code is requested with the RESTART type.
        LoadingProcessUtil.getInstance().closeProcess();
        switch (code) {
            case "1301":
                LoadingProcessUtil.getInstance().showProcess(this);
                mSMSPresenter.requestSMS(SMSPresenter.SMSType.RESTART, BApplication.getInstance().getLoginToken().getMobile());
                break;
            case "1302":
                IntentUtil.gotoActivity(this, SetPWD2Activity.class);
                break;
        }
    }

    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops a pending cache toast from touching this screen.
        // Unregistering pairs with the register call in initView.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        wxPresenter.onDetachView();
    }

    @Override
    public Context getContext() {
        // Gives the view interfaces and the FAQ intent this activity as their context.
        return this;
    }

    @Override
    public void findNewVersion(int versionCode, String versionName, long appSize, String appChangeInfo) {

    }

    @Override
    public void unFindNewVersion() {
        // This callback only shows the toast. Event 6666 also closes the loading indicator.
        ToastUtil.showToastShort("已经是最新版本了");

    }

    @Override
    public void onStartDownload() {
        ToastUtil.showToastShort("开始下载");

    }

    @Override
    public void onPercent(int percent) {

    }

    @Override
    public void onFailDownload() {
        ToastUtil.showToastShort("下载失败");

    }

    @Override
    public void onStopDownload() {

    }

    @Override
    public void exitApp() {

    }
}
