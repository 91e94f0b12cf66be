/*
 * Wires a MineTabFragment to its inflated layout. The constructor fills the fragment's view fields
 * from the source view and sends clicks on the listed views to the fragment's one onViewClicked
 * method. Every lookup is required, so a missing id or a view of the wrong type fails at bind
 * time. unbind must run once after binding to release the views and listeners, and a second call
 * throws.
 */
package com.prilador.beikechuanqi.activity.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.tablayout.MyGridView;

/**
 * Binds MineTabFragment's seventeen view fields and sends its twelve click ids to onViewClicked.
 * unbind undoes both.
 */
public class MineTabFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null also marks the bindings as released.
   */
  private MineTabFragment target;

  /**
   * Each clicked view is kept so unbind can detach its listener.
   */
  private View msgView;
  private View myInfoView;
  private View myCollectView;
  private View myBeikeView;
  private View myLingqianView;
  private View vipItemView;
  private View myAttentionView;
  private View sellLayoutView;
  private View signLayoutView;
  private View publishLayoutView;
  private View buyLayoutView;
  private View myShezhiView;

  /**
   * source is the root view that holds every id below. The fragment's view fields must not be
   * private, because they are assigned directly from this class.
   */
  @UiThread
  public MineTabFragment_ViewBinding(final MineTabFragment target, View source) {
    this.target = target;

    // view is reused for each click target in turn, and only the per-target fields keep each one.
    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is missing or the view is of another type.
    target.myPic = Utils.findRequiredViewAsType(source, R.id.my_pic, "field 'myPic'", ImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.myPhone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'myPhone'", TextView.class);
    target.myVip = Utils.findRequiredViewAsType(source, R.id.my_vip, "field 'myVip'", TextView.class);
    target.myVipIv = Utils.findRequiredViewAsType(source, R.id.my_vip_iv, "field 'myVipIv'", ImageView.class);
    target.myBeikeNum = Utils.findRequiredViewAsType(source, R.id.my_beike_num, "field 'myBeikeNum'", TextView.class);
    target.myLingqianNum = Utils.findRequiredViewAsType(source, R.id.my_lingqian_num, "field 'myLingqianNum'", TextView.class);
    target.attention_num = Utils.findRequiredViewAsType(source, R.id.my_attention_num, "field 'attention_num'", TextView.class);
    target.collect_num = Utils.findRequiredViewAsType(source, R.id.my_collect_num, "field 'collect_num'", TextView.class);
    target.publish_num = Utils.findRequiredViewAsType(source, R.id.fm_my_publish_num, "field 'publish_num'", TextView.class);
    target.sell_num = Utils.findRequiredViewAsType(source, R.id.fm_my_sell_num, "field 'sell_num'", TextView.class);
    target.buy_num = Utils.findRequiredViewAsType(source, R.id.fm_my_buy_num, "field 'buy_num'", TextView.class);
    target.spot1 = Utils.findRequiredViewAsType(source, R.id.bk_mine_spot1, "field 'spot1'", ImageView.class);
    target.spot2 = Utils.findRequiredViewAsType(source, R.id.bk_mine_spot2, "field 'spot2'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.fm_my_item_grid, "field 'gridView'", MyGridView.class);
    target.fm_bg = Utils.findRequiredViewAsType(source, R.id.fm_title_bg, "field 'fm_bg'", ImageView.class);
    // imgMsgEmail is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.fm_my_msg, "field 'imgMsgEmail' and method 'onViewClicked'");
    target.imgMsgEmail = Utils.castView(view, R.id.fm_my_msg, "field 'imgMsgEmail'", ImageView.class);
    // msgView points at the same view as imgMsgEmail. unbind needs it because it detaches the
    // listener after that field is already nulled.
    msgView = view;
    // DebouncingOnClickListener shares one enabled flag among all such listeners. After one click,
    // every bound view ignores clicks until the main thread runs the queued re-enable, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every target below forwards to this same method, with the clicked view as its only
        // argument.
        target.onViewClicked(p0);
      }
    });
    // Views bound only for clicks have no field on the fragment, so the kept view field is their
    // only reference here.
    view = Utils.findRequiredView(source, R.id.my_info, "method 'onViewClicked'");
    myInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'onViewClicked'");
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_beike, "method 'onViewClicked'");
    myBeikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_lingqian, "method 'onViewClicked'");
    myLingqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_vip_item, "method 'onViewClicked'");
    vipItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_attention, "method 'onViewClicked'");
    myAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_sell_layout, "method 'onViewClicked'");
    sellLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_sign_layout, "method 'onViewClicked'");
    signLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_publish_layout, "method 'onViewClicked'");
    publishLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_buy_layout, "method 'onViewClicked'");
    buyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_shezhi, "method 'onViewClicked'");
    myShezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version, or the fragment keeps its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineTabFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step threw, any further call would still be
    // refused.
    this.target = null;

    // Nulling every field lets the views be collected while the fragment object lives on. Any use
    // of these fields after unbind needs a null check.
    target.myPic = null;
    target.myName = null;
    target.myPhone = null;
    target.myVip = null;
    target.myVipIv = null;
    target.myBeikeNum = null;
    target.myLingqianNum = null;
    target.attention_num = null;
    target.collect_num = null;
    target.publish_num = null;
    target.sell_num = null;
    target.buy_num = null;
    target.spot1 = null;
    target.spot2 = null;
    target.gridView = null;
    target.fm_bg = null;
    target.imgMsgEmail = null;

    // Each listener is an anonymous class that holds target, so detaching it cuts the link from
    // the view tree back to the fragment.
    msgView.setOnClickListener(null);
    msgView = null;
    myInfoView.setOnClickListener(null);
    myInfoView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
    myBeikeView.setOnClickListener(null);
    myBeikeView = null;
    myLingqianView.setOnClickListener(null);
    myLingqianView = null;
    vipItemView.setOnClickListener(null);
    vipItemView = null;
    myAttentionView.setOnClickListener(null);
    myAttentionView = null;
    sellLayoutView.setOnClickListener(null);
    sellLayoutView = null;
    signLayoutView.setOnClickListener(null);
    signLayoutView = null;
    publishLayoutView.setOnClickListener(null);
    publishLayoutView = null;
    buyLayoutView.setOnClickListener(null);
    buyLayoutView = null;
    myShezhiView.setOnClickListener(null);
    myShezhiView = null;
  }
}
