/*
 * Opens the person page in its two forms and checks which buttons show, the three tab titles with
 * their counts and the rows each tab lists. Expected counts are computed from the server's
 * tribe_goods array at run time, since other tests add goods. The own page is opened with
 * person_tag 1 and the logged-in member's id. The seller's page is reached by clicking the store
 * row of an order confirmation, so it arrives with the extras that screen sets.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.tribe.model.bean.PersonHomeBean;
import com.prilador.beikechuanqi.application.BApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A person's page: own (from the "mine" grid) or a seller's (from an order), its three goods tabs. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeActivityTest {

    @Before
    public void setUp() {
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    private static PersonHomeActivity open(Intent intent) {
        PersonHomeActivity activity = Backend.open(PersonHomeActivity.class, intent);
        Backend.settle();
        return activity;
    }

    private static String tab(PersonHomeActivity a, int i) {
        // Reads tab i's title from the tab layout's first child, the strip that holds one view per
        // tab.
        return ((TextView) ((ViewGroup) a.tabLayout_1.getChildAt(0)).getChildAt(i)).getText().toString();
    }

    /** The rows the page lists. */
    private static int rows(PersonHomeActivity a, int page) {
        // The pager is switched and settled first so that the page has loaded before its adapter
        // is counted.
        a.vp.setCurrentItem(page, false);
        Backend.settle();
        // The page's fragment is reached through the pager adapter to get at its recycler.
        PersonHomeFragment f = (PersonHomeFragment) a.vp.getAdapter().instantiateItem(a.vp, page);
        return ((RecyclerView) f.getView().findViewById(R.id.person_home_recycler)).getAdapter().getItemCount();
    }

    /** The member's goods of a status in the server's data (other tests add goods). */
    private static int goods(String memberId, String status) {
        BackendServer server = Backend.start();
        int n = 0;
        // The count is taken under the server data's lock, the same lock the other tests take to
        // read or change it.
        synchronized (server.data) {
            for (JsonElement e : server.data.getAsJsonArray("tribe_goods")) {
                JsonObject g = e.getAsJsonObject();
                // A goods counts only when both its supplier id and its status match exactly.
                if (memberId.equals(g.get("supplier_id").getAsString()) && status.equals(g.get("status").getAsString())) n++;
            }
        }
        return n;
    }

    @Test
    public void ownPageShowsTabsWithCountsAndEachStatusListed() {
        // As the "mine" grid opens it.
        Bundle b = new Bundle();
        b.putInt("person_tag", 1);
        b.putString("person_id", BApplication.getInstance().getLoginToken().getMember_id());
        b.putString("person_name", "贝壳小王");
        b.putString("person_type", "0");
        PersonHomeActivity a = open(new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class).putExtras(b));
        assertEquals(View.VISIBLE, a.person_update.getVisibility());
        assertEquals(View.VISIBLE, a.img_add.getVisibility());
        assertEquals(View.GONE, a.person_call.getVisibility());
        // Only sending and sendOut are counted, and the 全部 tab is expected to show their sum.
        int sending = goods("10001", "sending"), sendOut = goods("10001", "sendOut");
        assertEquals("全部宝贝(" + (sending + sendOut) + ")", tab(a, 0));
        assertEquals("正在送宝贝(" + sending + ")", tab(a, 1));
        assertEquals("已送出宝贝(" + sendOut + ")", tab(a, 2));
        assertEquals(sending, rows(a, 1));
        assertEquals(sendOut, rows(a, 2));
        // Each tab's list holds as many rows as its title counts.
        assertEquals(sending + sendOut, rows(a, 0));

        // Counts set directly: anything over 99 shows as 99+, so all 150 gives 99+, sending 99
        // stays 99 and sendOut 100 gives 99+.
        a.showTitleNum(new Gson().fromJson("{\"all\":150,\"sending\":99,\"sendOut\":100}", PersonHomeBean.TitleNum.class));
        assertEquals("全部宝贝(99+)", tab(a, 0));
        assertEquals("正在送宝贝(99)", tab(a, 1));
        assertEquals("已送出宝贝(99+)", tab(a, 2));
    }

    @Test
    public void sellerPageFromAnOrderShowsCall() {
        Intent confirmIntent = new Intent(RuntimeEnvironment.getApplication(), TribeConfirmOrderActivity.class);
        // The bean names seller 10003 with an empty mobile, which leads to the no-phone toast at
        // the end.
        confirmIntent.putExtra("tribe_bean", new Gson().fromJson("{\"goods_code\":\"G4\",\"title\":\"家用小药箱\",\"pic\":\"\","
                + "\"vip_price\":\"15\",\"beike_credit\":50,\"sale_qty\":3,\"max_buy_qty\":3,\"is_self_goods\":0,"
                + "\"consumerMap\":{\"consumer_id\":\"10003\",\"nick_name\":\"代理老陈\",\"type\":\"8\",\"mobile\":\"\"}}",
                com.prilador.beikechuanqi.activity.tribe.model.bean.TribeDetailBean.class));
        TribeConfirmOrderActivity confirm = Backend.open(TribeConfirmOrderActivity.class, confirmIntent);
        Backend.settle();
        confirm.findViewById(R.id.tribe_confirm_order_store_lay).performClick();
        Backend.settle();
        // The seller's page is opened from the intent that the confirmation's store row started.
        PersonHomeActivity a = open(shadowOf(confirm).getNextStartedActivity());
        // Another member's page shows the call button and hides the update button, the reverse of
        // the own page.
        assertEquals(View.VISIBLE, a.person_call.getVisibility());
        assertEquals(View.GONE, a.person_update.getVisibility());
        assertEquals("代理老陈", a.person_name.getText().toString());
        assertEquals("正在送宝贝(" + goods("10003", "sending") + ")", tab(a, 1));
        a.person_call.performClick();
        Backend.settle();
        assertEquals("暂无联系电话！", ShadowToast.getTextOfLatestToast());
    }
}
