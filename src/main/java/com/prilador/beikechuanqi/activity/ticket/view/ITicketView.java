/*
 * Callbacks from TicketPresenter2 to the coupon screen; in the code shown the presenter calls only
 * showData and onError.
 */
package com.prilador.beikechuanqi.activity.ticket.view;

import android.support.v7.widget.LinearLayoutManager;

import com.prilador.beikechuanqi.activity.ticket.model.bean.TicketAttrBean;

import java.util.ArrayList;

/**
 * View of TicketPresenter2.
 */
public interface ITicketView {

    /**
     * The ticket list has arrived; TicketPresenter2.getArrTicketListBean holds it.
     */
    void showData();

    LinearLayoutManager getLinearLayoutManager();

    void showTicketAttr(ArrayList<TicketAttrBean> arrayList);

    TicketAttrBean getSearchTicketAttr();

    void updateTicketList(int what);

    /**
     * Receives the request code of the failed call, not its error code or message.
     */
    void onError(int what);
}
