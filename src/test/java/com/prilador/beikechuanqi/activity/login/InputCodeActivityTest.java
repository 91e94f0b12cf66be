/*
 * Exercises the verification-code screen as it is opened for setting a password. open builds the
 * intent with the mobile, activity type 0 and is_send_sms, so a code is sent when the screen
 * arrives. The test submits a code other than the one Backend issued and expects the server's
 * error toast and no next screen. It then moves the main looper 60 seconds forward so resend
 * becomes enabled, and checks that sending again disables it.
 */
package com.prilador.beikechuanqi.activity.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputCodeActivityTest {

    /**
     * The screen shows this number grouped 3-4-4, as the first assertion in the test expects.
     */
    private static final String MOBILE = "13900000002";

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    /** As SetPhoneActivity opens it for setting a password (type 0): the code is sent on arrival. */
    private static InputCodeActivity open() {
        Backend.start();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class)
                .putExtra("mobile", MOBILE).putExtra("activity_type", (byte) 0).putExtra("is_send_sms", true);
        InputCodeActivity a = Backend.open(InputCodeActivity.class, i);
        Backend.settle();
        return a;
    }

    /**
     * Types the code, taps submit and settles, so the response is handled before the caller
     * asserts.
     */
    private static void submit(InputCodeActivity a, String code) {
        ((EditText) a.findViewById(R.id.input_code_et)).setText(code);
        a.findViewById(R.id.input_code_submit).performClick();
        Backend.settle();
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndResendWaitsForTheCountdown() {
        InputCodeActivity a = open();
        TextView resend = a.findViewById(R.id.input_code_resend);
        assertEquals("验证码已发送至 139 0000 0002", ((TextView) a.findViewById(R.id.input_code_mobile)).getText().toString());
        assertEquals("60秒后重新发送", resend.getText().toString());
        assertFalse(resend.isEnabled());

        String code = Backend.smsCode(MOBILE);
        // Picks whichever of the two fixed codes is not the issued one, so the submission is
        // always wrong.
        submit(a, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // idleFor advances the main looper's clock by 60 seconds and runs the countdown's delayed
        // tasks without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        resend.performClick();
        Backend.settle();
        // A successful resend restarts the countdown, so the button is disabled again.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(resend.isEnabled());
    }

}
