/*
 * Exercises the settings screen: version and cache display, clearing the cache, the update check,
 * the phone and password rows, the WeChat row, and logging out. setUp logs in, writes a 3 KB file
 * named img into the app cache directory, and builds the activity through a controller. tearDown
 * then takes that same controller through pause, stop and destroy. The password row takes
 * different paths depending on the stored hash, the member's password in Backend's data and
 * whether a login token exists. Tests set up each case by editing BApplication or the member row
 * before tapping.
 */
package com.prilador.beikechuanqi.activity.mine;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.login.InputCodeActivity;
import com.prilador.beikechuanqi.activity.login.SetPWD2Activity;
import com.prilador.beikechuanqi.activity.login.SetPhoneActivity;
import com.prilador.beikechuanqi.activity.login.bean.LoginMessage;
import com.prilador.beikechuanqi.application.BApplication;
import com.tencent.imsdk.ImService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {

    /**
     * Kept in a field so tearDown destroys the very instance setUp created.
     */
    private ActivityController<InstallActivity> controller;
    private InstallActivity activity;

    /** Records the LoginMessages posted. */
    public static class Posted {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(LoginMessage m) {
            messages.add(m.isLogin() + " " + m.getMsg());
        }
    }

    @Before
    public void setUp() throws IOException {
        Backend.login();
        // The file is written before the activity is built, so the cache size shown on opening
        // includes it. 3 × 1024 = 3072 zero bytes are displayed as 3KB.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img"))) {
            out.write(new byte[3 * 1024]);
        }
        controller = Robolectric.buildActivity(InstallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InstallActivity.class)).setup();
        activity = controller.get();
    }

    /** A live activity stays registered on the EventBus, which outlasts the test. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private String text(int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Backend.settle();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsVersionAndCacheAndClearsTheCache() {
        assertEquals("设置", text(R.id.actionbar_title_txt));
        assertEquals("当前版本 1.0.0-debug", text(R.id.install_version_name));
        assertEquals("3KB", text(R.id.install_huancun_num));
        click(R.id.install_huancun);
        // On this confirm dialog the left button carries out the action, here clearing the cache.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_left).performClick();
        // Robolectric's paused looper advances its clock by three seconds and runs what falls due,
        // so delayed work from clearing finishes before the size is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0KB", text(R.id.install_huancun_num));
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkingForUpdatesFindsTheLatest() {
        click(R.id.install_jiance);
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
        // After the check, the latest dialog must be closed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void phoneAndPasswordRowsOpenTheirScreens() {
        click(R.id.install_xiugaishoujihao);
        Intent phone = next();
        assertEquals(SetPhoneActivity.class.getName(), phone.getComponent().getClassName());
        // 3 is the activity_type for changing the phone number, against 4 from the equity invite
        // row and 102 below.
        assertEquals(3, phone.getByteExtra("activity_type", (byte) -1));

        // No stored password hash: the server answers 1302 (has a password) for the seeded member.
        BApplication.getInstance().getLoginToken().setPasswordMD5("");
        click(R.id.install_xiugaidenglumima);
        assertEquals(SetPWD2Activity.class.getName(), next().getComponent().getClassName());

        // A member with no password gets 1301: an SMS is sent and the code is asked for.
        JsonObject member = Backend.start().data.getAsJsonArray("members").get(0).getAsJsonObject();
        // The original password is kept so the finally block can put it back even if the click
        // throws, because the row outlives this test.
        String password = member.get("password").getAsString();
        synchronized (Backend.start().data) {
            member.addProperty("password", "");
        }
        try {
            click(R.id.install_xiugaidenglumima);
        } finally {
            synchronized (Backend.start().data) {
                member.addProperty("password", password);
            }
        }
        // With the password restored, the intent from the second tap is checked: the code screen
        // for the same mobile, with an SMS code now recorded for it.
        Intent code = next();
        assertEquals(InputCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(Backend.MOBILE, code.getStringExtra("mobile"));
        assertNotNull(Backend.smsCode(Backend.MOBILE));
    }

    @Test
    public void withoutAProfileOrTokenTheWeChatAndPasswordRowsStillAnswer() {
        // With neither a profile nor a token, the WeChat row still answers with a toast, and the
        // password row falls back to login with activity_type 102.
        BApplication.getInstance().setConsumer(null);
        BApplication.getInstance().setLoginToken(null);
        click(R.id.install_bangdingwx);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        click(R.id.install_xiugaidenglumima);
        Intent login = next();
        assertEquals(SetPhoneActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(102, login.getByteExtra("activity_type", (byte) -1));
    }

    @Test
    public void logoutConfirmsThenEndsTheSession() {
        String token = BApplication.getInstance().getLoginToken().getUser_token();
        // Before logout the IM service is logged in as member 10001.
        assertEquals("10001", ImService.getLoginUser());
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        click(R.id.install_tuichu);
        // Logout asks for confirmation; the left button confirms, as with clearing the cache.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_left).performClick();
        Backend.settle();
        EventBus.getDefault().unregister(posted);

        assertNull(ImService.getLoginUser());
        assertFalse(BApplication.getInstance().isLogin());
        // Logout posts one LoginMessage: not logged in, with message OTHER.
        assertEquals("[false OTHER]", posted.messages.toString());
        assertTrue(activity.isFinishing());
        synchronized (Backend.start().data) {
            // The member row's token must differ from the one held before logout, so the old token
            // no longer matches.
            assertNotEquals(token, Backend.start().data.getAsJsonArray("members").get(0).getAsJsonObject()
                    .get("user_token").getAsString());
        }
    }
}
