/*
 * Runs the sign-in checks against the home screen's sign-in tab, reusing BkSignTaskActivityTest's
 * snapshot helpers, state format and Posted recorder, so both screens must produce the same state
 * strings. setUp snapshots the member through keepMember, which also logs in. It then builds
 * MainV3Activity, taps bottom-bar child 1, and keeps the view of the fragment tagged tab1.
 * tearDown destroys the home screen first and restores the member row afterwards.
 */
package com.prilador.beikechuanqi.activity.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.MainV3Activity;
import com.prilador.beikechuanqi.activity.login.bean.ConsumerBean;
import com.prilador.beikechuanqi.activity.mine.BekeeCodeActivity;
import com.prilador.beikechuanqi.activity.mine.BkSignTaskActivityTest;
import com.prilador.beikechuanqi.activity.tribe.BkTribeActivity;
import com.prilador.beikechuanqi.activity.vip.BeiKeInfoActivity;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.utils.dialog.SignExplainDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.prilador.beikechuanqi.activity.mine.BkSignTaskActivityTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in tab, opened from the home screen's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class SignTabFragmentTest {

    private ActivityController<MainV3Activity> controller;
    private MainV3Activity home;
    /**
     * The view of the fragment tagged tab1; click and state search it.
     */
    private View root;

    @Before
    public void setUp() {
        // keepMember logs in before home is built, so the tab loads as the seeded member.
        BkSignTaskActivityTest.keepMember();
        controller = Robolectric.buildActivity(MainV3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainV3Activity.class)).setup();
        home = controller.get();
        Backend.settle();
        ((ViewGroup) home.findViewById(R.id.main_v3_bottom_bar)).getChildAt(1).performClick();
        Backend.settle();
        root = home.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        BkSignTaskActivityTest.restoreMember();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        Backend.settle();
    }

    private String next() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Returns null when nothing was started, as the no-consumer share check needs.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void signsInThenARefusedSignInOnlyClosesTheIndicator() {
        // The starting state is the same as on the sign-in activity: 0 days, balance 1280.
        assertEquals("立即签到 " + R.drawable.bk_sign_btn_bg + " true 已连续签到0天 1280", state(root));
        click(R.id.item_sign_submit);
        assertEquals("签到成功，获得10贝壳", ShadowToast.getTextOfLatestToast());
        String signed = "已签到 " + R.drawable.bk_sign_finish_bg + " false 已连续签到1天 1290";
        assertEquals(signed, state(root));

        // On the tab, the refused second sign-in (tapping the layout rather than the button) adds
        // no toast. It only leaves the dialog closed and the state unchanged.
        int toasts = ShadowToast.shownToastCount();
        click(R.id.item_sign_layout);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(signed, state(root));
    }

    @Test
    public void rowsOpenTheirScreens() {
        click(R.id.bk_sign_explain);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignExplainDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(R.id.bk_sign_account_item);
        Intent wallet = shadowOf(home).getNextStartedActivity();
        assertEquals(BeiKeInfoActivity.class.getName(), wallet.getComponent().getClassName());
        // As on the activity, the wallet opens with BeiKeInfoActivity_Type 0.
        assertEquals(0, wallet.getIntExtra("BeiKeInfoActivity_Type", -1));

        click(R.id.item_tribe_layout);
        assertEquals(BkTribeActivity.class.getName(), next());

        // No consumer yet: sharing does nothing. A consumer without a code fetches it first.
        BApplication.getInstance().setConsumer(null);
        click(R.id.item_share_submit);
        assertNull(next());
        // A fresh ConsumerBean is set; after the share-layout tap it holds BK10001 and the code
        // screen is started.
        BApplication.getInstance().setConsumer(new ConsumerBean());
        click(R.id.item_share_layout);
        assertEquals("BK10001", BApplication.getInstance().getConsumer().getInvitationCode());
        assertEquals(BekeeCodeActivity.class.getName(), next());

        // The recorder comes from the activity test, so messages read the same on both screens.
        BkSignTaskActivityTest.Posted posted = new BkSignTaskActivityTest.Posted();
        EventBus.getDefault().register(posted);
        click(R.id.item_buyer_layout);
        EventBus.getDefault().unregister(posted);
        assertEquals("[true HOME-FRAGMENT-TYPE-VIP]", posted.messages.toString());
        // After posting the VIP message, the tab starts the home screen.
        assertEquals(MainV3Activity.class.getName(), next());
    }
}
