/*
 * Connects TribeListBannerHolder's banner field to the view with id item_mall_home_banner_b when
 * it is built, and clears that field on unbind. The lookup throws if the view is missing or is not
 * a Banner.
 */
package com.prilador.beikechuanqi.activity.tribe.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;
import com.youth.banner.Banner;

public class TribeListBannerHolder_ViewBinding implements Unbinder {
  private TribeListBannerHolder target;

  @UiThread
  public TribeListBannerHolder_ViewBinding(TribeListBannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_mall_home_banner_b, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TribeListBannerHolder target = this.target;
    // Nulling target below makes a second unbind throw here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
