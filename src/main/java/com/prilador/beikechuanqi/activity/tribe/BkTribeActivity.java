/*
 * Shows the tribe list in a RecyclerView through TribeListAdapter, which holds the same `rows`
 * list that the activity refills. initData asks TribeModel for the list once, and showTribeList
 * replaces the rows and notifies the adapter. The adapter's callbacks open BkTribeDetailActivity
 * with "goods_id" or WebViewActivity with "url". Failures show their message as a toast.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.h5.WebViewActivity;
import com.prilador.beikechuanqi.activity.tribe.adapter.TribeListAdapter;
import com.prilador.beikechuanqi.activity.tribe.model.TribeModel;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeDetailBean;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeListBean;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

import java.util.ArrayList;

/**
 * The tribe: a banner row, then the goods members give away. A goods opens its detail, a banner
 * its goods or web page.
 */
public class BkTribeActivity extends BaseV2Activity implements TribeModel.Callback, TribeListAdapter.Callback {
    /**
     * Shared with the adapter by reference; change it only in place and then notify the adapter.
     */
    private final ArrayList<TribeListBean> rows = new ArrayList<>();
    private RecyclerView recycler;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_tribe;
    }

    @Override
    protected void initView() {
        txtTitle.setText("BK部落");
        recycler = findViewById(R.id.bk_tribe_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new TribeListAdapter(rows, this));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        new TribeModel(this, this).requestTribeList();
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    public void showTribeList(ArrayList<TribeListBean> list) {
        rows.clear();
        rows.addAll(list);
        // A full refresh, because the whole list is replaced.
        recycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showDetail(TribeDetailBean bean) {
    }

    @Override
    public void onFail(int what, String msg) {
        ToastUtil.showToastShort(msg);
    }

    @Override
    public void selectorItemGoods(String goodsId, int position) {
        Bundle b = new Bundle();
        b.putString("goods_id", goodsId);
        IntentUtil.gotoActivity(this, BkTribeDetailActivity.class, b);
    }

    @Override
    public void gotoWebUrl(String url) {
        Bundle b = new Bundle();
        b.putString("url", url);
        IntentUtil.gotoActivity(this, WebViewActivity.class, b);
    }
}
