/*
 * Binds PersonHomeActivity's ten header and tab views from a root view and routes taps on four of
 * them to onClickEvent. The constructor finds each view by id, checks its type and stores it on
 * the activity. For each clickable view it also keeps a private reference so unbind can detach the
 * listener. unbind clears everything and throws if called a second time.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.prilador.beikechuanqi.R;

public class PersonHomeActivity_ViewBinding implements Unbinder {
  private PersonHomeActivity target;

  /**
   * Private references to the clicked views, kept only so unbind can remove their listeners; the
   * back button has no activity field and is reachable only through one of these.
   */
  private View view2131297115;

  private View view2131296525;

  private View view2131297105;

  private View view2131296524;

  @UiThread
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
    // Searches the activity's whole decor view, so its content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
    this.target = target;

    View view;
    target.person_icon = Utils.findRequiredViewAsType(source, R.id.bk_person_home_icon, "field 'person_icon'", ImageView.class);
    target.person_name = Utils.findRequiredViewAsType(source, R.id.bk_person_home_store, "field 'person_name'", TextView.class);
    target.person_introduce = Utils.findRequiredViewAsType(source, R.id.bk_person_home_introduce, "field 'person_introduce'", TextView.class);
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.bk_person_home_vipIcon, "field 'vip_icon'", ImageView.class);
    target.vip_tag = Utils.findRequiredViewAsType(source, R.id.bk_person_home_vipTag, "field 'vip_tag'", TextView.class);
    // Found once and used twice, as the person_update field and as a click source;
    // findRequiredView throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.bk_person_home_update, "field 'person_update' and method 'onClickEvent'");
    target.person_update = Utils.castView(view, R.id.bk_person_home_update, "field 'person_update'", TextView.class);
    view2131297115 = view;
    // Taps are debounced, so one pass of the main thread delivers at most one click to
    // onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_title_call, "field 'person_call' and method 'onClickEvent'");
    target.person_call = Utils.castView(view, R.id.action_title_call, "field 'person_call'", ImageView.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_person_home_add, "field 'img_add' and method 'onClickEvent'");
    target.img_add = Utils.castView(view, R.id.bk_person_home_add, "field 'img_add'", ImageView.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Tab layout and pager are bound without listeners; the activity links them later in
    // showTitleNum.
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.bk_person_home_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.bk_person_home_vp, "field 'vp'", ViewPager.class);
    // The back view gets a listener but no field, matching the back case in onClickEvent.
    view = Utils.findRequiredView(source, R.id.action_title_back, "method 'onClickEvent'");
    view2131296524 = view;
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
    // Reads then clears target so a repeated call hits the IllegalStateException below.
    PersonHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.person_icon = null;
    target.person_name = null;
    target.person_introduce = null;
    target.vip_icon = null;
    target.vip_tag = null;
    target.person_update = null;
    target.person_call = null;
    target.img_add = null;
    target.tabLayout_1 = null;
    target.vp = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable.
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
