/*
 * Checks UserInfoModel's callbacks with a member already logged in through Backend.login(). The
 * anonymous Callback turns each call into one string in calls. run clears that list, fires a
 * request, settles the Backend and returns it. The expected tribe numbers are counted from the
 * Backend's own data with count, so they follow that data rather than fixed numbers.
 */
package com.prilador.beikechuanqi.activity.login.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.activity.mine.model.bean.MyAssetsBean;
import com.prilador.beikechuanqi.application.BApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserInfoModelTest {

    /**
     * Shared by the Callback and run; cleared before each request so an assertion sees only that
     * request's calls.
     */
    private final List<String> calls = new ArrayList<>();
    private UserInfoModel model;

    @Before
    public void setUp() {
        // Logged in before the model exists, so every request carries this session.
        Backend.login();
        model = new UserInfoModel(RuntimeEnvironment.getApplication(), new UserInfoModel.Callback() {
            @Override
            public void onSuccess(int flag) {
                calls.add("onSuccess " + flag);
            }

            @Override
            public void onFailed(String code, String msg) {
                calls.add("onFailed " + code + " " + msg);
            }

            @Override
            public void onUserBalanceSuccess(MyAssetsBean.DataBean bean) {
                // Only the two balances are recorded; the rest of the bean is ignored.
                calls.add("balance " + bean.getBeekeBalance() + " " + bean.getRedBalance());
            }

            @Override
            public void showTribeNum(String releaseGoods, String sellGoods, String buyGoods) {
                calls.add("tribe " + releaseGoods + " " + sellGoods + " " + buyGoods);
            }

            @Override
            public void showUserAgency(String is_agent, String is_Princess, String is_role_status, String member_role_id) {
                calls.add("agency " + is_agent + " " + is_Princess + " " + is_role_status + " " + member_role_id);
            }

            @Override
            public void showMemberId(String member_role_id) {
                calls.add("store " + member_role_id);
            }
        });
    }

    private List<String> run(Runnable request) {
        calls.clear();
        request.run();
        Backend.settle();
        return calls;
    }

    /**
     * Counts the objects in the named array whose key equals value. With drafts false, objects
     * whose status is draft are left out; for two matches, one a draft, it gives 2 with drafts and
     * 1 without. With drafts true the short-circuit never reads status.
     */
    private static int count(String list, String key, String value, boolean drafts) {
        int n = 0;
        for (JsonElement e : Backend.start().data.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            n += value.equals(o.get(key).getAsString()) && (drafts || !"draft".equals(o.get("status").getAsString())) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void customerInfoResolvesRelativeHeadThroughDocUrl() {
        assertEquals(Arrays.asList("onSuccess 120"), run(() -> model.getCustomerInfo()));
        // The head path is resolved against the Backend's url under /doc, giving the url followed
        // by /doc/head/10001.png.
        assertEquals(Backend.start().url() + "/doc/head/10001.png", BApplication.getInstance().getConsumer().getHead_pic_path());
        assertEquals("贝壳小王", BApplication.getInstance().getConsumer().getNick_name());
    }

    @Test
    public void balanceAndTribeCounts() {
        assertEquals(Arrays.asList("balance 1280 15.5"), run(() -> model.getUserBalance()));
        // Released goods skip drafts; sold and bought orders count every status.
        assertEquals(Arrays.asList("tribe " + count("tribe_goods", "supplier_id", "10001", false) + " "
                        + count("tribe_orders", "stores_id", "10001", true) + " " + count("tribe_orders", "member_id", "10001", true)),
                run(() -> model.requestUserTribe()));
    }

    @Test
    public void agencyAndJoinedStore() {
        // An unknown mobile fails with code 150 from getUserAgency, but with user_not_exist from
        // getJoinStore.
        assertEquals(Arrays.asList("agency Y Y official 20003"), run(() -> model.getUserAgency("13700000003")));
        assertEquals(Arrays.asList("onFailed 150 未查询到代理信息"), run(() -> model.getUserAgency("13000000000")));
        assertEquals(Arrays.asList("store 20003"), run(() -> model.getJoinStore("13700000003")));
        assertEquals(Arrays.asList("onFailed user_not_exist 该账号不存在"), run(() -> model.getJoinStore("13000000000")));
    }
}
