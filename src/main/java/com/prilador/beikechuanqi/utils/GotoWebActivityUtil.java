package com.prilador.beikechuanqi.utils;

/**
 * Builds the links of the app's web pages.
 */
public class GotoWebActivityUtil {

    private static final GotoWebActivityUtil INSTANCE = new GotoWebActivityUtil();

    public static GotoWebActivityUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The share page of one type (e.g. 11 = inviting a beike mother) for a member, an optional
     * goods id and the member's invitation code.
     */
    public String getShareUrl(String memberId, String goodsId, byte type, String code) {
        return "https://app.example/openapi/h5/share?type=" + type + "&member_id=" + memberId
                + "&goods_id=" + goodsId + "&invitation_code=" + code;
    }
}
