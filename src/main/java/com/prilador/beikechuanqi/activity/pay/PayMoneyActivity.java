/*
 * Hands a membership purchase to the payment service when the submit button is pressed, naming it
 * by the mon_tag extra (0 when absent). A refused payment only shows a toast.
 */
package com.prilador.beikechuanqi.activity.pay;

import android.view.View;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.PlainActivity;
import com.prilador.beikechuanqi.utils.ToastUtil;

import billing.PayService;

/**
 * Buys a membership (extra "mon_tag", 1 = beike mother) through the payment service.
 */
public class PayMoneyActivity extends PlainActivity {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.pay_money_submit).setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.pay_money_submit
                && !PayService.pay("membership " + getIntent().getIntExtra("mon_tag", 0), 0)) {
            ToastUtil.showToastShort("支付未完成");
        }
    }
}
