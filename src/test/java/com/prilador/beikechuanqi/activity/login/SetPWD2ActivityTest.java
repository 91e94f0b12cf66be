/*
 * Changes a member's login password through the settings flow. The test logs in, taps the
 * change-password entry on InstallActivity, and opens SetPWD2Activity from the intent that tap
 * starts. A wrong old password shows a toast and keeps the screen open; the right one succeeds and
 * finishes it. Afterwards the old password must fail to log in and the new one must work.
 */
package com.prilador.beikechuanqi.activity.login;

import android.content.Intent;
import android.widget.EditText;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.mine.InstallActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetPWD2ActivityTest {

    /** Member 10005, whom no other test uses. */
    private static final String MOBILE = "13700000005";

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    /**
     * Fills the old and new password fields, submits and settles, so the toast and the finishing
     * state reflect the server's reply.
     */
    private static void change(SetPWD2Activity a, String oldPwd, String newPwd) {
        ((EditText) a.findViewById(R.id.set_pwd2_old)).setText(oldPwd);
        ((EditText) a.findViewById(R.id.set_pwd2_new)).setText(newPwd);
        a.findViewById(R.id.set_pwd2_submit).performClick();
        Backend.settle();
    }

    @Test
    public void changeThePasswordThenTheOldOneIsRefused() {
        Backend.login(MOBILE, "555555");
        // InstallActivity is built with its own controller rather than Backend.open. That is why
        // the finally block pauses, stops and destroys it, even when an assertion fails.
        ActivityController<InstallActivity> install = Robolectric.buildActivity(InstallActivity.class).setup();
        try {
            install.get().findViewById(R.id.install_xiugaidenglumima).performClick();
            Intent i = shadowOf(install.get()).getNextStartedActivity();
            SetPWD2Activity a = Backend.open(SetPWD2Activity.class, i);
            change(a, "000000", "666666");
            assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());

            change(a, "555555", "666666");
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        } finally {
            install.pause().stop().destroy();
        }
        // Another member's session first, so that a refused login leaves it in place.
        Backend.login();
        // The old password must now make Backend.login throw IllegalStateException. The new
        // password must log in without throwing.
        assertThrows(IllegalStateException.class, () -> Backend.login(MOBILE, "555555"));
        Backend.login(MOBILE, "666666");
    }
}
