package com.prilador.beikechuanqi.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading on Glide. Head images are cropped to a circle; while loading, and when the url
 * is empty or fails, the given placeholder shows (a grey one when none is given).
 */
public class GlideImageUtil {

    private static final int PLACEHOLDER_COLOR = Color.LTGRAY;

    public static void loadHeadImg(ImageView view, String url) {
        loadHeadImg(view, url, PLACEHOLDER_COLOR);
    }

    /** placeholderColor: a colour value, shown round the same as the image. */
    public static void loadHeadImg(ImageView view, String url, int placeholderColor) {
        ColorDrawable placeholder = new ColorDrawable(placeholderColor);
        Glide.with(view).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(view);
    }

    public static void loadHeadImg(ImageView view, String url, int placeholderRes, int errorRes) {
        Glide.with(view).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(errorRes).fallback(errorRes))
                .into(view);
    }

    public static void loadImage(ImageView view, String url) {
        ColorDrawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        Glide.with(view).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(view);
    }

    public static void loadImage(ImageView view, String url, int placeholderRes, int errorRes) {
        Glide.with(view).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes).fallback(errorRes))
                .into(view);
    }

    /** A drawable resource with rounded corners of radiusDp. */
    public static void loadFilletImg(ImageView view, int resId, int radiusDp) {
        int radius = Math.max(1, Math.round(radiusDp * view.getResources().getDisplayMetrics().density));
        Glide.with(view).load(resId).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(view);
    }
}
