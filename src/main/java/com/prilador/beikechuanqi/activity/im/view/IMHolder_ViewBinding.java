/*
 * Finds the four row views by id and puts them into the IMHolder fields; unbind clears them again
 * and allows only one call.
 */
package com.prilador.beikechuanqi.activity.im.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;

public class IMHolder_ViewBinding implements Unbinder {
  private IMHolder target;

  @UiThread
  public IMHolder_ViewBinding(IMHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type.
    target.item = Utils.findRequiredViewAsType(source, R.id.im_item_layout, "field 'item'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.im_item_icon, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.im_item_title, "field 'title'", TextView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.im_item_show, "field 'show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.img = null;
    target.title = null;
    target.show = null;
  }
}
