/*
 * Fills the fragment's five view fields from the inflated layout and clears them again. The
 * constructor looks each one up by id in source. A missing view makes the lookup throw, and so
 * does a wrong type for the four typed fields. unbind may run only once per binding, because a
 * second call throws.
 */
package com.prilador.beikechuanqi.activity.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.prilador.beikechuanqi.R;

public class BkStoreInfoFragment_ViewBinding implements Unbinder {
  private BkStoreInfoFragment target;

  @UiThread
  public BkStoreInfoFragment_ViewBinding(BkStoreInfoFragment target, View source) {
    this.target = target;

    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.bk_store_info_srl, "field 'ptrLayout'", PtrFrameALayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.bk_store_info_xrv, "field 'recycler'", RecyclerView.class);
    // noData is looked up as a plain View, so no type check is made.
    target.noData = Utils.findRequiredView(source, R.id.bk_store_info_nodata, "field 'noData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkStoreInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.ptrLayout = null;
    target.recycler = null;
    target.noData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
