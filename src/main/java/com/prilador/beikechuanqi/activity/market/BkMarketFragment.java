/*
 * Shows a tabbed, pull-to-refresh list of market goods, with an optional banner row at the top.
 * The arguments from newInstance drive the tab bar built in init. initEvent wires up the
 * presenters, the adapter and the refresh handler. loadData starts a chain: the presenter fetches
 * banners, showBannerList stores them and asks for the first goods page, and showData merges both
 * into the adapter. A pull-to-refresh first asks for a location, and onLocation then reloads the
 * goods and posts a bus event. The fragment stays registered on EventBus from findViews until
 * onDestroy.
 */
package com.prilador.beikechuanqi.activity.market;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.prilador.beikechuanqi.BuildConfig;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseFragment;
import com.prilador.beikechuanqi.activity.location.model.bean.LocationBean;
import com.prilador.beikechuanqi.activity.location.presenter.TencentLocationPresenter;
import com.prilador.beikechuanqi.activity.location.view.ILocationView;
import com.prilador.beikechuanqi.activity.market.adapter.AreaGoodsListAdapter;
import com.prilador.beikechuanqi.activity.market.model.bean.AreaGoodsListBean;
import com.prilador.beikechuanqi.activity.market.presenter.AreaGoodsListPresenter;
import com.prilador.beikechuanqi.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.prilador.beikechuanqi.activity.market.view.IAreaGoodsListView;
import com.prilador.beikechuanqi.bean.EventBusBean;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BkMarketFragment extends BaseFragment implements IAreaGoodsListView, ILocationView {
    /**
     * Set to 2 when the last banner response had entries and to 1 otherwise, so three banners give
     * 2.
     */
    private int showIndex = 1;

    /**
     * Packs the search keyword, the tab titles and the per-tab label ids into the arguments that
     * init reads back; titles and status are paired by index.
     */
    public static BkMarketFragment newInstance(String keyword, String[] title, String[] status) {
        BkMarketFragment bkMarketFragment = new BkMarketFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putStringArray("title", title);
        bundle.putStringArray("status", status);
        bkMarketFragment.setArguments(bundle);
        return bkMarketFragment;
    }

    public static final String REQUEST_REFRESH_DATA = "REQUEST_REFRESH_DATA";
    private String[] arrListTitleName;
    private AreaGoodsListPresenter areaGoodsListPresenter;
    private AreaGoodsListAdapter areaGoodsListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String[] status;
    /**
     * Index of the selected tab, used both to pick status[niFrameStatus] as the label id and to
     * unselect the old tab on a click.
     */
    private int niFrameStatus;
    private String label_Type = "beikeMstreet";
    /**
     * Guard for loadData: cleared when a banner request starts and set again in showBannerList, so
     * repeated loadData calls before the banner reply send no extra requests.
     */
    private boolean isOne = true;
    private TencentLocationPresenter tencentLocationPresenter;
    private TextView[] txtToolBar;
    private String keyword;

    /**
     * Layout resource the base fragment inflates for this screen.
     */
    public int setView(){
        return R.layout.fragment_bk_market;
    }

    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;
    @BindView(R.id.bk_goods_nodata)
    protected View noData;
    @BindView(R.id.bk_area_goods_bar)
    protected LinearLayout goodsBar;
    @BindView(R.id.bk_area_goods_recycler)
    protected RecyclerView recycler;
    @BindView(R.id.bk_area_goods_ptr)
    protected PtrFrameALayout ptrLayout;


    @Override
    protected void findViews(View view) {
        // The check stops a second call from registering twice; onDestroy drops the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // Without arguments, or without either array, the method returns early and leaves
        // txtToolBar and status null; loadData then sets no label id.
        if(bundle == null){
            return;
        }
        keyword = bundle.getString("keyword");
        if(bundle.getStringArray("title") == null || bundle.getStringArray("status") == null){
            return;
        }

        arrListTitleName = bundle.getStringArray("title");
        status = bundle.getStringArray("status");
        if(arrListTitleName.length == 0 || status.length == 0){
            goodsBar.setVisibility(View.GONE);
        }else{
            goodsBar.setVisibility(View.VISIBLE);
        }

        // Only the shorter array's length is used, so a title without a status, or the reverse,
        // gets no tab; 3 titles and 2 statuses give 2 tabs.
        txtToolBar = new TextView[Math.min(arrListTitleName.length,status.length)];
        for (int i = 0; i < arrListTitleName.length && i < status.length; i++) {
            View inflate = View.inflate(getContext(), R.layout.view_sub_type, null);
            // Weight 1 makes every tab take an equal share of the bar's width.
            inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            txtToolBar[i] = inflate.findViewById(R.id.view_order_type_txt);
            txtToolBar[i].setText(arrListTitleName[i]);
            // The first tab starts selected, which matches niFrameStatus being 0.
            txtToolBar[i].setSelected(i==0);
            if(i==0){
                niFrameStatus = i;
            }
            txtToolBar[i].setTag(i);
            goodsBar.addView(inflate);
            // On a click the previously selected tab is unselected, the index read from the
            // clicked view's tag becomes current, and loadData runs again with that tab's label
            // id.
            inflate.setOnClickListener(view -> {
                int index = (int) view.getTag();

                txtToolBar[niFrameStatus].setSelected(false);
                niFrameStatus = index;
                view.setSelected(true);

                loadData();
            });
        }
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // Both presenters get this fragment as their view, so their results come back through
        // showBannerList, showData, onBundle and onLocation.
        areaGoodsListPresenter = new AreaGoodsListPresenter(getActivity(),this);
        tencentLocationPresenter = new TencentLocationPresenter(getActivity(),this);
        areaGoodsListPresenter.setKeyword(keyword);
        // A pull starts a location request, not a data request; the reload happens in onLocation
        // once the location result arrives.
        ptrLayout.setPtrHandler(new PtrHandlerManager(recycler) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                tencentLocationPresenter.initBaiduLocation();
            }
        });
        ptrLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);

        // The presenter's scroll listener is attached here, and getLinearLayoutManager hands the
        // presenter this same layout manager.
        recycler.addOnScrollListener(areaGoodsListPresenter.getScrollListenerMonitor());
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter starts with the presenter's goods list; showData later swaps in a merged
        // list that includes the banner row.
        areaGoodsListAdapter = new AreaGoodsListAdapter(getActivity(), areaGoodsListPresenter.getArrBeekeMarketBean(),
                new BeekeStreetGoodsCallbackPresenter(getActivity()));
        recycler.setAdapter(areaGoodsListAdapter);
    }


    @Override
    protected void loadData() {
        // The banner request is the first step of the load chain; goods are requested only after
        // showBannerList runs.
        if(isOne) {
            isOne = false;
            LoadingProcessUtil.getInstance().showProcess(getActivity());
            // A null or empty status means there are no tabs, so no label id is set.
            if(status!=null && status.length>0){
                areaGoodsListPresenter.setLabelId(status[niFrameStatus]);
            }
            areaGoodsListPresenter.requestGoodsBanner();
        }
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showData() {
        // The views may already be unbound when a response arrives, which is why the views are
        // checked for null.
        if (null != ptrLayout) {
            ptrLayout.closePtr();
        }
        LoadingProcessUtil.getInstance().closeProcess();
        ArrayList<AreaGoodsListBean> areaGoodsList = new ArrayList<>();
        // A non-empty banner list becomes one TYPE_BANNER row placed before all goods, so a banner
        // set plus 10 goods give 11 rows.
        if(bannerList!=null && bannerList.size()>0){
            AreaGoodsListBean bean = new AreaGoodsListBean(AreaGoodsListBean.TYPE_BANNER);
            bean.setBannerList(bannerList);
            areaGoodsList.add(bean);
        }
        if (null != areaGoodsListPresenter.getArrBeekeMarketBean())
            areaGoodsList.addAll(areaGoodsListPresenter.getArrBeekeMarketBean());
        if (null != areaGoodsListAdapter) {
            areaGoodsListAdapter.setAppList(areaGoodsList);
            areaGoodsListAdapter.notifyDataSetChanged();
        }
        // The empty-state view shows only when there are neither banners nor goods.
        if(areaGoodsList.size() == 0){
            if(noData!=null) noData.setVisibility(View.VISIBLE);
        }else{
            if(noData!=null) noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitles(ArrayList<AreaGoodsListBean.AreaGoodsTitle> arrGoodsTitle, String initialCityName) {

    }

    ArrayList<AreaGoodsListBean.AreaGoodsBanner> bannerList;

    @Override
    public void showBannerList(ArrayList<AreaGoodsListBean.AreaGoodsBanner> arrGoodsBanner) {
        // Re-arms loadData now that the banner step has answered.
        isOne = true;
        if(arrGoodsBanner!=null && arrGoodsBanner.size()>0){
            showIndex  = 2;
        }else{
            showIndex = 1;
        }
        // Kept for showData, which runs after requestFirstData returns.
        bannerList = arrGoodsBanner;
        areaGoodsListPresenter.requestFirstData();
    }

    @Override
    public void onCities() {

    }

    @Override
    public void onAllCity() {

    }

    @Override
    public void onHotCity() {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void onBundle(int what, Bundle bundle) {
        if (null != ptrLayout) {
            ptrLayout.closePtr();
        }
        LoadingProcessUtil.getInstance().closeProcess();
        switch (what) {
            case -200:
                ArrayList<AreaGoodsListBean> areaGoodsList = new ArrayList<>();
                if (null != areaGoodsListAdapter) {
                    areaGoodsListAdapter.setAppList(areaGoodsList);
                    areaGoodsListAdapter.notifyDataSetChanged();
                }
                if(noData!=null) noData.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Bus event 2112 reloads the first goods page without fetching banners again, so showData
     * reuses the stored bannerList.
     */
    @Subscribe
    public void onMsgEvent(EventBusBean eventBusBean) {
        switch (eventBusBean.getWhat()) {
            case 2112:
                areaGoodsListPresenter.requestFirstData();
                break;
        }
    }


    @Override
    public void onLocation(LocationBean location) {
        String addressInfo = null;
        // The location toast is shown only in alpha (test) builds.
        if(BuildConfig.BUILD_TYPE.equals("alpha")) {
            if (null != location) {
                addressInfo = location.getStreet();
                if (!TextUtils.isEmpty(addressInfo))
                    ToastUtil.showToastShort(addressInfo);
                else
                    ToastUtil.showToastShort("定位失败");
            } else
                ToastUtil.showToastShort("定位失败");
        }
        areaGoodsListPresenter.requestFirstData();
        // Posts event 3003 so other subscribers learn that a refresh happened.
        EventBus.getDefault().post(new EventBusBean(3003,"刷新"));
    }

}
