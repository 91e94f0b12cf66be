/*
 * Binds the tribe detail screen's views into the fields of BkTribeDetailActivity and routes taps
 * on seven of those views to its onClickEvent. The constructor finds each view by id under one
 * root view, checks its type and stores it on the activity. For every clickable view it also keeps
 * a private reference, so that unbind can later detach the listener. unbind undoes all of this and
 * may run only once per binding.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;

public class BkTribeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private BkTribeDetailActivity target;

  /**
   * Each of these private View fields holds one view that has a click listener, so unbind can
   * remove it; three of them (back, share, person) are reachable only from here, since the
   * activity has no field for them.
   */
  private View view2131297188;

  private View view2131297199;

  private View view2131297185;

  private View view2131297202;

  private View view2131296524;

  private View view2131296527;

  private View view2131297193;

  @UiThread
  public BkTribeDetailActivity_ViewBinding(BkTribeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BkTribeDetailActivity_ViewBinding(final BkTribeDetailActivity target, View source) {
    // Stored first so that unbind can reach the activity even though the constructor does nothing
    // else with this field.
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent; the description
    // string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_icon, "field 'store_icon' and method 'onClickEvent'");
    // castView fails, naming the field, if the view found is not an ImageView.
    target.store_icon = Utils.castView(view, R.id.bk_tribe_detail_icon, "field 'store_icon'", ImageView.class);
    view2131297188 = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // handled the previous one, so a quick double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClickEvent, which has to tell them apart by
        // p0.getId().
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_store, "field 'store_name' and method 'onClickEvent'");
    target.store_name = Utils.castView(view, R.id.bk_tribe_detail_store, "field 'store_name'", TextView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views with no click handling are found and type-checked in a single call and are not kept in
    // this binding.
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_vipIcon, "field 'vip_icon'", ImageView.class);
    target.vip_tag = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_vipTag, "field 'vip_tag'", TextView.class);
    target.over_tag = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_overTag, "field 'over_tag'", ImageView.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_title, "field 'goods_title'", TextView.class);
    target.goods_subTitle = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_subTitle, "field 'goods_subTitle'", TextView.class);
    target.imgsViewPager = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_viewpage, "field 'imgsViewPager'", ViewPager.class);
    target.numImg = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_sign, "field 'numImg'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_price, "field 'goods_price'", TextView.class);
    target.goods_address = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_address, "field 'goods_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_account_item, "field 'item_lay' and method 'onClickEvent'");
    target.item_lay = Utils.castView(view, R.id.bk_tribe_detail_account_item, "field 'item_lay'", RelativeLayout.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tribe_account = Utils.findRequiredViewAsType(source, R.id.bk_tribe_account_number, "field 'tribe_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_submit, "field 'tribe_submit' and method 'onClickEvent'");
    target.tribe_submit = Utils.castView(view, R.id.bk_tribe_detail_submit, "field 'tribe_submit'", TextView.class);
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // Kept as a plain View with no cast, so any view class in the layout is accepted here.
    target.viewNoData = Utils.findRequiredView(source, R.id.bk_tribe_detail_no_data, "field 'viewNoData'");
    // Looked up from source rather than from viewNoData, so findViewById returns the first view
    // with this id anywhere in the hierarchy.
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    target.show_layout = Utils.findRequiredView(source, R.id.bk_goods_detail_show, "field 'show_layout'");
    target.share_layout = Utils.findRequiredView(source, R.id.bk_goods_detail_share, "field 'share_layout'");
    target.share_img = Utils.findRequiredViewAsType(source, R.id.common_share_img, "field 'share_img'", ImageView.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.common_share_code, "field 'share_code'", ImageView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.common_share_title, "field 'share_title'", TextView.class);
    target.share_price = Utils.findRequiredViewAsType(source, R.id.common_share_price, "field 'share_price'", TextView.class);
    target.share_price2 = Utils.findRequiredViewAsType(source, R.id.common_share_price2, "field 'share_price2'", TextView.class);
    // Back, share and person carry only a listener; the description names just the method because
    // no activity field receives them.
    view = Utils.findRequiredView(source, R.id.action_title_back, "method 'onClickEvent'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_title_share, "method 'onClickEvent'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_person, "method 'onClickEvent'");
    view2131297193 = view;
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
    BkTribeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.store_icon = null;
    target.store_name = null;
    target.vip_icon = null;
    target.vip_tag = null;
    target.over_tag = null;
    target.goods_title = null;
    target.goods_subTitle = null;
    target.imgsViewPager = null;
    target.numImg = null;
    target.goods_price = null;
    target.goods_address = null;
    target.item_lay = null;
    target.tribe_account = null;
    target.tribe_submit = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
    target.show_layout = null;
    target.share_layout = null;
    target.share_img = null;
    target.share_code = null;
    target.share_title = null;
    target.share_price = null;
    target.share_price2 = null;

    // Each anonymous listener captures target, so removing the listeners also removes the views'
    // path back to the activity.
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
  }
}
