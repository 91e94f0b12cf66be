/*
 * Shows an order passed in the launching intent's extras and pays it when the submit button is
 * pressed. The extras go unchanged to PayPresenter, which calls back onPaySuccess or onPayError.
 * On success it opens PayStateActivity with the order type and closes this screen; on failure it
 * stays open and shows a toast.
 */
package com.prilador.beikechuanqi.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.pay.presenter.PayPresenter;
import com.prilador.beikechuanqi.activity.vip.view.IVipPayView;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.StringUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

/**
 * Pays an order: "transaction_no", cash "total", shells "price_beike", "order_type". Paid, the
 * result shows.
 */
public class OrderPayActivity extends BaseV2Activity implements IVipPayView {
    private PayPresenter payPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        txtTitle.setText("订单支付");
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.order_pay_submit).setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        // The extras must be present, since every value below is read from them.
        Bundle extras = getIntent().getExtras();
        payPresenter = new PayPresenter(this, extras);
        ((TextView) findViewById(R.id.order_pay_no)).setText("订单号：" + extras.getString("transaction_no"));
        // total is read with getFloat, so it must be put into the extras as a float; a missing
        // value reads as 0.
        String total = StringUtil.getPrice(extras.getFloat("total"));
        // With shells, the label is the cash text followed by "+30贝壳" for 30 shells. With 0
        // shells, only the cash shows.
        int beike = extras.getInt("price_beike");
        ((TextView) findViewById(R.id.order_pay_total)).setText(beike > 0 ? total + "+" + beike + "贝壳" : total);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.order_pay_submit) payPresenter.pay();
    }

    @Override
    public void onCreateGoodsOrderSucc(String order_no, boolean isVip) {
    }

    @Override
    public void onPaySuccess(int orderType, Bundle bundle) {
        Bundle b = new Bundle();
        // Kept as a byte, which matches how PayPresenter reads order_type.
        b.putByte("order_type", (byte) orderType);
        IntentUtil.gotoActivity(this, PayStateActivity.class, b);
        finish();
    }

    @Override
    public void onPayError(int orderType) {
        ToastUtil.showToastShort("支付未完成，订单待支付");
    }
}
