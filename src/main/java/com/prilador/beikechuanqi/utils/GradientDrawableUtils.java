/*
 * Builds a GradientDrawable with a solid colour or a gradient, converts the corner radius from dp
 * to pixels by screen density, and sets it as the view's background, replacing the one there.
 */
package com.prilador.beikechuanqi.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Rounded backgrounds drawn in code. Radii are in dp.
 */
public class GradientDrawableUtils {

    public static void setBackgroundColor(View view, int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // E.g. 8 dp at density 3.0 gives a 24 px radius.
        drawable.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
        view.setBackground(drawable);
    }

    public static void setBackgroundColors(View view, GradientDrawable.Orientation orientation, int[] colors, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
        view.setBackground(drawable);
    }
}
