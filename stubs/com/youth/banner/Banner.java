/*
 * Stand-in for the youth Banner view (com.youth.banner), which no registry serves: a ViewPager of
 * pictures loaded with Glide, turning on its own every few seconds, telling a tap on a picture to
 * its OnBannerListener. Only the members the app calls are here.
 */
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /** Told the index of the picture that was tapped. */
    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    private final ViewPager pager;
    private final List<String> images = new ArrayList<>();
    private OnBannerListener listener;
    private int delayTime = 3000;
    private boolean autoPlay = true;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setClipToPadding(false);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public Banner setImages(List<String> urls) {
        images.clear();
        images.addAll(urls);
        return this;
    }

    public Banner setDelayTime(int millis) {
        delayTime = millis;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Gaps between the pictures and at the sides, so the neighbours show at the edges. */
    public Banner setPageMargin(int margin, int side) {
        pager.setPageMargin(margin);
        pager.setPadding(side, 0, side, 0);
        return this;
    }

    /** Shows the pictures given, from the first, and starts turning them when auto play is on. */
    public Banner start() {
        removeCallbacks(turn);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView img = new ImageView(container.getContext());
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setOnClickListener(v -> {
                    if (listener != null) listener.onBannerClick(position);
                });
                Glide.with(img).load(images.get(position)).into(img);
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                container.removeView((View) o);
            }
        });
        if (autoPlay) postDelayed(turn, delayTime);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
