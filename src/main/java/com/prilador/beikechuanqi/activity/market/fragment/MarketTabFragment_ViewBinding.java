package com.prilador.beikechuanqi.activity.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.utils.view.DragView;

public class MarketTabFragment_ViewBinding implements Unbinder {
    private MarketTabFragment target;

    private View view2131296763;
    private View view2131296768;
    private View view2131297066;
    private View view2131297073;

    @UiThread
    public MarketTabFragment_ViewBinding(final MarketTabFragment target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.ac_market_home_status_bar, "field 'statusBar'");
        view = Utils.findRequiredView(source, R.id.bk_market_city_title, "field 'txtTitleName' and method 'onClickEvent'");
        target.txtTitleName = Utils.castView(view, R.id.bk_market_city_title, "field 'txtTitleName'", TextView.class);
        view2131297066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.bk_market_tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.bk_market_viewpager, "field 'viewPager'", ViewPager.class);
        target.noneGoodsView = Utils.findRequiredViewAsType(source, R.id.ac_market_home_none_goods_view, "field 'noneGoodsView'", LinearLayout.class);
        target.txtWarn = Utils.findRequiredViewAsType(source, R.id.ac_market_home_location_warn, "field 'txtWarn'", TextView.class);
        target.store_icon = Utils.findRequiredViewAsType(source, R.id.bk_market_store_img, "field 'store_icon'", DragView.class);
        target.imgTitleEndBtn = Utils.findRequiredViewAsType(source, R.id.activity_market_btn_msg, "field 'imgTitleEndBtn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_market_home_title_btnback, "method 'onClickEvent'");
        view2131296768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bk_market_search_item, "method 'onClickEvent'");
        view2131297073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_market_btn_msg_layout, "method 'onClickEvent'");
        view2131296763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.txtTitleName = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.noneGoodsView = null;
        target.txtWarn = null;
        target.store_icon = null;
        target.imgTitleEndBtn = null;

        view2131297066.setOnClickListener(null);
        view2131297066 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
        view2131297073.setOnClickListener(null);
        view2131297073 = null;
        view2131296763.setOnClickListener(null);
        view2131296763 = null;
    }
}
