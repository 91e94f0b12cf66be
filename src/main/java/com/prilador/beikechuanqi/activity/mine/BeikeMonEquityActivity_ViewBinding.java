/*
 * Wires BeikeMonEquityActivity's @BindView fields and @OnClick handler to views found under a root
 * view; the one-argument constructor uses the window's decor view as that root. Each of the six
 * clickable views gets a debouncing listener that forwards to onClickEvent and is kept in a field
 * so unbind can detach it. unbind clears the activity's seven view fields and all six listeners,
 * and it may be called only once.
 */
package com.prilador.beikechuanqi.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;

public class BeikeMonEquityActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private BeikeMonEquityActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener; view2131297030 holds
   * bk_equity_back, which has no field in the activity.
   */
  private View view2131297031;
  private View view2131297035;
  private View view2131297039;
  private View view2131297033;
  private View view2131297037;
  private View view2131297030;

  @UiThread
  public BeikeMonEquityActivity_ViewBinding(BeikeMonEquityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeikeMonEquityActivity_ViewBinding(final BeikeMonEquityActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time when the layout lacks the id, and the quoted text names
    // what was being bound in the error.
    view = Utils.findRequiredView(source, R.id.bk_equity_buy, "field 'txt_buy' and method 'onClickEvent'");
    target.txt_buy = Utils.castView(view, R.id.bk_equity_buy, "field 'txt_buy'", TextView.class);
    view2131297031 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // start the same navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_equity_invite_layout, "field 'invite_layout' and method 'onClickEvent'");
    target.invite_layout = view;
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_equity_share_layout, "field 'share_layout' and method 'onClickEvent'");
    target.share_layout = view;
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_equity_earnings_layout, "field 'earnings_layout' and method 'onClickEvent'");
    target.earnings_layout = view;
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_equity_member_layout, "field 'member_layout' and method 'onClickEvent'");
    target.member_layout = view;
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // mon_layout and the title are bound without listeners, because neither id appears in the
    // activity's @OnClick list.
    target.mon_layout = Utils.findRequiredView(source, R.id.bk_equity_mon_layout, "field 'mon_layout'");
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.bk_equity_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bk_equity_back, "method 'onClickEvent'");
    view2131297030 = view;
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
    BeikeMonEquityActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_buy = null;
    target.invite_layout = null;
    target.share_layout = null;
    target.earnings_layout = null;
    target.member_layout = null;
    target.mon_layout = null;
    target.txt_title = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // the activity, so detaching it stops the views from pointing back at it.
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
  }
}
