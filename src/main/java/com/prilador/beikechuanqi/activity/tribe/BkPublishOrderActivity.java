/*
 * Fills TribeTabListActivity with the member's own goods. It has four status tabs, takes tab
 * titles from a string array, loads pages from PublishOrderModel and shows no counts. The row
 * action moves a goods between "sending" and "suspend" and reloads after showHandle. A row click
 * opens PublishTribeActivity with the goods id, and onRestart reloads so that edits show on
 * return.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.os.Bundle;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.tribe.adapter.TribeListAdapter;
import com.prilador.beikechuanqi.activity.tribe.model.PublishOrderModel;
import com.prilador.beikechuanqi.activity.tribe.model.bean.PublishOrderBean;
import com.prilador.beikechuanqi.utils.IntentUtil;

import java.util.ArrayList;

/**
 * 我的发布: the goods the member released, by status. A goods on offer can be taken off, one off
 * offer put back; a goods opens PublishTribeActivity to be edited, and the list loads again on
 * the way back.
 */
public class BkPublishOrderActivity extends TribeTabListActivity<PublishOrderBean> implements PublishOrderModel.Callback {
    /**
     * Status keys for the tabs, given to the base class through statuses(); titles() supplies the
     * names shown.
     */
    private static final String[] STATUS = {"sending", "suspend", "sendOut", "draft"};
    private PublishOrderModel model;

    @Override
    protected void initView() {
        model = new PublishOrderModel(this, this);
        super.initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads every time the activity comes back to the front, for example after
        // PublishTribeActivity finishes.
        reload();
    }

    @Override
    protected String[] statuses() {
        return STATUS;
    }

    @Override
    protected int titles() {
        return R.array.tribe_goods_tabs;
    }

    /** The model gives no counts. */
    @Override
    protected void requestTitleNum() {
    }

    @Override
    protected void requestPage(String status, int page, int size) {
        model.requestPublishOrder(status, page, size);
    }

    @Override
    protected void bindRow(RowHolder holder, PublishOrderBean row) {
        int action = "sending".equals(row.getStatus()) ? R.string.tribe_goods_off
                : "suspend".equals(row.getStatus()) ? R.string.tribe_goods_on : 0;
        // Goods rows have no order number, so null goes in that slot. Only "sending" and "suspend"
        // rows get an action label.
        holder.set(null, row.getStatus(), row.getTitle(), TribeListAdapter.priceText(row.getVip_price(), row.getBeike_credit()), action);
    }

    @Override
    protected void onRowAction(PublishOrderBean row) {
        // A "sending" goods is asked to become "suspend", and any other status is asked to become
        // "sending". For example, a suspended goods goes back on offer.
        model.requestHandle("sending".equals(row.getStatus()) ? "suspend" : "sending", row.getGoods_id());
    }

    @Override
    protected void onRowClick(PublishOrderBean row) {
        Bundle b = new Bundle();
        b.putString("goods_id", row.getGoods_id());
        IntentUtil.gotoActivity(this, PublishTribeActivity.class, b);
    }

    @Override
    public void showPublishOrder(ArrayList<PublishOrderBean> arrayList) {
        showPage(arrayList);
    }

    @Override
    public void showHandle() {
        reload();
    }
}
