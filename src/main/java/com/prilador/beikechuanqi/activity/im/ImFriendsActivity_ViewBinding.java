/*
 * Binds the four @BindView fields of ImFriendsActivity to views found by id, under either the
 * window's decor view or a given root, and clears them again on unbind. findRequiredViewAsType
 * throws when a view is missing or has the wrong type, and names the field in the message. unbind
 * works once: it nulls target, so a second call throws IllegalStateException.
 */
package com.prilador.beikechuanqi.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.prilador.beikechuanqi.R;

public class ImFriendsActivity_ViewBinding implements Unbinder {
  private ImFriendsActivity target;

  @UiThread
  public ImFriendsActivity_ViewBinding(ImFriendsActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImFriendsActivity_ViewBinding(ImFriendsActivity target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.im_friends_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.im_friends_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.im_friends_number, "field 'tv_number'", TextView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.im_friends_no_data, "field 'viewNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, so a repeat call fails the check above.
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.tv_number = null;
    target.viewNoData = null;
  }
}
