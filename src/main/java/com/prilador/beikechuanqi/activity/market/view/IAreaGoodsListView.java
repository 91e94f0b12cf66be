package com.prilador.beikechuanqi.activity.market.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.prilador.beikechuanqi.activity.market.model.bean.AreaGoodsListBean;

import java.util.ArrayList;

/**
 * Answers of AreaGoodsListPresenter.
 */
public interface IAreaGoodsListView {
    /** A page of goods has arrived in the presenter's list. */
    void showData();

    /** The categories of the city, and the name of that city. */
    void showTitles(ArrayList<AreaGoodsListBean.AreaGoodsTitle> titles, String city);

    /** The banners of the keyword; null when they could not be had. */
    void showBannerList(ArrayList<AreaGoodsListBean.AreaGoodsBanner> banners);

    /** The list's layout manager, read by the paging scroll listener. */
    LinearLayoutManager getLinearLayoutManager();

    /** -200: the first page is empty; another what: that request failed. */
    void onBundle(int what, Bundle b);
}
