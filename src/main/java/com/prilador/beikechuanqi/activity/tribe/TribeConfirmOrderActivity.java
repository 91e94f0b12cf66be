/*
 * Confirms an order for one tribe goods item. initEvent reads a serialized TribeDetailBean from
 * the launching intent, fills the goods, seller and price rows, and sets the starting quantity to
 * 1. initData then creates the PayPresenter, registers with EventBus and asks AddressPresenter for
 * the default address, which comes back through onDefaultAddress. The plus and minus buttons
 * change goods_num within the stock and purchase limits, and updatePrice redraws the cash and 贝壳
 * totals after each change. Submitting sends the address, quantity and totals to PayPresenter, and
 * onCreateGoodsOrderSucc then opens either a payment screen or the pay state screen, while an
 * EventBus event with what 2002 closes the activity.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.address.SelectAddressActivity;
import com.prilador.beikechuanqi.activity.address.bean.ConsumerAddressBean;
import com.prilador.beikechuanqi.activity.address.presenter.AddressPresenter;
import com.prilador.beikechuanqi.activity.address.view.IAddressView;
import com.prilador.beikechuanqi.activity.pay.OrderPayActivity;
import com.prilador.beikechuanqi.activity.pay.PayStateActivity;
import com.prilador.beikechuanqi.activity.pay.presenter.PayPresenter;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeDetailBean;
import com.prilador.beikechuanqi.activity.vip.view.IVipPayView;
import com.prilador.beikechuanqi.bean.EventBusBean;
import com.prilador.beikechuanqi.utils.GlideImageUtil;
import com.prilador.beikechuanqi.utils.GradientDrawableUtils;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.StringUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.utils.view.SoftKeyBoardListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 圈子确认订单
 */

public class TribeConfirmOrderActivity extends BaseV2Activity implements IAddressView, IVipPayView {

    /**
     * The binding class assigns these fields directly from the same package, so they must not be
     * private.
     */
    @BindView(R.id.tribe_confirm_order_address_name)
    protected TextView txtAddrName;
    @BindView(R.id.tribe_confirm_order_address_phone)
    protected TextView txtAddrPhone;
    @BindView(R.id.tribe_confirm_order_address_detail)
    protected TextView txtAddrDetail;
    @BindView(R.id.tribe_confirm_order_address_default)
    protected TextView txtAddrDefault;
    @BindView(R.id.tribe_confirm_order_address_add)
    protected TextView txtAddAddr;
    /**
     * rlayoutAddress is also a click target; it opens the address picker.
     */
    @BindView(R.id.tribe_confirm_order_address_lay)
    protected RelativeLayout rlayoutAddress;

    @BindView(R.id.tribe_confirm_order_store_icon)
    protected ImageView store_icon;
    @BindView(R.id.tribe_confirm_order_store_name)
    protected TextView store_name;

    /**
     * btnMinus and btnPlus carry their enabled state through setImageColor, and onClickEvent reads
     * isEnabled to decide whether to re-tint them.
     */
    @BindView(R.id.tribe_confirm_order_goods_minus)
    protected ImageView btnMinus;
    @BindView(R.id.tribe_confirm_order_goods_number)
    protected TextView txtBuyNumber;
    @BindView(R.id.tribe_confirm_order_goods_plus)
    protected ImageView btnPlus;

    @BindView(R.id.tribe_confirm_order_goods_lay)
    protected RelativeLayout goods_lay;
    @BindView(R.id.tribe_confirm_order_goods_pic)
    protected ImageView goods_pic;
    @BindView(R.id.tribe_confirm_order_goods_title)
    protected TextView goods_title;
    @BindView(R.id.tribe_confirm_order_goods_price)
    protected TextView goods_price;
    @BindView(R.id.tribe_confirm_order_goods_freight)
    protected TextView goods_freight;
    @BindView(R.id.tribe_confirm_order_goods_pay_price)
    protected TextView pay_price;
    @BindView(R.id.tribe_confirm_order_goods_total_price)
    protected TextView total_price;

    @BindView(R.id.tribe_confirm_order_buyer_lay)
    protected RelativeLayout buyer_lay;
    @BindView(R.id.tribe_confirm_order_buyer_remark)
    protected EditText buyer_remark;

    /**
     * bottom_layout is hidden while the soft keyboard is up and shown again 100 ms after the
     * keyboard closes.
     */
    @BindView(R.id.tribe_confirm_order_bottom_layout)
    protected RelativeLayout bottom_layout;

    /**
     * Set from the intent extras in initEvent; it stays null when the intent has no extras.
     */
    private TribeDetailBean detailBean;
    /**
     * areaId and strAddressId come from the address given to onDefaultAddress; submit refuses
     * while either one is empty.
     */
    private String areaId;
    private String strAddressId;
    /**
     * goods_num is the chosen quantity and starts at 1; goods_bk is the 贝壳 price per item;
     * stock_num and maxBuyNum cap how far plus can raise goods_num.
     */
    private int goods_num = 1, goods_bk, stock_num, maxBuyNum;
    /**
     * g_price is the cash price per item; freight is a flat shipping fee added once per order, not
     * once per item.
     */
    private float g_price, freight;
    private PayPresenter payPresenter;
    /**
     * Product code sent with the order request.
     */
    private String goods_code;


    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_tribe_confirm_order;
    }

    @Override
    protected void initView() {
        txtTitle.setText("确认订单");
        GradientDrawableUtils.setBackgroundColor(rlayoutAddress, Color.WHITE, 5);
        GradientDrawableUtils.setBackgroundColor(goods_lay, Color.WHITE, 5);
        GradientDrawableUtils.setBackgroundColor(buyer_lay, Color.WHITE, 5);
    }

    @Override
    protected void initEvent() {
        // Without extras the method returns before any view is filled, and every price field stays
        // at zero.
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        detailBean = (TribeDetailBean) extras.getSerializable("tribe_bean");

        stock_num = detailBean.getSale_qty();
        maxBuyNum = detailBean.getMax_buy_qty();
        // Float.parseFloat throws NumberFormatException when the vip price is not numeric, and
        // NullPointerException when it is null.
        g_price = Float.parseFloat(detailBean.getVip_price());//价格
        goods_bk = detailBean.getBeike_credit();
        freight = detailBean.getShipping_fee();
        goods_code = detailBean.getGoods_code();

        goods_title.setText(detailBean.getTitle());
        // The pic field holds comma-separated image paths, and only the first one is shown.
        if (null != detailBean.getPic().split(",") && detailBean.getPic().split(",").length > 0) {
            GlideImageUtil.loadImage(goods_pic, detailBean.getPic().split(",")[0]);
        }
        // There are three display forms: cash plus 贝壳 when both are positive, cash alone when only
        // cash is positive, and otherwise 贝壳 alone, even when that count is 0.
        if (g_price > 0 && goods_bk > 0) {
            goods_price.setText(StringUtil.getPrice(g_price) + "+" + goods_bk + "贝壳");
        } else {
            if (g_price > 0) goods_price.setText(StringUtil.getPrice(g_price));
            else goods_price.setText(goods_bk + "贝壳");
        }

        txtBuyNumber.setText(String.valueOf(goods_num));

        goods_freight.setText(StringUtil.getPrice(freight));

        TribeDetailBean.ConsumerMap map = detailBean.getConsumerMap();
        if (null != map) {
            GlideImageUtil.loadHeadImg(store_icon, map.getHead_pic_path_url(), R.drawable.store_head, R.drawable.store_head);
            store_name.setText(map.getNick_name());
        }
        // Fills the subtotal and total rows for the starting quantity of 1.
        updatePrice();
    }

    @Override
    protected void initData() {
        // The presenter reports back through the IVipPayView callbacks on this activity.
        payPresenter = new PayPresenter(this, null);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // The default address arrives through onDefaultAddress, and a null result shows the add
        // address prompt.
        new AddressPresenter(this).requestDefaultAddress();
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            public void keyBoardShow(int height) {
                bottom_layout.setVisibility(View.GONE);
            }

            public void keyBoardHide(int height) {
                // Shows the bar again 100 ms later rather than at once, using the shared handler
                // and runnable below.
                handler.postDelayed(runnable, 100);
            }
        });
    }

    /**
     * The handler and runnable are fields, so every keyBoardHide posts the same runnable.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            bottom_layout.setVisibility(View.VISIBLE);
        }
    };

    @OnClick({R.id.tribe_confirm_order_address_lay, R.id.tribe_confirm_order_goods_minus, R.id.tribe_confirm_order_goods_plus,
            R.id.tribe_confirm_order_submit, R.id.tribe_confirm_order_store_lay})
    @Override
    protected void onClickEvent(View v) {
        Bundle bundle;
        // One handler serves every clickable view that the binding class wires, and the view id
        // picks the branch.
        switch (v.getId()) {
            case R.id.actionbar_title_btnback:
                IntentUtil.backPreviousActivity(this);
                break;
            case R.id.tribe_confirm_order_address_lay:
                // Opens the address picker in selection mode with the current address id; the
                // picker's result comes back in onActivityResult under request code 6020.
                bundle = new Bundle();
                bundle.putBoolean("is_select", true);
                bundle.putString("address_id", strAddressId);
                IntentUtil.gotoActivityForResult(this, SelectAddressActivity.class, bundle, 6020);
                break;
            case R.id.tribe_confirm_order_goods_minus:
                // With one or zero items in stock there is nothing to lower, so the click is
                // ignored and prices are not redrawn.
                if (stock_num <= 1) return;
                if (goods_num > 1) {
                    goods_num -= 1;
                    txtBuyNumber.setText(String.valueOf(goods_num));
                    if (!btnMinus.isEnabled()) setImageColor(btnMinus, true);
                    // Re-enables plus once the count is back within the smaller of 100 and stock.
                    // For example, with stock 3, dropping the count from 3 to 2 turns plus back
                    // on.
                    if (goods_num <= Math.min(100, stock_num) && !btnPlus.isEnabled())
                        setImageColor(btnPlus, true);
                    // At 1 the minus button is greyed out, so goods_num never falls below 1.
                    if (goods_num == 1) setImageColor(btnMinus, false);
                } else {
                    setImageColor(btnMinus, false);
                }
                updatePrice();
                break;
            case R.id.tribe_confirm_order_goods_plus:
                if (stock_num == 0) {
                    ToastUtil.showToastShort("暂无库存");
                    return;
                }
                // Warns when the count already equals the purchase limit; the increment below then
                // also fails, and plus turns grey.
                if (goods_num <= stock_num && goods_num == maxBuyNum) {
                    ToastUtil.showToastShort("最大可购买" + maxBuyNum + "件");
                }
                // The count rises only while it is below both the purchase limit and the stock.
                // For example, maxBuyNum 5, stock_num 3 and goods_num 3 give a minimum of 3, so
                // there is no increment and plus turns grey.
                if (goods_num < Math.min(maxBuyNum, stock_num)) {
                    goods_num += 1;
                    txtBuyNumber.setText(String.valueOf(goods_num));
                    if (!btnPlus.isEnabled()) setImageColor(btnPlus, true);
                    // After any increment the count is above zero, so minus is enabled again.
                    if (goods_num > 0) setImageColor(btnMinus, true);
                } else {
                    setImageColor(btnPlus, false);
                }
                updatePrice();
                break;
            case R.id.tribe_confirm_order_store_lay:
                // detailBean must be non-null here. Without a ConsumerMap there is no seller to
                // show, as initEvent leaves the row empty then.
                if (null == detailBean.getConsumerMap()) {
                    break;
                }
                bundle = new Bundle();
                bundle.putInt("person_tag", detailBean.getIs_self_goods());
                bundle.putString("person_id", detailBean.getConsumerMap().getConsumer_id());
                bundle.putString("person_url", detailBean.getConsumerMap().getHead_pic_path_url());
                bundle.putString("person_name", detailBean.getConsumerMap().getNick_name());
                bundle.putString("person_type", detailBean.getConsumerMap().getType());
                bundle.putString("person_call", detailBean.getConsumerMap().getMobile());
                IntentUtil.gotoActivity(this, PersonHomeActivity.class, bundle);
                break;
            case R.id.tribe_confirm_order_submit:
                // Checks run in order: stock first, then both address fields; each failure shows a
                // toast and sends nothing.
                if (stock_num == 0) {
                    ToastUtil.showToastShort("库存不足！");
                    return;
                }
                if (TextUtils.isEmpty(strAddressId) || TextUtils.isEmpty(areaId)) {
                    ToastUtil.showToastShort("请选择收货地址");
                    return;
                }
                // Freight is added to the cash total only once. For example, price 9.9, quantity 2
                // and freight 6 give 25.8. The 贝壳 total is goods_bk times the quantity, with no
                // freight.
                payPresenter.requestCreateTribeOrder(areaId,
                        txtAddrName.getText().toString(),
                        txtAddrPhone.getText().toString(),
                        txtAddrDetail.getText().toString(),
                        goods_code, String.valueOf(goods_num),
                        g_price * goods_num + freight,
                        goods_bk * goods_num,
                        buyer_remark.getText().toString());
                break;
        }
    }

    /**
     * Redraws pay_price as price times goods_num and total_price as that plus freight. For
     * example, g_price 9.9, goods_bk 5, goods_num 2 and freight 6 pass 19.8 and 25.8 to getPrice,
     * each followed by "+10贝壳".
     */
    private void updatePrice() {
        if (g_price > 0 && goods_bk > 0) {
            pay_price.setText(StringUtil.getPrice(g_price * goods_num) + "+" + goods_bk * goods_num + "贝壳");
            total_price.setText(StringUtil.getPrice(g_price * goods_num + freight) + "+" + goods_bk * goods_num + "贝壳");
        } else {
            if (g_price > 0) {
                pay_price.setText(StringUtil.getPrice(g_price * goods_num));
                total_price.setText(StringUtil.getPrice(g_price * goods_num + freight));
            } else {
                pay_price.setText(goods_bk * goods_num + "贝壳");
                // For 贝壳-only goods, freight appears as a cash part of the total only when it is
                // positive.
                if (freight > 0) total_price.setText(StringUtil.getPrice(freight) + "+" + goods_bk * goods_num + "贝壳");
                else total_price.setText(goods_bk * goods_num + "贝壳");
            }
        }
    }

    /**
     * Sets the enabled state and the tint together; the isEnabled checks in onClickEvent rely on
     * the two staying in step.
     */
    private void setImageColor(ImageView img, boolean isEnabled) {
        img.setEnabled(isEnabled);
        img.setColorFilter(getResources().getColor(isEnabled ? R.color.black_333 : R.color.btn_disenable_color));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the serialized address chosen in the picker and applies it the same way as the
        // default address.
        if (resultCode == 6020 && data.getExtras() != null) {
            ConsumerAddressBean.ConsumerData bean = (ConsumerAddressBean.ConsumerData) data.getExtras().getSerializable("selected_address");
            onDefaultAddress(bean);
        }
    }

    @Override
    public void onDefaultAddress(ConsumerAddressBean.ConsumerData bean) {
        // A null bean hides the name, phone and detail views and shows the add prompt; clearing
        // strAddressId also makes submit refuse.
        boolean empty = bean == null;
        txtAddrName.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        txtAddrPhone.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        txtAddrDetail.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        txtAddAddr.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            txtAddrDefault.setVisibility(View.GONE);
            strAddressId = "";
        } else {
            areaId = bean.getArea_id();
            strAddressId = bean.getAddress_id();
            txtAddrName.setText(bean.getConsignee());
            txtAddrPhone.setText(bean.getMobile());
            // Removes every "中国," from the joined address before it is shown.
            txtAddrDetail.setText(bean.getAllAddress().replace("中国,", ""));
            // The default tag is shown only for the user's major address.
            txtAddrDefault.setVisibility(bean.is_major_addr() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Context getContext() {
        // The presenters use this activity as their Context.
        return this;
    }

    @Override
    public void onCreateGoodsOrderSucc(String order_no, boolean isVip) {
        // A zero cash total means free goods with no freight, so no payment screen is needed and
        // the flow goes straight to PayStateActivity with order type 6. Otherwise OrderPayActivity
        // gets the order number, the cash and 贝壳 totals and the same order type, under request
        // code 3200.
        if (g_price * goods_num + freight == 0) {
            Bundle b = new Bundle();
            b.putByte("order_type", (byte) 6);
            IntentUtil.gotoActivity(this, PayStateActivity.class, b);
        } else {
            Bundle b = new Bundle();
            b.putString("transaction_no", order_no);
            b.putFloat("total", g_price * goods_num + freight);
            b.putInt("price_beike", goods_bk * goods_num);
            b.putByte("order_type", (byte) 6);
            b.putBoolean("is_back_to_home", true);
            b.putString("check_type", "");
            // The loading indicator is closed only on this branch, just before the payment screen
            // opens.
            LoadingProcessUtil.getInstance().closeProcess();
            IntentUtil.gotoActivityForResult(this, OrderPayActivity.class, b, 3200);
        }
    }

    @Override
    public void onPaySuccess(int orderType, Bundle bundle) {

    }

    @Override
    public void onPayError(int orderType) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so EventBus holds no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMsgEvent(EventBusBean eventBusBean) {
        // Events with any other code are ignored.
        if (eventBusBean.getWhat() == 2002) {
            finish();
        }
    }
}
