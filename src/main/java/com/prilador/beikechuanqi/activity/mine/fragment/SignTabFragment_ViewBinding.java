/*
 * Connects SignTabFragment to its layout with ButterKnife. The constructor looks up three
 * TextViews and stores them in the fragment's fields. It then attaches a debouncing click listener
 * to eleven views, each of which forwards the tapped view to target.onClickEvent, where the switch
 * on its id picks the action. Each view that gets a listener is also kept in its own field so
 * unbind can detach it later. unbind clears the fragment's fields and the listeners and may run
 * only once per binding.
 */
package com.prilador.beikechuanqi.activity.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;

public class SignTabFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to catch a second call.
   */
  private SignTabFragment target;

  /**
   * Each of these fields holds one view that received a listener, kept only so unbind can remove
   * that listener.
   */
  private View view2131297906;
  private View view2131297158;
  private View view2131297156;
  private View view2131297901;
  private View view2131297670;
  private View view2131297157;
  private View view2131297995;
  private View view2131297905;
  private View view2131297899;
  private View view2131297669;
  private View view2131297981;

  @UiThread
  public SignTabFragment_ViewBinding(final SignTabFragment target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw if source has no view with the id or the view is not a TextView,
    // naming the field in the message.
    target.account = Utils.findRequiredViewAsType(source, R.id.bk_sign_account, "field 'account'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.bk_sign_number, "field 'number'", TextView.class);
    // The submit view is looked up once and serves both as the field and as a click source.
    view = Utils.findRequiredView(source, R.id.item_sign_submit, "field 'submit' and method 'onClickEvent'");
    target.submit = Utils.castView(view, R.id.item_sign_submit, "field 'submit'", TextView.class);
    view2131297906 = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a fast double tap on 立即签到 reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_sign_explain, "method 'onClickEvent'");
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_sign_account_item, "method 'onClickEvent'");
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share_submit, "method 'onClickEvent'");
    view2131297901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_buyer_submit, "method 'onClickEvent'");
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_sign_back_img, "method 'onClickEvent'");
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tribe_submit, "method 'onClickEvent'");
    view2131297995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The row's taps reach onClickEvent too, which goes on to check in only while submit is
    // clickable.
    view = Utils.findRequiredView(source, R.id.item_sign_layout, "method 'onClickEvent'");
    view2131297905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share_layout, "method 'onClickEvent'");
    view2131297899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_buyer_layout, "method 'onClickEvent'");
    view2131297669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tribe_layout, "method 'onClickEvent'");
    view2131297981 = view;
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
    SignTabFragment target = this.target;
    // A second unbind fails fast here instead of dereferencing views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referring to the fragment.
    this.target = null;

    // From here on the fragment's view fields are null, so presenter callbacks that update the UI
    // must not run after unbind.
    target.account = null;
    target.number = null;
    target.submit = null;

    // Removing each listener drops the view's reference to the listener, and through it to the
    // fragment.
    view2131297906.setOnClickListener(null);
    view2131297906 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131297901.setOnClickListener(null);
    view2131297901 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
    view2131297905.setOnClickListener(null);
    view2131297905 = null;
    view2131297899.setOnClickListener(null);
    view2131297899 = null;
    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    view2131297981.setOnClickListener(null);
    view2131297981 = null;
  }
}
