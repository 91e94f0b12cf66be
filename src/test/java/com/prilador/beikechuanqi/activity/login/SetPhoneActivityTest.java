/*
 * Drives SetPhoneActivity through each activity type it is started with and the screens it leads
 * to: the code screen, the password screens, invitation-code registration and WeChat binding.
 * setPhone opens a bare host activity and lets LoginIntentFactory build the intent, so the screen
 * gets exactly the extras the factory sets. Each login or registration flow checks result 2000 on
 * the last screen. Where a parent screen waits, the test hands that result back with
 * receiveResult, then reads the session from BApplication.
 */
package com.prilador.beikechuanqi.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.lzy.okgo.OkGo;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.MainV3Activity;
import com.prilador.beikechuanqi.activity.login.model.LoginModel;
import com.prilador.beikechuanqi.activity.login.utils.LoginIntentFactory;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.bean.EventBusBean;
import com.prilador.beikechuanqi.utils.JsonUtil;
import com.prilador.beikechuanqi.wxapi.model.WXUserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetPhoneActivityTest {

    @After
    public void closeAll() {
        // SetPhoneActivity subscribes to EventBus until it is destroyed.
        Backend.closeScreens();
    }

    /** The screen as LoginIntentFactory starts it from another screen. */
    private SetPhoneActivity setPhone(byte type) {
        // The plain Activity only serves to record the intent that gotoSetPhoneActivity starts.
        Activity host = Backend.open(Activity.class, null);
        LoginIntentFactory.getInstance().gotoSetPhoneActivity(host, type);
        return Backend.open(SetPhoneActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** Types each character at the cursor, as a keyboard does. */
    private static void type(EditText edit, String text) {
        // Inserting one character at a time at the cursor, rather than calling setText, lets the
        // screen react to each keystroke. The cursor then follows the spaces the screen adds.
        for (char c : text.toCharArray()) {
            edit.getText().insert(edit.getSelectionEnd(), String.valueOf(c));
        }
    }

    private SetPhoneActivity submit(byte type, String mobile) {
        SetPhoneActivity a = setPhone(type);
        type(a.editPhone, mobile);
        a.btnSubmit.performClick();
        Backend.settle();
        return a;
    }

    /**
     * Clicks a button by id in the most recent dialog. dialog_confirm_right and
     * dialog_confirm_left pick its two choices.
     */
    private static void confirmDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /**
     * peek leaves the intent queued, unlike getNextStartedActivity.
     */
    private static String started(Activity a) {
        return shadowOf(a).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void typingFormatsTheNumberAndClearEmptiesIt() {
        SetPhoneActivity a = setPhone((byte) 4);
        int dark = a.getResources().getColor(R.color.black_333);
        // Ten digits leave submit disabled. The eleventh gives "138 1234 5678", which is 11 digits
        // plus 2 spaces, so the cursor lands at 13. Submit then enables, and the underline and
        // icon turn black_333.
        type(a.editPhone, "1381234567");
        assertFalse(a.btnSubmit.isEnabled());
        type(a.editPhone, "8");
        assertEquals("138 1234 5678", a.editPhone.getText().toString());
        assertEquals(13, a.editPhone.getSelectionEnd());
        assertTrue(a.btnSubmit.isEnabled());
        assertEquals(View.VISIBLE, a.btnClear.getVisibility());
        assertEquals(dark, ((ColorDrawable) a.view1.getBackground()).getColor());
        assertEquals(new PorterDuffColorFilter(dark, PorterDuff.Mode.SRC_ATOP), a.imgIcoPhone.getColorFilter());

        // Clearing undoes it all: empty text, hidden clear button, disabled submit, and the
        // underline back to line_bg.
        a.btnClear.performClick();
        assertEquals("", a.editPhone.getText().toString());
        assertEquals(View.INVISIBLE, a.btnClear.getVisibility());
        assertFalse(a.btnSubmit.isEnabled());
        assertEquals(a.getResources().getColor(R.color.line_bg), ((ColorDrawable) a.view1.getBackground()).getColor());
    }

    @Test
    public void type4SendsTheSmsAndTheIssuedCodeLogsIn() {
        Backend.start();
        // Type 4 with a known member sends the SMS and starts InputCodeActivity with the number as
        // the "mobile" extra.
        SetPhoneActivity a = submit((byte) 4, Backend.MOBILE);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InputCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Backend.MOBILE, next.getStringExtra("mobile"));

        InputCodeActivity code = Backend.open(InputCodeActivity.class, next);
        ((EditText) code.findViewById(R.id.input_code_et)).setText(Backend.smsCode(Backend.MOBILE));
        code.findViewById(R.id.input_code_submit).performClick();
        Backend.settle();
        // The issued code logs in and sets 2000 on the code screen. The test passes that result
        // back by hand, and SetPhoneActivity then sets the same code and finishes.
        assertEquals(2000, shadowOf(code).getResultCode());

        shadowOf(a).receiveResult(next, 2000, null);
        assertEquals(2000, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals(Backend.MOBILE, BApplication.getInstance().getLoginToken().getMobile());
    }

    /** Enters text and submits on a screen whose submit button is the given id. */
    private static void submitOn(Activity a, int button, int[] fields, String... texts) {
        for (int k = 0; k < fields.length; k++) {
            ((EditText) a.findViewById(fields[k])).setText(texts[k]);
        }
        a.findViewById(button).performClick();
        Backend.settle();
    }

    @Test
    public void passwordLoginReturns2000WithTheSession() {
        Backend.start();
        // 1302, a password is set: the password screen (type 4).
        SetPhoneActivity a = submit((byte) 5, Backend.MOBILE);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(4, i.getByteExtra("activity_type", (byte) -1));
        SetPWDActivity pwd = Backend.open(SetPWDActivity.class, i);
        int[] field = {R.id.set_pwd_et};
        // An empty password is refused with a local toast and a wrong one by the server's message.
        // Neither finishes the screen.
        submitOn(pwd, R.id.set_pwd_submit, field, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submitOn(pwd, R.id.set_pwd_submit, field, "000000");
        assertEquals("账号不存在或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(pwd.isFinishing());

        submitOn(pwd, R.id.set_pwd_submit, field, Backend.PASSWORD);
        assertEquals(2000, shadowOf(pwd).getResultCode());
        shadowOf(a).receiveResult(i, 2000, null);
        assertEquals(2000, shadowOf(a).getResultCode());
        assertEquals(Backend.MOBILE, BApplication.getInstance().getLoginToken().getMobile());
    }

    @Test
    public void aPasswordSetAfterTheCodeLogsIn() {
        Backend.start();
        // 1301, no password set yet (member 10004): the dialog's right button asks for the code first.
        SetPhoneActivity a = submit((byte) 5, "13900000004");
        confirmDialog(R.id.dialog_confirm_right);
        Intent i = shadowOf(a).getNextStartedActivity();
        // The code screen opens with type 0. After the code it starts SetPWDActivity, whose 2000
        // result is handed back to the code screen.
        assertEquals(0, i.getByteExtra("activity_type", (byte) -1));
        InputCodeActivity code = Backend.open(InputCodeActivity.class, i);
        Backend.settle();
        submitOn(code, R.id.input_code_submit, new int[]{R.id.input_code_et}, Backend.smsCode("13900000004"));

        Intent next = shadowOf(code).getNextStartedActivity();
        SetPWDActivity pwd = Backend.open(SetPWDActivity.class, next);
        submitOn(pwd, R.id.set_pwd_submit, new int[]{R.id.set_pwd_et}, "new444");
        assertEquals(2000, shadowOf(pwd).getResultCode());
        shadowOf(code).receiveResult(next, 2000, null);
        assertEquals(2000, shadowOf(code).getResultCode());
        assertEquals("13900000004", BApplication.getInstance().getLoginToken().getMobile());
        // The token keeps the LoginModel.getMD5Pwd form of the new password, not the typed text.
        assertEquals(LoginModel.getMD5Pwd("new444"), BApplication.getInstance().getLoginToken().getPasswordMD5());
    }

    @Test
    public void registerMakesAMemberThatCanLogIn() {
        Backend.start();
        // 1303, no such member: register, with an invitation code.
        SetPhoneActivity a = submit((byte) 1, "13600000009");
        // Confirming opens InputInvitCodeActivity with type 1. An inviter code plus a password
        // register the member and log in as it.
        confirmDialog(R.id.dialog_confirm_right);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(1, i.getByteExtra("activity_type", (byte) -1));
        InputInvitCodeActivity reg = Backend.open(InputInvitCodeActivity.class, i);
        submitOn(reg, R.id.input_invit_code_submit, new int[]{R.id.input_invit_code_et, R.id.input_invit_code_pwd},
                "BK10001", "reg999");
        assertEquals(2000, shadowOf(reg).getResultCode());
        assertEquals("13600000009", BApplication.getInstance().getLoginToken().getMobile());
        // Logging in as another member and then back with the new password shows the registration
        // lasted on the backend.
        Backend.login(Backend.MOBILE, Backend.PASSWORD);
        Backend.login("13600000009", "reg999");
    }

    @Test
    public void aWeChatAccountRegistersWithTheSmsCode() {
        Backend.start();
        // As the WeChat binding screen (type 2) opens it for a number no member has.
        WXUserInfoBean wx = JsonUtil.parseJsonToBean("{\"openid\":\"wx-o-10\",\"unionid\":\"wx-u-10\"}", WXUserInfoBean.class);
        InputInvitCodeActivity reg = Backend.open(InputInvitCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InputInvitCodeActivity.class).putExtra("activity_type", (byte) 1).putExtra("mobile", "13600000010").putExtra("wx_info", wx));
        // send asks for the SMS first; the code field is then filled with the code Backend issued.
        reg.findViewById(R.id.input_invit_code_send).performClick();
        Backend.settle();
        submitOn(reg, R.id.input_invit_code_submit, new int[]{R.id.input_invit_code_pwd, R.id.input_invit_code_sms_et},
                "wx1010", Backend.smsCode("13600000010"));
        assertEquals(2000, shadowOf(reg).getResultCode());
        // Backend.start() exposes the members list, and its last entry must be the new member
        // carrying this unionid.
        JsonArray members = Backend.start().data.getAsJsonArray("members");
        assertEquals("wx-u-10", members.get(members.size() - 1).getAsJsonObject().get("unionid").getAsString());
    }

    @Test
    public void changingToATakenNumberShowsTheServersMessage() {
        Backend.login();
        // Type 3 changes the logged-in member's number. A valid code for a number that is already
        // taken gets the server's toast, and the code screen stays open.
        SetPhoneActivity a = submit((byte) 3, "13700000003");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("13700000003", i.getStringExtra("mobile"));
        InputCodeActivity code = Backend.open(InputCodeActivity.class, i);
        submitOn(code, R.id.input_code_submit, new int[]{R.id.input_code_et}, Backend.smsCode("13700000003"));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());
    }

    @Test
    public void anInvalidNumberGetsAToastAndNothingIsSent() {
        Backend.start();
        SetPhoneActivity a = setPhone((byte) 4);
        // A number starting with 2 is refused locally. The dispatcher's queued plus running calls
        // must total 0, and no dialog may appear.
        type(a.editPhone, "23812345678");
        a.btnSubmit.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, OkGo.getInstance().getOkHttpClient().dispatcher().queuedCallsCount()
                + OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backDependsOnTheType() {
        // With type 102, back opens a dialog: the right button stays, the left starts
        // MainV3Activity. Type 0 goes straight there, type 5 finishes with RESULT_CANCELED, and
        // the action-bar back on type 4 finishes with 2100.
        SetPhoneActivity a = setPhone((byte) 102);
        a.onBackPressed();
        confirmDialog(R.id.dialog_confirm_right);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        confirmDialog(R.id.dialog_confirm_left);
        assertEquals(MainV3Activity.class.getName(), started(a));

        a = setPhone((byte) 0);
        a.onBackPressed();
        assertEquals(MainV3Activity.class.getName(), started(a));

        a = setPhone((byte) 5);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());

        a = setPhone((byte) 4);
        a.findViewById(R.id.actionbar_title_btnback).performClick();
        assertTrue(a.isFinishing());
        assertEquals(2100, shadowOf(a).getResultCode());
    }

    @Test
    public void agreementAndWeChatLogin() {
        Backend.start();
        SetPhoneActivity a = setPhone((byte) 4);
        a.txtAgreement.performClick();
        assertEquals(UserAgreementActivity.class.getName(), started(a));
        a.imgBtnWX.performClick();
        // The WeChat button only toasts here, since WeChat is not installed in the test
        // environment.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        // The authorisation code of a WeChat account that a member (10003) is bound to.
        Bundle b = new Bundle();
        b.putString("code", "wx-code-bound");
        // An EventBusBean with 5100 and a Bundle holding "code" is how the screen receives a
        // WeChat authorisation. A bound account logs in directly with 2000.
        EventBus.getDefault().post(new EventBusBean(5100, b));
        Backend.settle();
        assertEquals(2000, shadowOf(a).getResultCode());
        assertEquals("13700000003", BApplication.getInstance().getLoginToken().getMobile());
    }

    @Test
    public void aNewWeChatAccountIsBoundThroughTheBindingSms() {
        Backend.start();
        SetPhoneActivity a = setPhone((byte) 4);
        Bundle b = new Bundle();
        b.putString("code", "wx-code-new");
        EventBus.getDefault().post(new EventBusBean(5100, b));
        Backend.settle();
        // No member has this WeChat account: the binding screen (type 2) opens with its info.
        SetPhoneActivity bind = Backend.open(SetPhoneActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals(View.VISIBLE, bind.rlWX.getVisibility());
        assertEquals("微信用户乙", bind.txtWxName.getText().toString());

        // 13900000002 has no password (1301): the binding SMS is sent instead of the dialog.
        type(bind.editPhone, "13900000002");
        bind.btnSubmit.performClick();
        Backend.settle();
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(InputCodeActivity.class.getName(), next.getComponent().getClassName());
        InputCodeActivity code = Backend.open(InputCodeActivity.class, next);
        ((EditText) code.findViewById(R.id.input_code_et)).setText(Backend.smsCode("13900000002"));
        code.findViewById(R.id.input_code_submit).performClick();
        Backend.settle();
        assertEquals(2000, shadowOf(code).getResultCode());
        // The consumer's unionid after binding shows the WeChat account was attached to that
        // member.
        assertEquals("wx-union-20001", BApplication.getInstance().getConsumer().getUnionid());
    }
}
