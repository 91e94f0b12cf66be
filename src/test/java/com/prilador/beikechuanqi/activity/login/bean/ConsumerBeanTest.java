/*
 * Checks what ConsumerBean derives from its type code, plus its counter and reset behaviour. One
 * test packs five flags for each code 0 to 8 into a single string, so one assertion covers all 45
 * answers. Another maps the nine codes to names, with "" for 9 or null. The last parses a bean
 * with Gson, decrements the recharge count down to its floor and calls clear.
 */
package com.prilador.beikechuanqi.activity.login.bean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ConsumerBeanTest {

    private static ConsumerBean ofType(String type) {
        ConsumerBean bean = new ConsumerBean();
        bean.setType(type);
        return bean;
    }

    @Test
    public void membershipFollowsTypeCode() {
        // Per code 0..8: isVip, isOverTimeVip, isExperienceVip, isWhiteUser, getIsShowSignIn.
        String expected = "10001 10001 10000 00010 01000 10100 10000 10000 00000";
        // Each code adds five digits in the order given above. For example, code 3 gives "00010",
        // so only isWhiteUser is true, and code 5 gives "10100", so isVip and isExperienceVip are
        // true.
        StringBuilder actual = new StringBuilder();
        for (int code = 0; code <= 8; code++) {
            ConsumerBean b = ofType(String.valueOf(code));
            actual.append(code == 0 ? "" : " ").append(b.isVip() ? 1 : 0).append(b.isOverTimeVip() ? 1 : 0)
                    .append(b.isExperienceVip() ? 1 : 0).append(b.isWhiteUser() ? 1 : 0).append(b.getIsShowSignIn() ? 1 : 0);
        }
        assertEquals(expected, actual.toString());
        // A null type must not count as VIP.
        assertFalse(ofType(null).isVip());
    }

    @Test
    public void vipTypeNames() {
        String[] names = {"超级会员", "内侧会员", "免费会员", "普通用户", "会员过期", "体验会员", "社区管理员", "社区合伙人", "区域代理商"};
        for (int code = 0; code < names.length; code++) {
            assertEquals(names[code], ofType(String.valueOf(code)).getVipTypeName());
        }
        assertEquals("", ofType("9").getVipTypeName());
        assertEquals("", ofType(null).getVipTypeName());
    }

    @Test
    public void clearResetsProfileAndRechargeCountNeverDropsBelowZero() {
        ConsumerBean bean = new Gson().fromJson(
                "{\"type\":\"0\",\"nick_name\":\"小明\",\"member_recharge_cnt\":2,\"level\":3,\"totalGood\":7}", ConsumerBean.class);
        bean.decreaseMember_recharge_cnt();
        assertEquals(1, bean.getMember_recharge_cnt());
        bean.decreaseMember_recharge_cnt();
        bean.decreaseMember_recharge_cnt();
        // Starting from 2, the third decrement stays at 0 instead of going negative.
        assertEquals(0, bean.getMember_recharge_cnt());

        // clear empties type and nick name and sets level and recharge count to -1, but leaves
        // totalGood at 7. A decrement at -1 keeps it at -1.
        bean.clear();
        assertEquals("", bean.getType());
        assertEquals("", bean.getNick_name());
        assertEquals("", bean.getVipTypeName());
        assertEquals(-1, bean.getLevel());
        assertEquals(7, bean.getTotalGood());
        assertEquals(-1, bean.getMember_recharge_cnt());
        bean.decreaseMember_recharge_cnt();
        assertEquals(-1, bean.getMember_recharge_cnt());
    }
}
