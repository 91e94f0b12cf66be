package com.prilador.beikechuanqi.utils;

import com.youth.banner.Banner;

import java.util.ArrayList;

/**
 * Sets banners up.
 */
public class BannerUtil {

    /** pageMargin between the pictures, sideMargin beside the current one. */
    public static void setPagerMargin(Banner banner, int pageMargin, int sideMargin) {
        banner.setPageMargin(pageMargin, sideMargin);
    }

    /** Shows the pictures, turning every delaySeconds when autoPlay is true. */
    public static void initBanner2(Banner banner, ArrayList<String> urls, int delaySeconds, boolean autoPlay) {
        banner.setImages(urls).setDelayTime(delaySeconds * 1000).isAutoPlay(autoPlay).start();
    }
}
