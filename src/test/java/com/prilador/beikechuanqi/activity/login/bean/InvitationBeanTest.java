/*
 * Builds InvitationBean from a raw JSON string. It reads the nick name, masks the mobile as the
 * first three digits, "****" and the last four, and resolves head_pic_path as a key into the
 * doc_url map. Empty, cut-off or partial input still constructs the bean: the mobile becomes "", a
 * missing doc_url gives an empty head picture, and empty input leaves the name and head picture
 * null.
 */
package com.prilador.beikechuanqi.activity.login.bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class InvitationBeanTest {

    @Test
    public void parsesInviterAndMasksMobile() {
        InvitationBean bean = new InvitationBean("{\"nick_name\":\"小红\",\"mobile\":\"13812345678\","
                + "\"head_pic_path\":\"h1\",\"doc_url\":{\"h1\":\"http://img.example/h1.jpg\"}}");
        assertEquals("小红", bean.getNick_name());
        assertEquals("138****5678", bean.getMobile());
        assertEquals("http://img.example/h1.jpg", bean.getHead_pic_path());

        InvitationBean empty = new InvitationBean("");
        assertEquals("", empty.getMobile());
        assertNull(empty.getNick_name());
        assertNull(empty.getHead_pic_path());
    }

    @Test
    public void aShortMobileOrNoDocUrlStillParses() {
        InvitationBean bean = new InvitationBean("{\"nick_name\":\"小红\",\"mobile\":\"13\",\"head_pic_path\":\"h1\"}");
        // A two-character mobile is too short to mask and is kept as it is.
        assertEquals("13", bean.getMobile());
        assertEquals("", bean.getHead_pic_path());
        assertEquals("小红", bean.getNick_name());
        // Cut-off JSON does not throw; the mobile is simply "".
        assertEquals("", new InvitationBean("{\"nick_name\"").getMobile());
    }
}
