/*
 * Holds the store id, check type, goods type and data type, which are set before a request and
 * sent with every page. requestPage records the page it asks for, so success knows whether to
 * start the list over. Each page's rows are appended to goodsBeans. Before a row whose label
 * differs from the previous row's, a heading cell is inserted. lastLabel carries across pages, so
 * a label that continues onto the next page gets no second heading. A short page tells the scroll
 * monitor that the list has ended.
 */
package com.prilador.beikechuanqi.activity.market.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.prilador.beikechuanqi.activity.market.model.bean.StoreGoodsBean;
import com.prilador.beikechuanqi.activity.market.view.IStoreInfoView;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.JsonUtil;
import com.prilador.beikechuanqi.utils.ScrollListenerMonitor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A store's goods, paged into getGoodsBeans, which the server sorts by the store's labels: each
 * label starts with a heading cell. requestStreetGoods (check type "streets") and
 * requestStoreGoods ("store") start from the first page; scrolling to the end fetches the next.
 * showGoodsList after each page, showFail when a request fails.
 */
public class StoreInfoPresenter extends BaseModel implements ScrollListenerMonitor.Callback {
    private static final int SIZE = 10;

    private final IStoreInfoView view;
    private final ArrayList<StoreGoodsBean> goodsBeans = new ArrayList<>();
    private ScrollListenerMonitor scrollListenerMonitor;
    private String storeId;
    private String checkType;
    private String goodType;
    private String dataType;
    /**
     * Label of the last row appended; it is reset only when page 1 arrives.
     */
    private String lastLabel;
    /**
     * Page of the most recent request, read by success to tell a first page from a later one.
     */
    private int page = 1;

    public StoreInfoPresenter(Context context, IStoreInfoView view) {
        super(context);
        this.view = view;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public ArrayList<StoreGoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        if (scrollListenerMonitor == null) {
            scrollListenerMonitor = new ScrollListenerMonitor(view.getLinearLayoutManager(), this);
        }
        return scrollListenerMonitor;
    }

    /**
     * Both entry points are the same: they restart at page 1 with whatever the setters stored.
     */
    public void requestStreetGoods() {
        requestPage(1);
    }

    public void requestStoreGoods() {
        requestPage(1);
    }

    @Override
    public void loadNextPage() {
        // Asks for the page after the last one requested.
        requestPage(page + 1);
    }

    private void requestPage(int page) {
        // Recorded at request time, so an answer is judged by the newest request's page.
        this.page = page;
        HashMap<String, String> params = new HashMap<>();
        params.put("stores_id", storeId);
        params.put("check_type", checkType);
        params.put("good_type", goodType);
        params.put("data_type", dataType);
        getRequestUnLogin("https://app.shop-service.example/openapi/goods", "psGoods.consumer.storeGoodsList",
                new BaseModelCallback(100), new String[]{"params", "page"}, params, getPagesMap(page, SIZE));
    }

    @Override
    protected void success(int what, String data, Bundle bundle) {
        StoreGoodsBean[] rows = JsonUtil.parseJsonToBean(data, StoreGoodsBean[].class);
        // A first page replaces the list and forgets the last label, so the first row always gets
        // a heading.
        if (page == 1) {
            goodsBeans.clear();
            lastLabel = null;
        }
        for (StoreGoodsBean row : rows) {
            // TextUtils.equals accepts nulls. Rows labelled A, A, B give heading A, two goods,
            // heading B, one goods. A following page that starts with B adds no heading. If the
            // first row's label is null after a reset, no heading is added.
            if (!TextUtils.equals(row.getLabel_name(), lastLabel)) {
                lastLabel = row.getLabel_name();
                goodsBeans.add(new StoreGoodsBean(lastLabel));
            }
            goodsBeans.add(row);
        }
        // True when the page came back short; for example, 7 rows against a size of 10 ends the
        // paging.
        getScrollListenerMonitor().setLoadingMore(rows.length < SIZE);
        view.showGoodsList();
    }

    @Override
    protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
        // Only the request id (always 100 here) reaches the view; the code and message are not
        // passed on.
        view.showFail(what);
    }
}
