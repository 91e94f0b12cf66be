/*
 * Checks the daily sign-in screen: the button state before and after signing, the refusal of a
 * second sign-in, and where its rows lead. setUp snapshots the seeded member's JSON row with
 * keepMember before opening the screen. tearDown puts that row back with restoreMember and closes
 * the screens, because signing writes the day count and balance into the row. keepMember,
 * restoreMember, state and Posted are public and static so that SignTabFragmentTest can run the
 * same checks against the home screen's sign-in tab.
 */
package com.prilador.beikechuanqi.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.MainV3Activity;
import com.prilador.beikechuanqi.activity.login.bean.LoginMessage;
import com.prilador.beikechuanqi.activity.vip.BeiKeInfoActivity;
import com.prilador.beikechuanqi.utils.dialog.SignExplainDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BkSignTaskActivityTest {

    /**
     * One static snapshot is shared by both sign-in test classes; a second keepMember before
     * restoreMember overwrites the first.
     */
    private static JsonElement saved;
    private BkSignTaskActivity activity;

    /** Signing changes the seeded member on the shared stand-in: it is put back after each test. */
    public static void keepMember() {
        // The copy is taken after Backend.login, so restoring it puts back the row as it stood
        // once logged in.
        Backend.login();
        JsonArray members = Backend.start().data.getAsJsonArray("members");
        synchronized (Backend.start().data) {
            // deepCopy keeps the snapshot apart from the live row, which signing goes on to
            // change.
            saved = members.get(0).deepCopy();
        }
    }

    public static void restoreMember() {
        synchronized (Backend.start().data) {
            // Element 0 is replaced by the snapshot object itself, so any JsonObject a test
            // fetched earlier for that row is no longer the one in the array.
            Backend.start().data.getAsJsonArray("members").set(0, saved);
        }
    }

    /** The button's text, background, clickability, day count and balance, in one line. */
    public static String state(View root) {
        TextView submit = root.findViewById(R.id.item_sign_submit);
        // The background is compared by the drawable resource it was created from, so one string
        // such as "立即签到 <id> true 已连续签到0天 1280" checks all five values at once. Lookups are by id,
        // so root can be either a window's decor view or a fragment's view.
        return submit.getText() + " " + shadowOf(submit.getBackground()).getCreatedFromResId() + " "
                + submit.isClickable() + " " + ((TextView) root.findViewById(R.id.bk_sign_number)).getText() + " "
                + ((TextView) root.findViewById(R.id.bk_sign_account)).getText();
    }

    /** Records the LoginMessages posted. */
    public static class Posted {
        public final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(LoginMessage m) {
            // Each entry joins the login flag and the message, for example "true
            // HOME-FRAGMENT-TYPE-VIP".
            messages.add(m.isLogin() + " " + m.getMsg());
        }
    }

    @Before
    public void setUp() {
        // The snapshot must come before the screen opens, so nothing the screen does is baked into
        // it.
        keepMember();
        activity = Backend.open(BkSignTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BkSignTaskActivity.class));
        Backend.settle();
    }

    @After
    public void tearDown() {
        restoreMember();
        Backend.closeScreens();
    }

    private View root() {
        // The decor view covers the whole window, so state searches it just as it searches the
        // fragment view in the tab test.
        return activity.getWindow().getDecorView();
    }

    private void click(int id) {
        root().findViewById(id).performClick();
        Backend.settle();
    }

    @Test
    public void signsInOnceThenShowsSignedAndRefusesAgain() {
        // Before signing: clickable sign button, 0 consecutive days, balance 1280.
        assertEquals("立即签到 " + R.drawable.bk_sign_btn_bg + " true 已连续签到0天 1280", state(root()));
        click(R.id.item_sign_submit);
        assertEquals("签到成功，获得10贝壳", ShadowToast.getTextOfLatestToast());
        // One sign-in adds 10 shells (1280 + 10 = 1290), raises the day count from 0 to 1, and
        // switches the button to the finished background and not clickable.
        assertEquals("已签到 " + R.drawable.bk_sign_finish_bg + " false 已连续签到1天 1290", state(root()));

        // performClick runs the listener even though the view is no longer clickable, so this
        // exercises the screen's own refusal: a toast, a closed dialog and unchanged state.
        click(R.id.item_sign_submit);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已签到 " + R.drawable.bk_sign_finish_bg + " false 已连续签到1天 1290", state(root()));
    }

    @Test
    public void rowsOpenTheirScreens() {
        click(R.id.bk_sign_explain);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignExplainDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(R.id.bk_sign_account_item);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeiKeInfoActivity.class.getName(), next.getComponent().getClassName());
        // The wallet opens with BeiKeInfoActivity_Type 0; -1 would mean the extra was missing.
        assertEquals(0, next.getIntExtra("BeiKeInfoActivity_Type", -1));

        click(R.id.item_share_submit);
        assertEquals(BekeeCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Posted posted = new Posted();
        // Posted is registered only around the buyer tap, so it records just what that tap posts.
        EventBus.getDefault().register(posted);
        click(R.id.item_buyer_submit);
        EventBus.getDefault().unregister(posted);
        // Exactly one message is expected: logged in, asking home to show its VIP fragment. The
        // home screen is then started.
        assertEquals("[true HOME-FRAGMENT-TYPE-VIP]", posted.messages.toString());
        assertEquals(MainV3Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
