package com.prilador.beikechuanqi.activity.market.view;

import android.support.v7.widget.LinearLayoutManager;

import com.prilador.beikechuanqi.activity.market.model.bean.StoreInfoBean;

import java.util.List;

/**
 * Answers of StoreInfoPresenter.
 */
public interface IStoreInfoView {
    void showData(StoreInfoBean bean);

    void showLabList(List<StoreInfoBean.LabelTitle> list);

    /** A page of goods has arrived in the presenter's list. */
    void showGoodsList();

    void showFail(int what);

    LinearLayoutManager getLinearLayoutManager();
}
