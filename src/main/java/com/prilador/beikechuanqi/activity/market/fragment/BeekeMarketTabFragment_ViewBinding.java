package com.prilador.beikechuanqi.activity.market.fragment;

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
 * Binds the market tab fragment's views and click handlers. The constructor must run on the UI
 * thread, and unbind may be called once only.
 */
public class BeekeMarketTabFragment_ViewBinding implements Unbinder {
  private BeekeMarketTabFragment target;

  /* ========== 防抖的点击事件 begin ========== */
  private View titleNameView;
  private View txtWarnView;
  private View txtSearch1View;
  private View txtSearch2View;
  private View viewShadowView;
  private View btnToOtherCityView;
  /* ========== 防抖的点击事件 end ========== */

  @UiThread
  public BeekeMarketTabFragment_ViewBinding(final BeekeMarketTabFragment target, View source) {
    this.target = target;

    // findRequiredView throws if an id is missing from the layout, and the AsType/castView
    // variants throw if the view is the wrong class, so a layout change fails here rather than
    // later as a null.
    target.statusBar = Utils.findRequiredView(source, R.id.ac_market_home_status_bar, "field 'statusBar'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.activity_market_home_title_item, "field 'rlTitle'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_market_home_title, "field 'txtTitleName' and method 'onClickEvent'");
    target.txtTitleName = Utils.castView(view, R.id.activity_market_home_title, "field 'txtTitleName'", TextView.class);
    // Each clickable view is kept in a field of this class so unbind can detach its listener
    // later.
    titleNameView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished, so onClickEvent is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    target.viewHeadBg = Utils.findRequiredViewAsType(source, R.id.ac_market_home_head_bg, "field 'viewHeadBg'", ImageView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_market_home_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_market_home_recyview, "field 'mRecyclerView'", RecyclerView.class);
    target.noneGoodsView = Utils.findRequiredViewAsType(source, R.id.ac_market_home_none_goods_view, "field 'noneGoodsView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ac_market_home_location_warn, "field 'txtWarn' and method 'onClickEvent'");
    target.txtWarn = Utils.castView(view, R.id.ac_market_home_location_warn, "field 'txtWarn'", TextView.class);
    txtWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    target.viewFilter = Utils.findRequiredView(source, R.id.ac_market_search_title_item, "field 'viewFilter'");
    view = Utils.findRequiredView(source, R.id.item_market_search_location, "field 'txtSearch1' and method 'onClickEvent'");
    target.txtSearch1 = Utils.castView(view, R.id.item_market_search_location, "field 'txtSearch1'", TextView.class);
    txtSearch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_market_search_sales, "field 'txtSearch2' and method 'onClickEvent'");
    target.txtSearch2 = Utils.castView(view, R.id.item_market_search_sales, "field 'txtSearch2'", TextView.class);
    txtSearch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_market_shadow, "field 'viewShadow' and method 'onClickEvent'");
    target.viewShadow = view;
    viewShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    target.imgBackTop = Utils.findRequiredViewAsType(source, R.id.activity_market_home_back_top, "field 'imgBackTop'", ImageView.class);
    // This view has no field on the fragment. btnToOtherCityView is the only reference to it, so
    // removing that field would leave its listener attached after unbind.
    view = Utils.findRequiredView(source, R.id.ac_market_home_btn_to_other_city, "method 'onClickEvent'");
    btnToOtherCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read target into a local first, so the fields can still be cleared after this.target is set
    // to null.
    BeekeMarketTabFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a second unbind throw instead of running again.
    this.target = null;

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
    // Listeners are detached after the fragment fields. The anonymous listeners capture target, so
    // leaving them attached would keep the fragment reachable from its views.
    target.imgBackTop = null;

    /* ========== 防抖的点击事件 begin ========== */
    titleNameView.setOnClickListener(null);
    titleNameView = null;
    txtWarnView.setOnClickListener(null);
    txtWarnView = null;
    txtSearch1View.setOnClickListener(null);
    txtSearch1View = null;
    txtSearch2View.setOnClickListener(null);
    txtSearch2View = null;
    viewShadowView.setOnClickListener(null);
    viewShadowView = null;
    btnToOtherCityView.setOnClickListener(null);
    btnToOtherCityView = null;
    /* ========== 防抖的点击事件 end ========== */
  }
}
