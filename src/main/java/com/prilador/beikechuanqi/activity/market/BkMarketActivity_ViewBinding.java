/*
 * Connects BkMarketActivity's annotated view fields and its onClickEvent handler to the inflated
 * layout. The constructor looks up each required view in the source view, casts it to the field's
 * type and assigns it. It also attaches a debouncing click listener to four views, each forwarding
 * to onClickEvent. References to those clickable views are kept so that unbind can detach the
 * listeners and clear every field, which may happen only once.
 */
package com.prilador.beikechuanqi.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;

public class BkMarketActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call therefore throws.
     */
    private BkMarketActivity target;

    /**
     * These four fields hold the clickable views only so that unbind can remove their listeners.
     */
    private View view2131297066;
    private View view2131296282;
    private View view2131296768;
    private View view2131296280;

    @UiThread
    public BkMarketActivity_ViewBinding(BkMarketActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BkMarketActivity_ViewBinding(final BkMarketActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.ac_market_home_status_bar, "field 'statusBar'");
        // The city title is both a field and a click source; the description string names them in
        // the lookup's failure message.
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
        view = Utils.findRequiredView(source, R.id.ac_market_home_location_warn, "field 'txtWarn' and method 'onClickEvent'");
        target.txtWarn = Utils.castView(view, R.id.ac_market_home_location_warn, "field 'txtWarn'", TextView.class);
        view2131296282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // The back button and the other-city button have no fields; they are bound only for
        // clicks.
        view = Utils.findRequiredView(source, R.id.activity_market_home_title_btnback, "method 'onClickEvent'");
        view2131296768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ac_market_home_btn_to_other_city, "method 'onClickEvent'");
        view2131296280 = view;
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
        BkMarketActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.txtTitleName = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.noneGoodsView = null;
        target.txtWarn = null;

        // Removing the listeners stops the views from keeping the activity reachable through
        // onClickEvent.
        view2131297066.setOnClickListener(null);
        view2131297066 = null;
        view2131296282.setOnClickListener(null);
        view2131296282 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
        view2131296280.setOnClickListener(null);
        view2131296280 = null;
    }
}
