/*
 * Wires TribeConfirmOrderActivity to its layout for ButterKnife. The constructor looks up each
 * annotated view in the source view and assigns it to the matching field on the target. For each
 * of the five clickable views it also attaches a DebouncingOnClickListener that forwards clicks to
 * onClickEvent. Those clickable views are kept in fields here so that unbind can detach their
 * listeners. unbind clears every view field on the activity and may run only once per binding.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilador.beikechuanqi.R;

public class TribeConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which marks the binding as cleared.
     */
    private TribeConfirmOrderActivity target;

    /**
     * These exist only so unbind can remove the click listeners. The submit and store rows have no
     * field on the activity, so these fields are their only references.
     */
    private View view2131298476;
    private View view2131298496;
    private View view2131298486;
    private View view2131298490;
    private View view2131298498;

    @UiThread
    public TribeConfirmOrderActivity_ViewBinding(TribeConfirmOrderActivity target) {
        // When only an activity is given, views are searched from the window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TribeConfirmOrderActivity_ViewBinding(final TribeConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type, so a layout lacking any of these views fails here rather than later.
        target.txtAddrName = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_address_name, "field 'txtAddrName'", TextView.class);
        target.txtAddrPhone = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_address_phone, "field 'txtAddrPhone'", TextView.class);
        target.txtAddrDetail = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_address_detail, "field 'txtAddrDetail'", TextView.class);
        target.txtAddrDefault = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_address_default, "field 'txtAddrDefault'", TextView.class);
        target.txtAddAddr = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_address_add, "field 'txtAddAddr'", TextView.class);
        // The address row is both a field and a click target. It is found once, cast, stored for
        // unbind and then given a listener.
        view = Utils.findRequiredView(source, R.id.tribe_confirm_order_address_lay, "field 'rlayoutAddress' and method 'onClickEvent'");
        target.rlayoutAddress = Utils.castView(view, R.id.tribe_confirm_order_address_lay, "field 'rlayoutAddress'", RelativeLayout.class);
        view2131298476 = view;
        // Clicks go to onClickEvent, which switches on the view id; DebouncingOnClickListener
        // drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.store_icon = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_store_icon, "field 'store_icon'", ImageView.class);
        target.store_name = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_store_name, "field 'store_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tribe_confirm_order_goods_minus, "field 'btnMinus' and method 'onClickEvent'");
        target.btnMinus = Utils.castView(view, R.id.tribe_confirm_order_goods_minus, "field 'btnMinus'", ImageView.class);
        view2131298486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.txtBuyNumber = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_number, "field 'txtBuyNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tribe_confirm_order_goods_plus, "field 'btnPlus' and method 'onClickEvent'");
        target.btnPlus = Utils.castView(view, R.id.tribe_confirm_order_goods_plus, "field 'btnPlus'", ImageView.class);
        view2131298490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.goods_lay = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_lay, "field 'goods_lay'", RelativeLayout.class);
        target.goods_pic = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_pic, "field 'goods_pic'", ImageView.class);
        target.goods_title = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_title, "field 'goods_title'", TextView.class);
        target.goods_price = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_price, "field 'goods_price'", TextView.class);
        target.goods_freight = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_freight, "field 'goods_freight'", TextView.class);
        target.pay_price = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_pay_price, "field 'pay_price'", TextView.class);
        target.total_price = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_total_price, "field 'total_price'", TextView.class);
        target.buyer_lay = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_buyer_lay, "field 'buyer_lay'", RelativeLayout.class);
        target.buyer_remark = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_buyer_remark, "field 'buyer_remark'", EditText.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
        // Submit is only a click target with no activity field, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.tribe_confirm_order_submit, "method 'onClickEvent'");
        view2131298498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // Like submit, the store row only forwards clicks.
        view = Utils.findRequiredView(source, R.id.tribe_confirm_order_store_lay, "method 'onClickEvent'");
        view2131298496 = view;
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
        TribeConfirmOrderActivity target = this.target;
        // A second unbind call fails here instead of touching the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views go; any activity code that runs after
        // unbind finds them null.
        target.txtAddrName = null;
        target.txtAddrPhone = null;
        target.txtAddrDetail = null;
        target.txtAddrDefault = null;
        target.txtAddAddr = null;
        target.rlayoutAddress = null;
        target.store_icon = null;
        target.store_name = null;
        target.btnMinus = null;
        target.txtBuyNumber = null;
        target.btnPlus = null;
        target.goods_lay = null;
        target.goods_pic = null;
        target.goods_title = null;
        target.goods_price = null;
        target.goods_freight = null;
        target.pay_price = null;
        target.total_price = null;
        target.buyer_lay = null;
        target.buyer_remark = null;
        target.bottom_layout = null;

        // Each stored view loses its listener, which would otherwise keep a reference to the
        // activity through the target it captured.
        view2131298476.setOnClickListener(null);
        view2131298476 = null;
        view2131298486.setOnClickListener(null);
        view2131298486 = null;
        view2131298490.setOnClickListener(null);
        view2131298490 = null;
        view2131298498.setOnClickListener(null);
        view2131298498 = null;
        view2131298496.setOnClickListener(null);
        view2131298496 = null;
    }
}
