/*
 * Shows a store's or street's goods in a two-column grid, with pull to refresh and an empty-state
 * view. The four strings given to newInstance travel as fragment arguments and are read back in
 * findViews. init wires the grid, adapter, presenter scroll listener and refresh handler, and
 * loadData makes the first request. The presenter holds the goods list and answers through
 * showGoodsList or showFail. Both close the loading dialog and the refresh header and set the
 * empty view; the success path also pushes the presenter's list into the adapter.
 */
package com.prilador.beikechuanqi.activity.market.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseFragment;
import com.prilador.beikechuanqi.activity.mall.MyGridLayoutManager;
import com.prilador.beikechuanqi.activity.market.adapter.StoreGoodsAdapter;
import com.prilador.beikechuanqi.activity.market.model.bean.StoreGoodsBean;
import com.prilador.beikechuanqi.activity.market.model.bean.StoreInfoBean;
import com.prilador.beikechuanqi.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.prilador.beikechuanqi.activity.market.presenter.StoreInfoPresenter;
import com.prilador.beikechuanqi.activity.market.view.IStoreInfoView;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.view.decoration.SpacesItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家信息
 */
public class BkStoreInfoFragment extends BaseFragment implements IStoreInfoView {
    @BindView(R.id.bk_store_info_srl)
    protected PtrFrameALayout ptrLayout;
    @BindView(R.id.bk_store_info_xrv)
    protected RecyclerView recycler;
    @BindView(R.id.bk_store_info_nodata)
    protected View noData;                  //无数据
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    /**
     * Set from the presenter in showGoodsList and used there only to choose whether the empty view
     * shows.
     */
    private ArrayList<StoreGoodsBean> goodsList;
    private StoreInfoPresenter storeInfoPresenter;
    private StoreGoodsAdapter storeGoodsAdapter;
    /**
     * Kept as a GridLayoutManager so getLinearLayoutManager can hand the same instance to the
     * presenter, since GridLayoutManager extends LinearLayoutManager.
     */
    private GridLayoutManager gridLayoutManager;
    private String storeId;
    private String checkType;
    private String goodSource;
    private String dataSource;

    /**
     * Stores each value under the key findViews reads back, so the values survive the fragment
     * being re-created from its arguments; any of them may be null.
     */
    public static BkStoreInfoFragment newInstance(String storeId, String checkType,String goodSource,String dataSource) {
        BkStoreInfoFragment fragment = new BkStoreInfoFragment();
        Bundle bdl = new Bundle();
        bdl.putString("storeId", storeId);
        bdl.putString("checkType", checkType);
        bdl.putString("goodSource", goodSource);
        bdl.putString("dataSource", dataSource);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_bk_store_info;
    }

    @Override
    protected void findViews(View view) {
        // With no arguments, all four fields stay null. A pull to refresh then only closes, and
        // requestStoreGoods matches neither checkType branch.
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeId = bundle.getString("storeId");
            checkType = bundle.getString("checkType");
            goodSource = bundle.getString("goodSource");
            dataSource = bundle.getString("dataSource");
        }
    }

    @Override
    protected void init() {
        // Two spans, vertical and not reversed; the span lookup below decides how many columns
        // each row item uses.
        gridLayoutManager = new MyGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        storeInfoPresenter = new StoreInfoPresenter(getActivity(), this);
        // The adapter starts on the presenter's own goods list, and showGoodsList later sets the
        // list again on each successful load.
        storeGoodsAdapter = new StoreGoodsAdapter(getActivity(), storeInfoPresenter.getGoodsBeans(), new BeekeStreetGoodsCallbackPresenter(getActivity()));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 商品项占一列，其余类型占满整行
                switch (storeGoodsAdapter.getItemViewType(position)) {
                    case StoreGoodsBean.TYPE_GOODS:
                        return 1;
                    case StoreGoodsBean.TYPE_LABEL:
                        return 2;
                    default:
                        return 2;
                }
            }
        });
        recycler.setLayoutManager(gridLayoutManager);
        // Scroll events from the recycler go to a listener that the presenter supplies.
        recycler.addOnScrollListener(storeInfoPresenter.getScrollListenerMonitor());
        recycler.setAdapter(storeGoodsAdapter);

        ptrLayout.setPtrHandler(new PtrHandlerManager(recycler) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh is skipped, and the header closed, unless checkType, goodSource and
                // dataSource are all non-empty. storeId is not checked.
                if (TextUtils.isEmpty(checkType)) {
                    ptrLayout.closePtr();
                    return;
                }
                if (TextUtils.isEmpty(goodSource)) {
                    ptrLayout.closePtr();
                    return;
                }
                if (TextUtils.isEmpty(dataSource)) {
                    ptrLayout.closePtr();
                    return;
                }
                requestStoreGoods();
            }
        });

        // getDimension returns pixels as a float, and the cast drops the fraction; the same value
        // is used for both spacing arguments.
        int space = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        recycler.addItemDecoration(new SpacesItemDecoration(space, space));
        // The empty view has one fixed image and text, shown both for an empty result and for a
        // failed request.
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    /**
     * 请求商品数据
     */
    private void requestStoreGoods() {
        // The current field values are copied into the presenter before every request; goodSource
        // goes in as the good type and dataSource as the data type.
        storeInfoPresenter.setStoreId(storeId);
        storeInfoPresenter.setCheckType(checkType);
        storeInfoPresenter.setGoodType(goodSource);
        storeInfoPresenter.setDataType(dataSource);
        // TextUtils.equals accepts null. Only the exact strings "streets" and "store" start a
        // request, and any other value sends none.
        if (TextUtils.equals(checkType, "streets")) {
            storeInfoPresenter.requestStreetGoods();
        } else if (TextUtils.equals(checkType, "store")) {
            storeInfoPresenter.requestStoreGoods();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
        // The loading dialog shown here is closed by showGoodsList or showFail.
        LoadingProcessUtil.getInstance().showProcess(getActivity());
        requestStoreGoods();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    /**
     * 展示店铺数据回调
     */
    @Override
    public void showData(StoreInfoBean bean) {

    }

    /**
     * 展示标签列表
     */
    @Override
    public void showLabList(List<StoreInfoBean.LabelTitle> list) {

    }

    /**
     * 展示商品列表
     */
    @Override
    public void showGoodsList() {
        LoadingProcessUtil.getInstance().closeProcess();
        // Views are null-checked because the view binding sets these fields to null on unbind, and
        // a reply can arrive after that.
        if (ptrLayout != null) {
            ptrLayout.closePtr();
        }
        goodsList = storeInfoPresenter.getGoodsBeans();
        if (storeGoodsAdapter != null) {
            // notifyDataSetChanged rebinds the whole grid after the list is replaced.
            storeGoodsAdapter.setAppList(goodsList);
            storeGoodsAdapter.notifyDataSetChanged();
        }
        // A null or empty list shows the empty view; any goods hide it.
        if (goodsList == null || goodsList.size() == 0) {
            if (noData != null) {
                noData.setVisibility(View.VISIBLE);
            }
        } else {
            if (noData != null) {
                noData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 网络请求失败回调
     */
    @Override
    public void showFail(int what) {
        // The adapter is not touched on failure, so earlier goods stay in it while the empty view
        // is shown.
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrLayout != null) {
            ptrLayout.closePtr();
        }
        if (noData != null) {
            noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取布局管理器
     */
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // Returns null until init has created the manager.
        return this.gridLayoutManager;
    }
}
