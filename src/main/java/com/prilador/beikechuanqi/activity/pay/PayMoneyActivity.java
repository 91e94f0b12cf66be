package com.prilador.beikechuanqi.activity.pay;

import android.view.View;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.utils.ToastUtil;

/**
 * Buys a membership (extra "mon_tag", 1 = beike mother). No payment service can be had here, so
 * paying answers unpaid.
 */
public class PayMoneyActivity extends BaseV2Activity {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected void initView() {
        txtTitle.setText(getTitle());
        findViewById(R.id.pay_money_submit).setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.pay_money_submit) {
            ToastUtil.showToastShort("支付未完成");
        }
    }
}
