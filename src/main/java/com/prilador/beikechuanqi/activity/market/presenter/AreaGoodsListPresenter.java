package com.prilador.beikechuanqi.activity.market.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.prilador.beikechuanqi.activity.location.model.bean.LocationBean;
import com.prilador.beikechuanqi.activity.market.model.bean.AreaGoodsListBean;
import com.prilador.beikechuanqi.activity.market.view.IAreaGoodsListView;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.utils.JsonUtil;
import com.prilador.beikechuanqi.utils.ScrollListenerMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The market's categories, banners and goods of the session's city (the located city while
 * none is chosen; the server answers for its first city when neither is known).
 * requestFirstData with an empty keyword asks for the categories (showTitles); with a keyword,
 * for the first page of that category's goods under the label id, and scrolling to the end of
 * the list fetches the next pages into the same list (showData, or onBundle(-200) when the first
 * page is empty). requestGoodsBanner asks for the keyword's banners (showBannerList, with null
 * when they could not be had).
 */
public class AreaGoodsListPresenter extends BaseModel implements ScrollListenerMonitor.Callback {
    private static final String URL = "https://app.shop-service.example/openapi/goods";
    private static final int SIZE = 10;

    private final IAreaGoodsListView view;
    private final ArrayList<AreaGoodsListBean> arrBeekeMarketBean = new ArrayList<>();
    private ScrollListenerMonitor scrollListenerMonitor;
    private String keyword;
    private String labelId;
    private int page = 1;

    public AreaGoodsListPresenter(Context context, IAreaGoodsListView view) {
        super(context);
        this.view = view;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public ArrayList<AreaGoodsListBean> getArrBeekeMarketBean() {
        return arrBeekeMarketBean;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        if (scrollListenerMonitor == null) {
            scrollListenerMonitor = new ScrollListenerMonitor(view.getLinearLayoutManager(), this);
        }
        return scrollListenerMonitor;
    }

    public void requestFirstData() {
        page = 1;
        if (TextUtils.isEmpty(keyword)) {
            getRequestUnLogin(URL, "psGoods.consumer.streetCategoryList", new BaseModelCallback(100),
                    new String[]{"params"}, params());
        } else {
            requestGoods();
        }
    }

    public void requestGoodsBanner() {
        getRequestUnLogin(URL, "psGoods.consumer.streetBannerList", new BaseModelCallback(101),
                new String[]{"params"}, params());
    }

    @Override
    public void loadNextPage() {
        page++;
        requestGoods();
    }

    private void requestGoods() {
        HashMap<String, String> params = params();
        params.put("label_id", labelId);
        getRequestUnLogin(URL, "psGoods.consumer.streetGoodsList", new BaseModelCallback(102),
                new String[]{"params", "page"}, params, getPagesMap(page, SIZE));
    }

    private HashMap<String, String> params() {
        LocationBean location = BApplication.getInstance().getLocationBean();
        HashMap<String, String> params = new HashMap<>();
        params.put("city", TextUtils.isEmpty(location.getCity()) ? location.getLocal() : location.getCity());
        params.put("keywords", keyword);
        return params;
    }

    @Override
    protected void success(int what, String data, Bundle bundle) {
        switch (what) {
            case 100:
                Titles titles = JsonUtil.parseJsonToBean(data, Titles.class);
                view.showTitles(titles.titles, titles.city);
                break;
            case 101:
                view.showBannerList(new ArrayList<>(Arrays.asList(
                        JsonUtil.parseJsonToBean(data, AreaGoodsListBean.AreaGoodsBanner[].class))));
                break;
            default:
                AreaGoodsListBean[] rows = JsonUtil.parseJsonToBean(data, AreaGoodsListBean[].class);
                if (page == 1) {
                    arrBeekeMarketBean.clear();
                }
                arrBeekeMarketBean.addAll(Arrays.asList(rows));
                getScrollListenerMonitor().setLoadingMore(rows.length < SIZE);
                if (arrBeekeMarketBean.isEmpty()) {
                    view.onBundle(-200, null);
                } else {
                    view.showData();
                }
        }
    }

    @Override
    protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
        if (what == 101) {
            view.showBannerList(null);
        } else {
            view.onBundle(what, null);
        }
    }

    /** The categories answer: the city they are for, and the categories. */
    private static class Titles {
        String city;
        ArrayList<AreaGoodsListBean.AreaGoodsTitle> titles;
    }
}
