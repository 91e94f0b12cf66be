/*
 * Buyer side of TribeTabListActivity: it creates BuyerOrderModel, passes count and page requests
 * to it, and sends its replies back to showCounts, showPage and reload. Each row's action button
 * is picked from its status. Cancelling and confirming receipt both show progress, and the list
 * reloads after either one succeeds.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.tribe.adapter.TribeListAdapter;
import com.prilador.beikechuanqi.activity.tribe.model.BuyerOrderModel;
import com.prilador.beikechuanqi.activity.tribe.model.bean.BuyerOrderBean;

import java.util.ArrayList;

/**
 * 我的求购: the tribe orders the member bought, by status. An order not yet sent can be cancelled
 * with a remark, a sent one confirmed as received; then the counts and the list load again.
 */
public class BkBuyerOrderActivity extends TribeTabListActivity<BuyerOrderBean> implements BuyerOrderModel.Callback {
    private BuyerOrderModel model;

    @Override
    protected void initView() {
        // Created before super.initView, so it already exists if that call leads to
        // requestTitleNum or requestPage.
        model = new BuyerOrderModel(this, this);
        super.initView();
    }

    @Override
    protected void requestTitleNum() {
        model.requestTitleNum();
    }

    @Override
    protected void requestPage(String status, int page, int size) {
        model.requestBuyerOrder(status, page, size);
    }

    @Override
    protected void bindRow(RowHolder holder, BuyerOrderBean row) {
        String status = row.getStatus();
        // The action depends on status: "waitReceive" gets the confirm label, "waitPay" and
        // "waitSend" get cancel, and any other status passes 0. For example, "waitSend" gives
        // R.string.tribe_order_cancel.
        int action = "waitReceive".equals(status) ? R.string.tribe_order_submit
                : "waitPay".equals(status) || "waitSend".equals(status) ? R.string.tribe_order_cancel : 0;
        holder.set(row.getOrder_no(), status, row.getTitle(), TribeListAdapter.priceText(row.getCash(), row.getBeike()), action);
    }

    @Override
    protected void onRowAction(BuyerOrderBean row) {
        // Confirming receipt asks for nothing more; every other status goes to the cancel dialog
        // below.
        if ("waitReceive".equals(row.getStatus())) {
            showProcess();
            model.requestSubmitOrder(row.getOrder_no());
            return;
        }
        final EditText remark = new EditText(this);
        remark.setHint(R.string.tribe_order_cancel_hint);
        new AlertDialog.Builder(this).setTitle(R.string.tribe_order_cancel).setView(remark)
                .setPositiveButton(R.string.submit, (dialog, which) -> {
                    showProcess();
                    // The remark is sent exactly as typed, untrimmed and possibly empty, along
                    // with both the order id and the order number.
                    model.requestCancelOrder(row.getOrder_id(), row.getOrder_no(), remark.getText().toString());
                }).show();
    }

    @Override
    public void showTitleNum(BuyerOrderBean.TitleNum titleNum) {
        showCounts(titleNum);
    }

    @Override
    public void showBuyerOrder(ArrayList<BuyerOrderBean> arrayList) {
        showPage(arrayList);
    }

    @Override
    public void showCancel() {
        reload();
    }

    @Override
    public void showSubmit() {
        reload();
    }
}
