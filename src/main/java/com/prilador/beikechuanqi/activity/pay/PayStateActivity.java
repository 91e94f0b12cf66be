/*
 * Shows a fixed payment result page. When it loads it posts event 2002 on the default EventBus for
 * any subscribers, and its one button just finishes it.
 */
package com.prilador.beikechuanqi.activity.pay;

import android.view.View;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The result of a paid (or free) order. The order screens behind it close (event 2002).
 */
public class PayStateActivity extends BaseV2Activity {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_pay_state;
    }

    @Override
    protected void initView() {
        txtTitle.setText("支付结果");
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.pay_state_submit).setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().post(new EventBusBean(2002));
    }

    @Override
    protected void onClickEvent(View v) {
        // Only the submit button has this listener, so any click here means leave.
        finish();
    }
}
