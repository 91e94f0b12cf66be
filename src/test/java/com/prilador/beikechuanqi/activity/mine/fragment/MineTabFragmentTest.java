/*
 * Checks the home screen's 我的 tab. Logged in, it covers profile text, balances, tribe counts, grid
 * entries and the unread badge, plus the head picture, the agent variant, which taps open which
 * screens online and offline, and fetching a missing invitation code from the sign row. Logged
 * out, it checks that no request is sent. openTab builds MainV3Activity through a controller, taps
 * bottom-bar child 2 and keeps the view of the fragment tagged tab2, which text, grid, tapGrid and
 * click search. Tests call Backend.login before openTab when they need a member, and tearDown
 * destroys the controller.
 */
package com.prilador.beikechuanqi.activity.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lzy.okgo.OkGo;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.MainV3Activity;
import com.prilador.beikechuanqi.activity.collect.BkCollectGoodsActivity;
import com.prilador.beikechuanqi.activity.mine.BeikeMonEquityActivity;
import com.prilador.beikechuanqi.activity.mine.BkSignTaskActivity;
import com.prilador.beikechuanqi.activity.mine.InstallActivity;
import com.prilador.beikechuanqi.activity.mine.model.bean.MyMineBean;
import com.prilador.beikechuanqi.activity.tribe.PersonHomeActivity;
import com.prilador.beikechuanqi.activity.vip.BeeKeActivity;
import com.prilador.beikechuanqi.application.BApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTabFragmentTest {

    private ActivityController<MainV3Activity> controller;
    private MainV3Activity activity;
    /**
     * The view of the fragment tagged tab2, set by openTab; every lookup helper searches it.
     */
    private View root;

    /** A live activity stays registered on the EventBus, which outlasts the test. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Starts the home screen and taps its "我的" tab. */
    private void openTab() {
        Backend.start();
        controller = Robolectric.buildActivity(MainV3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainV3Activity.class)).setup();
        activity = controller.get();
        Backend.settle();
        ((ViewGroup) activity.findViewById(R.id.main_v3_bottom_bar)).getChildAt(2).performClick();
        // Tag tab2 pairs with bottom-bar child 2; the sign-in tab test uses child 1 and tab1.
        root = activity.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private List<String> grid() {
        GridView grid = root.findViewById(R.id.fm_my_item_grid);
        List<String> names = new ArrayList<>();
        // The adapter is checked on each pass, so a grid with no adapter yields an empty list; the
        // logged-out test relies on that.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            names.add(((MyMineBean) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private void tapGrid(String name) {
        GridView grid = root.findViewById(R.id.fm_my_item_grid);
        // The name must be present: indexOf gives -1 otherwise, and the adapter is then asked for
        // position -1.
        int i = grid().indexOf(name);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        // Only the main looper is idled, not Backend.settle, so a tap that waits on a reply is
        // settled separately by the tests that need it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String next() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, which the offline check uses.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The rows of a data list whose field is the seeded member's id, drafts left out. */
    private static int count(String list, String field) {
        int n = 0;
        for (JsonElement e : Backend.start().data.getAsJsonArray(list)) {
            JsonObject row = e.getAsJsonObject();
            // A row counts when its field is "10001" and its status is not "draft". Comparing as a
            // JsonPrimitive means a row with no status counts. For example, a tribe_goods row with
            // supplier_id "10001" and status "draft" adds 0. Every row must have the field, or
            // getAsString on null throws.
            n += "10001".equals(row.get(field).getAsString()) && !new JsonPrimitive("draft").equals(row.get("status")) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void loggedInShowsProfileBalancesTribeCountsThenTheGrid() {
        Backend.login();
        openTab();
        Backend.settle();
        assertEquals("贝壳小王", text(R.id.my_name));
        assertEquals("超级会员", text(R.id.my_vip));
        assertEquals(activity.getResources().getColor(R.color.my_vip),
                ((TextView) root.findViewById(R.id.my_vip)).getCurrentTextColor());
        assertEquals(Backend.MOBILE, text(R.id.my_phone));
        // Shell balance, small change, follows and favourites, joined in one string: 1280, 15.5, 5
        // and 12.
        assertEquals("1280 15.5 5 12", text(R.id.my_beike_num) + " " + text(R.id.my_lingqian_num) + " "
                + text(R.id.my_attention_num) + " " + text(R.id.my_collect_num));
        // The expected counts are computed from the same data, so adding tribe rows does not
        // require editing this assertion.
        assertEquals(count("tribe_goods", "supplier_id") + " " + count("tribe_orders", "stores_id") + " "
                + count("tribe_orders", "member_id"),
                text(R.id.fm_my_publish_num) + " " + text(R.id.fm_my_sell_num) + " " + text(R.id.fm_my_buy_num));
        // The full grid, in order, for the seeded member.
        assertEquals("[我的部落, 熟么, 贝壳号, 我的订单, 优惠劵, 在线客服, 商户管理, 商务合作, 老用户签到, 礼包专区, 贝壳妈妈]",
                grid().toString());
        // The unread messages count on the message button.
        ViewGroup frame = (ViewGroup) root.findViewById(R.id.fm_my_msg).getParent();
        // The badge is the last child of the message button's parent; the seeded member has 2
        // unread messages.
        assertEquals("2", ((QBadgeView) frame.getChildAt(frame.getChildCount() - 1)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headPictureComesFromTheServer() throws InterruptedException {
        Backend.login();
        openTab();
        Backend.settle();
        ImageView pic = root.findViewById(R.id.my_pic);
        // Glide fetches and decodes on its own threads; until then the placeholder colour shows.
        for (int i = 0; i < 500 && !(pic.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap head = ((BitmapDrawable) pic.getDrawable()).getBitmap();
        assertEquals(0xFF3F7FBF, head.getPixel(head.getWidth() / 2, head.getHeight() / 2));
    }

    @Test
    public void anAgentGetsAgencyManagement() {
        Backend.login("13700000003", "888888");
        openTab();
        Backend.settle();
        // For the seeded member, position 7 holds 商务合作; this member sees 代理商管理 there and the 区域代理商
        // label.
        assertEquals("代理商管理", grid().get(7));
        assertEquals("区域代理商", text(R.id.my_vip));
    }

    @Test
    public void tapsOpenTheirScreensAndNothingOffline() {
        Backend.login();
        openTab();
        Backend.settle();
        // A screen the manifest does not declare can't be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapGrid("贝壳妈妈");
        assertEquals(BeikeMonEquityActivity.class.getName(), next());
        tapGrid("我的部落");
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), person.getComponent().getClassName());
        // The tribe entry opens the member's own home page, with person_id 10001.
        assertEquals("10001", person.getStringExtra("person_id"));
        click(R.id.my_shezhi);
        assertEquals(InstallActivity.class.getName(), next());
        click(R.id.my_collect);
        assertEquals(BkCollectGoodsActivity.class.getName(), next());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the tab treat the device as offline, so both taps below must
        // start nothing and toast 请检查网络再试.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(R.id.my_collect);
        tapGrid("我的部落");
        assertEquals("请检查网络再试", ShadowToast.getTextOfLatestToast());
        // Earlier next calls consumed every intent started online, so a null here means the
        // offline taps started nothing.
        assertNull(next());
    }

    @Test
    public void signTaskWithoutInvitationCodeFetchesOne() {
        Backend.login();
        JsonObject member = Backend.start().data.getAsJsonArray("members").get(0).getAsJsonObject();
        synchronized (Backend.start().data) {
            member.addProperty("invitationCode", "");
        }
        openTab();
        Backend.settle();
        // The profile is loaded with the blank code before the sign row is tapped.
        assertEquals("", BApplication.getInstance().getConsumer().getInvitationCode());
        click(R.id.fm_my_sign_layout);
        assertEquals(BkSignTaskActivity.class.getName(), next());
        // Settling after the screen starts lets the code request finish; then both the profile and
        // the member row hold BK10001.
        Backend.settle();
        assertEquals("BK10001", BApplication.getInstance().getConsumer().getInvitationCode());
        assertEquals("BK10001", member.get("invitationCode").getAsString());
    }

    @Test
    public void loggedOutSendsNoRequest() {
        openTab();
        // Nothing is settled after opening, so any request the logged-out tab made would still be
        // running or queued in OkGo's dispatcher.
        assertEquals(0, OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount()
                + OkGo.getInstance().getOkHttpClient().dispatcher().queuedCallsCount());
        assertEquals("", text(R.id.my_name));
        assertFalse(grid().contains("我的部落"));
        click(R.id.my_beike);
        // Both balance rows open BeeKeActivity even when logged out.
        assertEquals(BeeKeActivity.class.getName(), next());
        click(R.id.my_lingqian);
        assertEquals(BeeKeActivity.class.getName(), next());
    }
}
