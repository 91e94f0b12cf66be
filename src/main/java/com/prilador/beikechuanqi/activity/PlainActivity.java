package com.prilador.beikechuanqi.activity;

import android.view.View;

import com.prilador.beikechuanqi.R;

/**
 * A screen this build has no content for: the default title bar with the screen's manifest
 * label, over the shared plain layout.
 */
public abstract class PlainActivity extends BaseV2Activity {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView() {
        txtTitle.setText(getTitle());
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickEvent(View v) {
    }
}
