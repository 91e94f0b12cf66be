package com.prilador.beikechuanqi.activity.market;

import android.view.View;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.market.fragment.BkStoreInfoFragment;

/**
 * A store's page, opened with the extras store_id and store_name: the name as the title over the
 * store's goods (all of them, from the store itself).
 */
public class BkStoreInfoActivity extends BaseV2Activity {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_store_info;
    }

    @Override
    protected void initView() {
        txtTitle.setText(getIntent().getStringExtra("store_name"));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.bk_store_info_content,
                BkStoreInfoFragment.newInstance(getIntent().getStringExtra("store_id"), "store", "all", "store"))
                .commit();
    }

    @Override
    protected void onClickEvent(View v) {
    }
}
