/*
 * Seller side of tribe orders on TribeTabListActivity, with counts and pages from SellOrderModel.
 * Sending takes two replies: the row action saves the order in `sending` and asks for express
 * companies, then showCompanyList builds a dialog whose button sends the order number, company and
 * express number. SendSuccess reloads the list. Rows that have an express number fetch their
 * logistics instead, and lookLogisticsInfo shows them in a dialog.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.order.bean.OrderDetailV2Bean;
import com.prilador.beikechuanqi.activity.tribe.adapter.TribeListAdapter;
import com.prilador.beikechuanqi.activity.tribe.model.SellOrderModel;
import com.prilador.beikechuanqi.activity.tribe.model.bean.SellOrderBean;

import java.util.ArrayList;

/**
 * 我的求售: the tribe orders of the member's goods, by status. An order to send is sent with an
 * express company and number; a sent one shows its logistics.
 */
public class BkSellOrderActivity extends TribeTabListActivity<SellOrderBean> implements SellOrderModel.Callback {
    private SellOrderModel model;
    /** The order the express companies were asked for. */
    private SellOrderBean sending;

    @Override
    protected void initView() {
        model = new SellOrderModel(this, this);
        super.initView();
    }

    @Override
    protected void requestTitleNum() {
        model.requestTitleNum();
    }

    @Override
    protected void requestPage(String status, int page, int size) {
        model.requestSellOrder(status, page, size);
    }

    @Override
    protected void bindRow(RowHolder holder, SellOrderBean row) {
        // "waitSend" gets the send action. Any other row with a non-null express number gets
        // logistics, and the rest pass 0.
        int action = "waitSend".equals(row.getStatus()) ? R.string.tribe_order_send
                : row.getExpress_no() != null ? R.string.tribe_order_logistics : 0;
        holder.set(row.getOrder_no(), row.getStatus(), row.getTitle(), TribeListAdapter.priceText(row.getCash(), row.getBeike()), action);
    }

    @Override
    protected void onRowAction(SellOrderBean row) {
        if ("waitSend".equals(row.getStatus())) {
            // Saved before the request because the dialog's button reads it later; tapping another
            // row first replaces it.
            sending = row;
            model.requestExpressCompany();
        } else {
            // Reached for rows that are not "waitSend", which in bindRow means rows showing the
            // logistics action.
            model.lookLogisticsInfo(row.getOrder_no(), row.getEcode(), row.getExpress_no());
        }
    }

    @Override
    public void showTitleNum(SellOrderBean.TitleNum titleNum) {
        showCounts(titleNum);
    }

    @Override
    public void showSellOrder(ArrayList<SellOrderBean> arrayList) {
        showPage(arrayList);
    }

    /** Pick the company (the first is checked) and enter the express number. */
    @Override
    public void showCompanyList(final ArrayList<SellOrderBean.ExpressCompany> expressCompanyList) {
        String[] names = new String[expressCompanyList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = expressCompanyList.get(i).getEname();
        }
        final EditText number = new EditText(this);
        number.setHint(R.string.tribe_order_express_hint);
        // Item 0 starts checked and no click listener is set, so the choice is read from the list
        // view's checked position when the button is pressed.
        new AlertDialog.Builder(this).setTitle(R.string.tribe_order_send).setSingleChoiceItems(names, 0, null)
                .setView(number)
                .setPositiveButton(R.string.tribe_order_send, (dialog, which) -> {
                    SellOrderBean.ExpressCompany company =
                            expressCompanyList.get(((AlertDialog) dialog).getListView().getCheckedItemPosition());
                    showProcess();
                    // The company's name and code go together with the express number as typed,
                    // untrimmed.
                    model.requestSendGoods(sending.getOrder_no(), company.getEname(), company.getEcode(),
                            number.getText().toString());
                }).show();
    }

    @Override
    public void SendSuccess() {
        reload();
    }

    @Override
    public void lookLogisticsInfo(OrderDetailV2Bean.DataBean.LogisticsMapBean logisticsMapBean) {
        // Message layout: company name and express number on the first line, the state on the
        // second.
        new AlertDialog.Builder(this).setTitle(R.string.tribe_order_logistics)
                .setMessage(logisticsMapBean.getEname() + " " + logisticsMapBean.getExpress_no() + "\n"
                        + logisticsMapBean.getState()).show();
    }
}
