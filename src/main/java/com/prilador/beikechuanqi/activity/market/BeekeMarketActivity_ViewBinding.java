package com.prilador.beikechuanqi.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.prilador.beikechuanqi.R;

/**
 * Binds the views of BeekeMarketActivity into its fields and routes clicks on seven views to
 * onClickEvent. unbind undoes both.
 */
public class BeekeMarketActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null target marks the bindings as already cleared.
     */
    private BeekeMarketActivity target;

    /**
     * Each view that gets a click listener is held here so unbind can still detach the listener
     * after the target's fields are nulled.
     */
    private View view2131296767;
    private View view2131296282;
    private View view2131297839;
    private View view2131297840;
    private View view2131296286;
    private View view2131296768;
    private View view2131296280;

    @UiThread
    public BeekeMarketActivity_ViewBinding(BeekeMarketActivity target) {
        // Ids are looked up under the window's decor view, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeekeMarketActivity_ViewBinding(final BeekeMarketActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The quoted text names the
        // field or method in that error.
        target.statusBar = Utils.findRequiredView(source, R.id.ac_market_home_status_bar, "field 'statusBar'");
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.activity_market_home_title_item, "field 'rlTitle'", RelativeLayout.class);
        // One view backs both the field and the click handler, so it is looked up once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.activity_market_home_title, "field 'txtTitleName' and method 'onClickEvent'");
        target.txtTitleName = Utils.castView(view, R.id.activity_market_home_title, "field 'txtTitleName'", TextView.class);
        view2131296767 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until its
        // re-enable post runs on the main thread. A fast double tap calls onClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.viewHeadBg = Utils.findRequiredViewAsType(source, R.id.ac_market_home_head_bg, "field 'viewHeadBg'", ImageView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_market_home_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_market_home_recyview, "field 'mRecyclerView'", RecyclerView.class);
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
        target.viewFilter = Utils.findRequiredView(source, R.id.ac_market_search_title_item, "field 'viewFilter'");
        view = Utils.findRequiredView(source, R.id.item_market_search_location, "field 'txtSearch1' and method 'onClickEvent'");
        target.txtSearch1 = Utils.castView(view, R.id.item_market_search_location, "field 'txtSearch1'", TextView.class);
        view2131297839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_market_search_sales, "field 'txtSearch2' and method 'onClickEvent'");
        target.txtSearch2 = Utils.castView(view, R.id.item_market_search_sales, "field 'txtSearch2'", TextView.class);
        view2131297840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ac_market_shadow, "field 'viewShadow' and method 'onClickEvent'");
        target.viewShadow = view;
        view2131296286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.imgBackTop = Utils.findRequiredViewAsType(source, R.id.activity_market_home_back_top, "field 'imgBackTop'", ImageView.class);
        // Only a click handler is bound here, so the back button is never stored on the target.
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
        BeekeMarketActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so the check above catches every later call.
        this.target = null;

        // Dropping these references lets the views be collected even if the activity object stays
        // reachable.
        target.statusBar = null;
        target.rlTitle = null;
        target.txtTitleName = null;
        target.viewHeadBg = null;
        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.noneGoodsView = null;
        target.txtWarn = null;
        target.viewFilter = null;
        target.txtSearch1 = null;
        target.txtSearch2 = null;
        target.viewShadow = null;
        target.imgBackTop = null;

        // The listeners are removed because each anonymous listener captures target.
        view2131296767.setOnClickListener(null);
        view2131296767 = null;
        view2131296282.setOnClickListener(null);
        view2131296282 = null;
        view2131297839.setOnClickListener(null);
        view2131297839 = null;
        view2131297840.setOnClickListener(null);
        view2131297840 = null;
        view2131296286.setOnClickListener(null);
        view2131296286 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
        view2131296280.setOnClickListener(null);
        view2131296280 = null;
    }
}
