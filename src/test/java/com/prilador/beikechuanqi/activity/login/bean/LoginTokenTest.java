/*
 * Checks that logging out through BApplication.clearAllLoginInfo clears the session but keeps some
 * of it. The token keeps its mobile, mid and the two show flags, while its ids, user token,
 * security code, password hash and union id become empty and the consumer's profile is cleared.
 * The test asserts on the same token and consumer objects it handed to the app. Calling onCreate
 * again must then give back the logged-out state with the mobile kept.
 */
package com.prilador.beikechuanqi.activity.login.bean;

import com.google.gson.Gson;
import com.prilador.beikechuanqi.application.BApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTokenTest {

    @Test
    public void logoutKeepsMobileMidAndFlagsAndClearsProfile() {
        BApplication app = BApplication.getInstance();
        LoginToken token = new Gson().fromJson("{\"mobile\":\"13812345678\",\"user_id\":\"u1\",\"user_token\":\"t1\","
                + "\"member_id\":\"m1\",\"security_code\":\"s1\",\"union_id\":\"w1\"}", LoginToken.class);
        token.setPasswordMD5("pw");
        token.setMid("mid1");
        token.setShowPacket(true);
        token.setShowAccount(true);
        app.setLoginToken(token);
        ConsumerBean consumer = new ConsumerBean();
        consumer.setType("0");
        consumer.setInvitationCode("ABC");
        app.setConsumer(consumer);
        assertTrue(app.isLogin());

        app.clearAllLoginInfo();

        assertFalse(app.isLogin());
        assertEquals("13812345678", token.getMobile());
        assertEquals("mid1", token.getMid());
        assertTrue(token.isShowPacket());
        assertTrue(token.isShowAccount());
        // Joining the six getters checks in one assertion that each is "". A null would join as
        // "null" and fail.
        assertEquals("", token.getUser_id() + token.getUser_token() + token.getMember_id()
                + token.getSecurity_code() + token.getPasswordMD5() + token.getUnion_id());
        assertEquals("", consumer.getType());
        assertEquals("", consumer.getInvitationCode());
        assertFalse(consumer.isVip());

        // The logged-out session is what a restarted app reads back.
        app.onCreate();
        assertFalse(app.isLogin());
        assertEquals("13812345678", app.getLoginToken().getMobile());
        // The consumer read back keeps the cleared, empty type.
        assertEquals("", app.getConsumer().getType());
    }
}
