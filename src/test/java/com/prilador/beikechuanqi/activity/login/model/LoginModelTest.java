/*
 * Drives LoginModel against the Backend under Robolectric and checks, as plain strings, each call
 * that reaches its Callback. Each test wraps a request in run, which clears the recorded calls,
 * fires the request, settles the Backend and returns the list for a single assertEquals. The
 * session lives in BApplication and is read back through token(). Later steps in a test therefore
 * depend on what earlier steps stored, such as logging in after register, the changed phone, or
 * the WeChat binding. Some tests also read the Backend's data directly, under its lock, to see
 * what it kept for a member.
 */
package com.prilador.beikechuanqi.activity.login.model;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.activity.login.bean.LoginToken;
import com.prilador.beikechuanqi.activity.order.event.UpdateOrderEvent;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.utils.JsonUtil;
import com.prilador.beikechuanqi.wxapi.model.WXUserInfoBean;
import com.tencent.imsdk.ImService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    /** Records what reaches the Callback, one line a call. */
    public static class Rec implements LoginModel.Callback {
        /**
         * One formatted string per callback, in arrival order; run clears it before every request
         * so each assertion sees only that request's calls.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Holds the what of each UpdateOrderEvent received, which happens only while Rec is
         * registered on the default EventBus.
         */
        final List<Integer> events = new ArrayList<>();

        @Override
        public void onSuccess(int what) {
            calls.add("onSuccess " + what);
        }

        @Override
        public void onFailed(String code, String msg, Bundle b) {
            // The Bundle is left out of the line, so failures compare on code and message alone.
            calls.add("onFailed " + code + " " + msg);
        }

        @Override
        public void getBundle(int what, Bundle b) {
            // Only the Bundle's mobile key is recorded, or null when no Bundle comes;
            // updateToken's answer, for example, is recorded as getBundle 1600 null.
            calls.add("getBundle " + what + " " + (b == null ? null : b.getString("mobile")));
        }

        @Override
        public void goToBindingMobile(String access_token, String openid) {
            calls.add("goToBindingMobile " + access_token + " " + openid);
        }

        @Subscribe
        public void onEvent(UpdateOrderEvent e) {
            events.add(e.what);
        }
    }

    /**
     * JUnit builds a new instance per test, so this recorder and its lists never carry calls from
     * one test into another.
     */
    private final Rec rec = new Rec();
    private LoginModel model;

    @Before
    public void setUp() {
        // Started before the model is built; memberCity and other tests call Backend.start() again
        // to reach its data, so it hands back the running Backend.
        Backend.start();
        model = new LoginModel(RuntimeEnvironment.getApplication(), rec);
    }

    /**
     * Runs one request and returns only the Callback calls it caused, in order.
     */
    private List<String> run(Runnable request) {
        rec.calls.clear();
        request.run();
        // Without settling, answers still in flight would be missing from the returned list.
        Backend.settle();
        return rec.calls;
    }

    /**
     * Reads the session through the application singleton; it is null when nobody is logged in, as
     * wrongPasswordOrUnknownMobileToastsAndFails asserts.
     */
    private static LoginToken token() {
        return BApplication.getInstance().getLoginToken();
    }

    /** Registers a new member with a password; it is then the session. */
    private void register(String mobile, String pwd) {
        // The invite code is passed empty; success must be the single call onSuccess 103. The
        // mobile in the stored token then shows that the new member became the session.
        assertEquals(Arrays.asList("onSuccess 103"), run(() -> model.requestRegister(mobile, pwd, "")));
        assertEquals(mobile, token().getMobile());
    }

    /** The city the stand-in keeps for the member of a mobile. */
    private static String memberCity(String mobile) {
        // Holding the data's lock keeps the members array from changing while it is walked.
        synchronized (Backend.start().data) {
            for (JsonElement e : Backend.start().data.getAsJsonArray("members")) {
                if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                    return e.getAsJsonObject().get("city").getAsString();
                }
            }
        }
        // Reached when no member has the mobile.
        return null;
    }

    @Test
    public void loginStoresTokenPostsEventAndLogsInToIm() {
        // Logging out of ImService first makes the final getLoginUser check prove that this login
        // signed in to IM.
        ImService.logout();
        // Registered only around the request; the finally unregisters, so a failed assertion can't
        // leave Rec subscribed.
        EventBus.getDefault().register(rec);
        try {
            assertEquals(Arrays.asList("onSuccess 102"), run(() -> model.login(Backend.MOBILE, Backend.PASSWORD, null)));
        } finally {
            EventBus.getDefault().unregister(rec);
        }
        assertEquals("10001", token().getMember_id());
        // The token keeps the digest from LoginModel.getMD5Pwd, so this compares against the same
        // function rather than a fixed string.
        assertEquals(LoginModel.getMD5Pwd(Backend.PASSWORD), token().getPasswordMD5());
        // Exactly one UpdateOrderEvent arrived, and its what equals the member id 10001.
        assertEquals(Arrays.asList(10001), rec.events);
        assertEquals("10001", ImService.getLoginUser());
    }

    @Test
    public void wrongPasswordOrUnknownMobileToastsAndFails() {
        // A wrong password and an unknown mobile give different codes, and each also shows its
        // message as a toast.
        assertEquals(Arrays.asList("onFailed password_error 账号不存在或密码错误"),
                run(() -> model.login(Backend.MOBILE, "000000", null)));
        assertEquals("账号不存在或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("onFailed user_not_exist 该账号不存在"),
                run(() -> model.login("13000000000", "123456", null)));
        assertEquals("该账号不存在", ShadowToast.getTextOfLatestToast());
        // Neither failed login stored a token.
        assertEquals(null, token());
    }

    @Test
    public void smsCodeLogsIn() {
        // Asks for a login code; the code is then read from the Backend with smsCode, not from the
        // model.
        assertEquals(Arrays.asList("onSuccess 311"), run(() -> model.getSMSCode(Backend.MOBILE, "login")));
        String code = Backend.smsCode(Backend.MOBILE);
        Bundle b = new Bundle();
        b.putString("mobile", Backend.MOBILE);
        // checkSMSCode hands the caller's Bundle back through getBundle, so its mobile appears in
        // the record.
        assertEquals(Arrays.asList("getBundle 320 " + Backend.MOBILE),
                run(() -> model.checkSMSCode(Backend.MOBILE, code, b)));
        assertEquals(Arrays.asList("onFailed sms_code_error 验证码错误"),
                run(() -> model.loginSMS(Backend.MOBILE, code.equals("000000") ? "111111" : "000000")));
        assertEquals(Arrays.asList("onSuccess 101"), run(() -> model.loginSMS(Backend.MOBILE, code)));
        assertEquals("10001", token().getMember_id());
    }

    @Test
    public void newMobileGetsCode310AndUnknownUserFails312() {
        // For a mobile with no member the code request answers 310, while the known mobile in
        // smsCodeLogsIn gets 311.
        assertEquals(Arrays.asList("onSuccess 310"), run(() -> model.getSMSCode("15100000001", "regist")));
        assertEquals(Arrays.asList("getBundle 312 " + Backend.MOBILE), run(() -> model.requestIsUser(Backend.MOBILE)));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // An unknown mobile fails with code 312 and the mobile itself as the message.
        assertEquals(Arrays.asList("onFailed 312 15100000002"), run(() -> model.requestIsUser("15100000002")));
    }

    @Test
    public void havePwdAnswers1301To1303() {
        // Three mobiles give the three answers; Backend.MOBILE gives 1302.
        assertEquals(Arrays.asList("onSuccess 1301"), run(() -> model.requestHavePwd("13900000002")));
        assertEquals(Arrays.asList("onSuccess 1302"), run(() -> model.requestHavePwd(Backend.MOBILE)));
        assertEquals(Arrays.asList("onSuccess 1303"), run(() -> model.requestHavePwd("15100000003")));
    }

    @Test
    public void registerTwiceFailsAndNewPasswordLogsIn() {
        register("15100000004", "abc123");
        assertEquals(Arrays.asList("onFailed system_mobile_exist_error 该手机号已注册"),
                run(() -> model.requestRegister("15100000004", "abc123", "")));
        // setNewPwd takes the old password, then the new one; the login that follows proves the
        // new one took effect.
        assertEquals(Arrays.asList("onSuccess 700"), run(() -> model.setNewPwd("15100000004", "abc123", "abc456")));
        assertEquals(Arrays.asList("onSuccess 102"), run(() -> model.login("15100000004", "abc456", null)));
    }

    @Test
    public void changePhoneThenResetPasswordBySms() {
        register("15100000005", "abc123");
        // Changing the phone also updates the stored token's mobile, so later steps use the new
        // number.
        assertEquals(Arrays.asList("onSuccess 500"), run(() -> model.requestChangePhone("15100000006")));
        assertEquals("15100000006", token().getMobile());
        // Even with an empty type, the now-known mobile gets 311.
        assertEquals(Arrays.asList("onSuccess 311"), run(() -> model.getSMSCode("15100000006", "")));
        String code = Backend.smsCode("15100000006");
        // Resetting by SMS takes mobile, new password and code, in that order.
        assertEquals(Arrays.asList("onSuccess 600"), run(() -> model.requestForgetRegister("15100000006", "new999", code)));
        assertEquals(Arrays.asList("onSuccess 102"), run(() -> model.login("15100000006", "new999", null)));
    }

    @Test
    public void weChatUnknownGoesToBindingThenBindsAndSignsIn() {
        // Builds the WeChat profile from JSON through the app's own parser, so the bean's fields
        // are filled as the model would receive them.
        WXUserInfoBean wx = JsonUtil.parseJsonToBean("{\"openid\":\"wx-o-7\",\"unionid\":\"wx-u-7\",\"nickname\":\"阿七\","
                + "\"sex\":1,\"province\":\"浙江\",\"city\":\"杭州\",\"country\":\"中国\",\"headimgurl\":\"\"}", WXUserInfoBean.class);
        // No member has this openid yet, so checkWXBinding passes the access token and openid to
        // the binding step instead of logging in.
        assertEquals(Arrays.asList("goToBindingMobile at-7 wx-o-7"), run(() -> model.checkWXBinding("wx-o-7", "wx-u-7", "at-7")));
        register("15100000007", "abc123");
        // Signing in with WeChat binds a mobile while nobody is logged in.
        BApplication.getInstance().clearAllLoginInfo();
        // bindingWX copies the WeChat profile onto the member: the consumer keeps the openid and
        // the Backend's member gets the WeChat city.
        assertEquals(Arrays.asList("onSuccess 1000"), run(() -> model.bindingWX(wx, "15100000007")));
        assertEquals("wx-o-7", BApplication.getInstance().getConsumer().getOpenid());
        assertEquals("杭州", memberCity("15100000007"));
        // Logged out again so that the last checkWXBinding must log in through the binding alone.
        BApplication.getInstance().clearAllLoginInfo();
        assertEquals(Arrays.asList("onSuccess 100"), run(() -> model.checkWXBinding("wx-o-7", "wx-u-7", "at-7")));
        assertEquals("15100000007", token().getMobile());
    }

    @Test
    public void weChatRegisterNeedsTheSmsCode() {
        // This profile has no sex, province or headimgurl, unlike the one in
        // weChatUnknownGoesToBindingThenBindsAndSignsIn.
        WXUserInfoBean wx = JsonUtil.parseJsonToBean("{\"openid\":\"wx-o-8\",\"unionid\":\"wx-u-8\",\"nickname\":\"阿八\","
                + "\"city\":\"宁波\",\"country\":\"中国\"}", WXUserInfoBean.class);
        run(() -> model.getSMSCode("15100000008", "regist"));
        String code = Backend.smsCode("15100000008");
        // Appending a digit makes the code wrong whatever it was.
        assertEquals(Arrays.asList("onFailed sms_code_error 验证码错误"),
                run(() -> model.requestRegisterWX(wx, "15100000008", "pw8888", code + "9", "")));
        assertEquals(Arrays.asList("onSuccess 104"), run(() -> model.requestRegisterWX(wx, "15100000008", "pw8888", code, "")));
        assertEquals("宁波", memberCity("15100000008"));
        // Registering through WeChat also bound the openid, so checkWXBinding logs in at once.
        assertEquals(Arrays.asList("onSuccess 100"), run(() -> model.checkWXBinding("wx-o-8", "wx-u-8", "at-8")));
        assertEquals("15100000008", token().getMobile());
    }

    @Test
    public void updateTokenChecksTheOldToken() {
        // Backend.login() leaves a session whose user token is then sent back to updateToken.
        Backend.login();
        assertEquals(Arrays.asList("getBundle 1600 null"), run(() -> model.updateToken(token().getUser_token())));
        // An unknown token fails with token_error and no Bundle.
        assertEquals(Arrays.asList("onFailed token_error 登录已失效，请重新登录"), run(() -> model.updateToken("tk-none")));
    }
}
