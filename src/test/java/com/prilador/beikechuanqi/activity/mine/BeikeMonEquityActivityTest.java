/*
 * Drives the 贝壳妈妈 equity screen under Robolectric and checks four things: its title, its circle
 * section, and where the invite, share and buy rows lead. It does so for a logged-out visitor, for
 * the member logging in as 13700000003, and for the seeded member reached through the home
 * screen's third bottom-bar tab. Every test opens the screen through open, which stores the
 * activity that click and next then act on. tearDown asks Backend to close the screens after each
 * test. Edits to the seeded member's JSON row happen inside a block synchronized on Backend's data
 * object.
 */
package com.prilador.beikechuanqi.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.MainV3Activity;
import com.prilador.beikechuanqi.activity.login.SetPhoneActivity;
import com.prilador.beikechuanqi.activity.mine.model.bean.MyMineBean;
import com.prilador.beikechuanqi.activity.pay.PayMoneyActivity;
import com.prilador.beikechuanqi.utils.dialog.ConfirmDialog;
import com.prilador.beikechuanqi.utils.dialog.ShareDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeikeMonEquityActivityTest {

    /**
     * Set only by open, so click and next throw a NullPointerException until a test has opened the
     * screen.
     */
    private BeikeMonEquityActivity activity;

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included, so a screen left open by one
        // test does not carry into the next.
        Backend.closeScreens();
    }

    private void open(Intent intent) {
        // Each call replaces the field, so when a test opens twice (as the title test does) later
        // clicks and next calls act on the newer screen.
        activity = Backend.open(BeikeMonEquityActivity.class, intent);
        // Settling before returning lets every caller assert on the screen straight after open.
        Backend.settle();
    }

    private Intent intent() {
        // A bare intent with no extras; the title test shows the title then reads 贝壳妈妈权益 rather
        // than the mon_tag variant.
        return new Intent(RuntimeEnvironment.getApplication(), BeikeMonEquityActivity.class);
    }

    /** Logs the seeded member in and opens this screen the way the "贝壳妈妈" grid entry does. */
    private void openFromMineTab() {
        Backend.login();
        // setup() takes the home activity through create, start and resume before the tab is
        // tapped.
        ActivityController<MainV3Activity> controller = Robolectric.buildActivity(MainV3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainV3Activity.class)).setup();
        MainV3Activity home = controller.get();
        Backend.settle();
        ((ViewGroup) home.findViewById(R.id.main_v3_bottom_bar)).getChildAt(2).performClick();
        Backend.settle();
        GridView grid = home.findViewById(R.id.fm_my_item_grid);
        // The grid is scanned by name rather than by position because its entries depend on who is
        // logged in; if no entry is named 贝壳妈妈, nothing is clicked and the intent below is null.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("贝壳妈妈".equals(((MyMineBean) grid.getAdapter().getItem(i)).getName())) {
                // The item's own view, its position, and the position again as its id are what the
                // grid's click listener receives.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        // The intent is taken before home is torn down, so the equity screen opens with exactly
        // the extras the grid entry supplied.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // home was built here rather than through Backend.open, and only this method holds its
        // controller, so it is destroyed here.
        controller.pause().stop().destroy();
        open(intent);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Backend.settle();
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns, so successive calls return
        // successive starts and a second call after one start gives null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loggedOutTitleFollowsMonTagAndInviteOpensLogin() {
        Backend.start();
        // mon_tag is passed as the String "1" here, which switches the title to 贝壳妈妈后台.
        open(intent().putExtra("mon_tag", "1"));
        assertEquals("贝壳妈妈后台", ((TextView) activity.findViewById(R.id.bk_equity_title)).getText());
        open(intent());
        assertEquals("贝壳妈妈权益", ((TextView) activity.findViewById(R.id.bk_equity_title)).getText());
        // While logged out, the invite row leads to the phone login screen.
        click(R.id.bk_equity_invite_layout);
        Intent login = next();
        assertEquals(SetPhoneActivity.class.getName(), login.getComponent().getClassName());
        // activity_type is read as a byte extra, with -1 as the not-found value; 4 marks the login
        // started from this row.
        assertEquals(4, login.getByteExtra("activity_type", (byte) -1));
    }

    @Test
    public void anOfficialMotherWithAStoreSeesTheCircleAndSharesHerStore() {
        // This member already has store 20003 and belongs to the circle, so the circle section
        // shows and share goes straight to her store page.
        Backend.login("13700000003", "888888");
        open(intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bk_equity_mon_layout).getVisibility());
        click(R.id.bk_equity_share_layout);
        Intent show = next();
        assertEquals(BeikeMonShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("20003", show.getStringExtra("store_id"));
    }

    @Test
    public void inviteWithoutCodeFetchesOneThenShares() {
        // member is the live JSON row inside Backend's data, so editing it changes what the screen
        // loads when it opens.
        JsonObject member = Backend.start().data.getAsJsonArray("members").get(0).getAsJsonObject();
        synchronized (Backend.start().data) {
            // A blank code makes the invite row fetch one first. The expected share URL then ends
            // with member 10001, an empty goods_id and code BK10001.
            member.addProperty("invitationCode", "");
        }
        openFromMineTab();
        // The seeded member is not in the circle, so the circle section is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.bk_equity_mon_layout).getVisibility());
        click(R.id.bk_equity_invite_layout);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("贝壳小王", ((TextView) dialog.findViewById(R.id.share_dialog_title)).getText());
        assertTrue(((TextView) dialog.findViewById(R.id.share_dialog_url)).getText().toString()
                .endsWith("member_id=10001&goods_id=&invitation_code=BK10001"));
    }

    @Test
    public void withoutAStoreShareJoinsAndBuyOpensPayment() {
        openFromMineTab();
        click(R.id.bk_equity_share_layout);
        // Without a store, share asks for confirmation first; on this ConfirmDialog the right
        // button accepts.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_right).performClick();
        Backend.settle();
        // Joining gives the member a store, whose page opens.
        Intent show = next();
        assertEquals(BeikeMonShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("20001", show.getStringExtra("store_id"));
        // After joining, the row reads is_beike_princess Y with store 20001. It is then put back
        // to no store and N, the state the row had before the join.
        JsonObject member = Backend.start().data.getAsJsonArray("members").get(0).getAsJsonObject();
        synchronized (Backend.start().data) {
            assertEquals("Y", member.get("is_beike_princess").getAsString());
            member.addProperty("store_id", "");
            member.addProperty("is_beike_princess", "N");
        }

        click(R.id.bk_equity_buy);
        Intent pay = next();
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives mon_tag as the int 1, unlike the String extra this screen
        // reads in the title test.
        assertEquals(1, pay.getIntExtra("mon_tag", 0));
    }
}
