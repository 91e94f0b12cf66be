/*
 * Connects the fragment's annotated view fields to views in its layout and clears them again. The
 * constructor looks up each id under the given root view and casts it to the field's type. unbind
 * may run only once after that.
 */
package com.prilador.beikechuanqi.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.prilador.beikechuanqi.R;

public class BkMarketFragment_ViewBinding  implements Unbinder {
    private BkMarketFragment target;

    @UiThread
    public BkMarketFragment_ViewBinding(BkMarketFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a wrong view type makes the library throw
        // here instead of leaving the field null.
        target.ptrLayout = Utils.findRequiredViewAsType(source,
                R.id.bk_area_goods_ptr, "field 'ptrLayout'", PtrFrameALayout.class);
        target.goodsBar = Utils.findRequiredViewAsType(source,
                R.id.bk_area_goods_bar, "field 'goodsBar'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source,
                R.id.bk_area_goods_recycler, "field 'recycler'", RecyclerView.class);
        target.noData = Utils.findRequiredView(source,
                R.id.bk_goods_nodata, "field 'noData'");

        target.imgNoData = Utils.findRequiredViewAsType(source,
                R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source,
                R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BkMarketFragment target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released while the fragment lives on; the
        // fragment's null checks on ptrLayout and noData cover this state.
        target.ptrLayout = null;
        target.goodsBar = null;
        target.recycler = null;
        target.noData = null;
        target.imgNoData = null;
        target.txtNoData = null;
    }
}
