/*
 * Drives MainV3Activity's bottom bar under Robolectric against the test back-end. It switches tabs
 * by click and by LoginMessage events. It checks that a logged-out tap on the sign tab goes to the
 * phone login screen and that the switch completes once a result returns. It also checks that the
 * mine tab is rebuilt after a logout. Each test builds its own controller, and tearDown closes the
 * shared loading dialog before destroying the activity and any screens Backend.open started.
 */
package com.prilador.beikechuanqi.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.login.SetPhoneActivity;
import com.prilador.beikechuanqi.activity.login.bean.LoginMessage;
import com.prilador.beikechuanqi.activity.market.fragment.MarketTabFragment;
import com.prilador.beikechuanqi.activity.mine.InstallActivity;
import com.prilador.beikechuanqi.activity.mine.fragment.MineTabFragment;
import com.prilador.beikechuanqi.activity.mine.fragment.SignTabFragment;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainV3ActivityTest {
    private ActivityController<MainV3Activity> controller;

    @After
    public void tearDown() {
        // The loading dialog is shared; a dialog of a destroyed screen breaks the next test's.
        LoadingProcessUtil.getInstance().closeProcess();
        // Every test must assign controller, or tearDown fails with a NullPointerException.
        controller.pause().stop().destroy();
        Backend.closeScreens();
    }

    /** The tab's fragment if it is the one showing. */
    private Fragment shown(int index) {
        // Tabs are looked up by the tags "tab0", "tab1" and "tab2". The helper asserts that the
        // fragment is visible and that the bar button at the same index is selected, so the two
        // must agree.
        Fragment tab = controller.get().getSupportFragmentManager().findFragmentByTag("tab" + index);
        assertTrue(tab.isVisible());
        assertTrue(((ViewGroup) controller.get().findViewById(R.id.main_v3_bottom_bar)).getChildAt(index).isSelected());
        return tab;
    }

    @Test
    public void bottomBarAndLoginMessageSwitchTabs() {
        Backend.login();
        controller = Robolectric.buildActivity(MainV3Activity.class).setup();
        Backend.settle();
        assertTrue(shown(0) instanceof MarketTabFragment);
        ViewGroup bar = controller.get().findViewById(R.id.main_v3_bottom_bar);
        // Bar children 0, 1 and 2 are the market, sign and mine tabs, as the instanceof checks
        // confirm.
        bar.getChildAt(1).performClick();
        assertTrue(shown(1) instanceof SignTabFragment);
        // Also checks that the tab left behind is hidden, not still shown underneath.
        assertEquals(false, controller.get().getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        bar.getChildAt(2).performClick();
        assertTrue(shown(2) instanceof MineTabFragment);

        // A LoginMessage carrying "任务" selects the sign tab, index 1.
        EventBus.getDefault().post(new LoginMessage(true, "任务"));
        shown(1);
        // The sign tab's "back to the VIP home" names no tab: the market tab shows.
        EventBus.getDefault().post(new LoginMessage(true, "HOME-FRAGMENT-TYPE-VIP"));
        shown(0);
    }

    @Test
    public void signTabLoggedOutOpensLoginThenShowsOnceLoggedIn() {
        Backend.start();
        controller = Robolectric.buildActivity(MainV3Activity.class).setup();
        Backend.settle();
        ((ViewGroup) controller.get().findViewById(R.id.main_v3_bottom_bar)).getChildAt(1).performClick();
        // Without a logged-in member, the tap starts SetPhoneActivity for a result instead of
        // switching tabs.
        ShadowActivity.IntentForResult login = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(SetPhoneActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(4, login.intent.getByteExtra("activity_type", (byte) 0));
        // Until the result arrives, the market tab stays selected.
        shown(0);
        Backend.login();
        // Result code 2000, delivered after a real login, lets the activity finish the pending
        // switch to the sign tab.
        shadowOf(controller.get()).receiveResult(login.intent, 2000, null);
        Backend.settle();
        assertTrue(shown(1) instanceof SignTabFragment);
    }

    @Test
    public void logoutMakesTheMineTabAnew() {
        Backend.login();
        controller = Robolectric.buildActivity(MainV3Activity.class).setup();
        ViewGroup bar = controller.get().findViewById(R.id.main_v3_bottom_bar);
        bar.getChildAt(2).performClick();
        Backend.settle();
        // The mine tab shows the member name the back-end returns for the logged-in member.
        assertEquals("贝壳小王", ((TextView) shown(2).getView().findViewById(R.id.my_name)).getText().toString());

        InstallActivity install = Backend.open(InstallActivity.class, null);
        install.findViewById(R.id.install_tuichu).performClick();
        // Confirms the logout question by pressing the dialog's left button, which is the
        // confirming one in ConfirmDialog's short constructor.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_left).performClick();
        Backend.settle();
        // After logout, the activity returns to the market tab.
        shown(0);
        bar.getChildAt(2).performClick();
        // Reopening the mine tab shows an empty name, so the tab was built anew for no member
        // rather than kept with the old one.
        assertEquals("", ((TextView) shown(2).getView().findViewById(R.id.my_name)).getText().toString());
    }
}
