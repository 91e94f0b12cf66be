package com.prilador.beikechuanqi.utils;

import android.text.Html;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Text formatting.
 */
public class StringUtil {

    /** Two texts, each in its own colour (colours as "#RRGGBB"). */
    public static CharSequence setHtmlTxt(String text1, String color1, String text2, String color2) {
        return Html.fromHtml("<font color='" + color1 + "'>" + TextUtils.htmlEncode(text1) + "</font>"
                + "<font color='" + color2 + "'>" + TextUtils.htmlEncode(text2) + "</font>");
    }

    /** A price to at most two decimals, without trailing zeros: 5 → "5", 19.9 → "19.9", 2.345 → "2.35". */
    public static String getPrice(float price) {
        BigDecimal value = new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /** An amount with exactly two decimals: 12.5 → "12.50". */
    public static String getFormatPrice(double price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
