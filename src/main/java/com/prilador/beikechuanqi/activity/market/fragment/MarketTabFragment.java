package com.prilador.beikechuanqi.activity.market.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseFragment;
import com.prilador.beikechuanqi.activity.location.model.bean.LocationBean;
import com.prilador.beikechuanqi.activity.location.presenter.TencentLocationPresenter;
import com.prilador.beikechuanqi.activity.location.view.ILocationView;
import com.prilador.beikechuanqi.activity.login.utils.LoginIntentFactory;
import com.prilador.beikechuanqi.activity.market.BkMarketFragment;
import com.prilador.beikechuanqi.activity.market.BkStoreInfoActivity;
import com.prilador.beikechuanqi.activity.market.adapter.FragmentTitleAdapter;
import com.prilador.beikechuanqi.activity.market.model.bean.AreaGoodsListBean;
import com.prilador.beikechuanqi.activity.market.model.bean.RecommendStoreBean;
import com.prilador.beikechuanqi.activity.market.presenter.AreaGoodsListPresenter;
import com.prilador.beikechuanqi.activity.market.presenter.RecommendStorePresenter;
import com.prilador.beikechuanqi.activity.market.view.IAreaGoodsListView;
import com.prilador.beikechuanqi.activity.market.view.RecommendStoreView;
import com.prilador.beikechuanqi.activity.message.MessageActivity2;
import com.prilador.beikechuanqi.activity.message.presenter.MessagePresenter;
import com.prilador.beikechuanqi.activity.message.view.IMessageListView;
import com.prilador.beikechuanqi.activity.search.StoreSearchActivity;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.bean.EventBusBean;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.PermissionsUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.utils.dialog.BaseDialog;
import com.prilador.beikechuanqi.utils.dialog.ConfirmDialog;
import com.prilador.beikechuanqi.utils.view.DragView;
import com.prilador.beikechuanqi.utils.view.decoration.OnDragViewClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.QBadgeView;

import vip.beeke.imlib.uikit.PojoApplication;

public class MarketTabFragment extends BaseFragment implements IAreaGoodsListView, RecommendStoreView, ILocationView, IMessageListView {

    public static final int REQUEST_CODE_PICK_CITY = 8888;

    @BindView(R.id.ac_market_home_status_bar)
    protected View statusBar;

    @BindView(R.id.bk_market_city_title)
    protected TextView txtTitleName;
    @BindView(R.id.bk_market_tablayout)
    protected TabLayout tabLayout;
    @BindView(R.id.bk_market_viewpager)
    protected ViewPager viewPager;
    @BindView(R.id.ac_market_home_none_goods_view)
    protected LinearLayout noneGoodsView;
    @BindView(R.id.ac_market_home_location_warn)
    protected TextView txtWarn;
    @BindView(R.id.bk_market_store_img)
    protected DragView store_icon;
    @BindView(R.id.activity_market_btn_msg)
    protected ImageView imgTitleEndBtn;

    private String[] showTitle;
    private String[] showStatus;
    FragmentTitleAdapter adapter;
    private String showCity;
    private int position = 0;
    private boolean isRefresh = false;
    private boolean isShow = true;

    private AreaGoodsListPresenter areaGoodsListPresenter;
    private RecommendStorePresenter recommendStorePresenter;
    private TencentLocationPresenter tencentLocationPresenter;
    private MessagePresenter messagePresenter;
    ArrayList<AreaGoodsListBean.AreaGoodsTitle> goodsTitles;
    ArrayList<BkMarketFragment> fragments;
    private String storeId;
    private String storeName;
    private QBadgeView mBadgeView;

    public static MarketTabFragment newInstance(int fragmentType, Bundle bundle) {
        MarketTabFragment fragment = new MarketTabFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("fragment_type", fragmentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.activity_bk_market;
    }

    @Override
    protected void findViews(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImmersionBars.getInstance().setStatusBarHeight(getActivity(), view.findViewById(R.id.ac_market_home_status_bar));
    }

    @Override
    protected void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            requestPermission();
        }
    }

    @Override
    protected void initEvent() {
        messagePresenter = new MessagePresenter(this);
        // 热销商品
        areaGoodsListPresenter = new AreaGoodsListPresenter(getActivity(), this);
        // 获取推荐商家
        recommendStorePresenter = new RecommendStorePresenter(getActivity(), this);
        tencentLocationPresenter = new TencentLocationPresenter(getActivity(), this);
        store_icon.SetClickListener(new OnDragViewClickListener() {
            @Override
            public void onDragViewListener(String name, String content) {
                if (name.equals("pic")) {
                    Bundle b1 = new Bundle();
                    b1.putString("store_id", storeId);
                    b1.putString("store_name", storeName);
                    IntentUtil.gotoActivity(getActivity(), BkStoreInfoActivity.class, b1);
                }
            }
        });
    }

    @OnClick({R.id.activity_market_btn_msg_layout, R.id.bk_market_city_title, R.id.bk_market_search_item, R.id.activity_market_home_title_btnback})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.activity_market_btn_msg_layout:
                //进入消息页面
                if (BApplication.getInstance().isLogin()) {
                    Bundle b = new Bundle();
                    IntentUtil.gotoActivityForResult(getActivity(), MessageActivity2.class, b, 3000);

                } else {
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(getContext(), (byte) 4);
                }
                break;
            case R.id.bk_market_city_title://选择城市
                requestPermission();
                break;
            case R.id.bk_market_search_item:
                IntentUtil.gotoActivity(getActivity(), StoreSearchActivity.class);
                break;
            case R.id.activity_market_home_title_btnback:
                onBackPressed();
                break;
        }
    }


    public void requestPermission() {
        if (PermissionsUtil.getInstance().getACCESS_COARSE_LOCATION(getActivity())) {
            tencentLocationPresenter.initBaiduLocation();
        }
    }

    @Override
    protected void loadData() {
        //如果缓存有值，就先显示
        String city = BApplication.getInstance().getLocationBean().getCity();
        if (TextUtils.isEmpty(city)) {
            txtTitleName.setText(getString(R.string.no_have_area));
        } else {
            txtTitleName.setText(city);
        }

        if (goodsTitles == null || goodsTitles.size() == 0) {
            areaGoodsListPresenter.setKeyword("");
            areaGoodsListPresenter.requestFirstData();
        }
        messagePresenter.requestUnreadCount();
    }

    public void addFragments() {
        // Before the titles are loaded there are no pages to make; showTitles makes them.
        if (goodsTitles == null) {
            return;
        }
        fragments = new ArrayList<>();
        for (int i = 0; i < goodsTitles.size(); i++) {
            List<AreaGoodsListBean.SubTitle> list = goodsTitles.get(i).getLable_type_list();
            getSubValue(list);
            BkMarketFragment fragment = BkMarketFragment.newInstance(goodsTitles.get(i).getKeywords(), showTitle, showStatus);
            fragments.add(fragment);
        }
        adapter = new FragmentTitleAdapter(getActivity().getSupportFragmentManager(), fragments, goodsTitles);
        viewPager.setAdapter(adapter);

        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void getSubValue(List<AreaGoodsListBean.SubTitle> list) {
        if (list == null || list.size() == 0) {
            showTitle = new String[0];
            showStatus = new String[0];
        } else {
            showTitle = new String[list.size()];
            showStatus = new String[list.size()];
            for (int j = 0; j < list.size(); j++) {
                showTitle[j] = list.get(j).getLabelPromotion();
                showStatus[j] = list.get(j).getLabelId();
            }
        }
    }

    public void showTitleView() {
        if (adapter == null) {
            return;
        }
        viewPager.setCurrentItem(position);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_seach_layout);
            TextView title = tab.getCustomView().findViewById(R.id.tv_title);
            TextView show = tab.getCustomView().findViewById(R.id.tv_show);
            if (i == position) {
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(true);
                title.setTextColor(getResources().getColor(R.color.vip_red));
                show.setTextColor(getResources().getColor(R.color.vip_red));
            }
            title.setText(goodsTitles.get(i).getCat_name());
            show.setText(goodsTitles.get(i).getCat_name_fu());
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null)
                    return;
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(true);
                TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                TextView show = tab.getCustomView().findViewById(R.id.tv_show);
                title.setTextColor(getResources().getColor(R.color.vip_red));
                show.setTextColor(getResources().getColor(R.color.vip_red));
                viewPager.setCurrentItem(tab.getPosition());
                position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null)
                    return;
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(false);
                TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                TextView show = tab.getCustomView().findViewById(R.id.tv_show);
                title.setTextColor(getResources().getColor(R.color.black_333));
                show.setTextColor(getResources().getColor(R.color.black_333));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    public void onBackPressed() {
        IntentUtil.backPreviousActivity(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String city = data.getStringExtra("picked_city");
                    showCity = txtTitleName.getText().toString();
                    if (TextUtils.isEmpty(city) && !TextUtils.isEmpty(showCity))
                        return;
                    showCity = city;
                    txtTitleName.setText(city);
                    addFragments();
                    showTitleView();
                    recommendStorePresenter.requestRecommendStore();
                }
            }
        }

        if (requestCode == 887) {
            tencentLocationPresenter.initBaiduLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showData() {
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }


    @Override
    public void showTitles(ArrayList<AreaGoodsListBean.AreaGoodsTitle> titles, String location) {
        LoadingProcessUtil.getInstance().closeProcess();
        if (titles != null && titles.size() != 0) {
            goodsTitles = titles;
            addFragments();
            showTitleView();
            //店铺信息
            handler.postDelayed(runnable, 2000);
        } else {
            areaGoodsListPresenter.setKeyword("");
            areaGoodsListPresenter.requestFirstData();
        }
    }

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //设置当前标题
            String cityShow = BApplication.getInstance().getLocationBean().getCity();
            if (!TextUtils.isEmpty(cityShow) && txtTitleName != null) {
                txtTitleName.setText(cityShow);
            }
            recommendStorePresenter.requestRecommendStore();
        }
    };

    @Subscribe
    public void onMsgEvent(EventBusBean eventBusBean) {
        if (eventBusBean.getWhat() == 3003) {
            String cityShow = BApplication.getInstance().getLocationBean().getCity();
            if (TextUtils.isEmpty(cityShow)) {
                txtTitleName.setText(getString(R.string.no_have_area));
            } else {
                txtTitleName.setText(cityShow);
            }
            recommendStorePresenter.requestRecommendStore();
        } else if (eventBusBean.getWhat() == 3005) {
            position = 0;
            addFragments();
            showTitleView();
            recommendStorePresenter.requestRecommendStore();
        }
    }

    @Override
    public void showBannerList(ArrayList<AreaGoodsListBean.AreaGoodsBanner> beans) {

    }

    @Override
    public void showFailMsg(String msg) {
        store_icon.setVisibility(View.GONE);
    }

    @Override
    public void showStoreMessage(RecommendStoreBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getStores_id())) {
            store_icon.setVisibility(View.GONE);
        } else {
            storeId = bean.getStores_id();
            storeName = bean.getStores_name();
            store_icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLocation(LocationBean locationBean) {
        if (locationBean == null || TextUtils.isEmpty(locationBean.getCity())) {
            refreshAddress();
            return;
        }
        txtTitleName.setText(locationBean.getCity());
        addFragments();
        showTitleView();
        recommendStorePresenter.requestRecommendStore();
    }

    @Override
    public void onBundle(int what, Bundle b) {
        LoadingProcessUtil.getInstance().closeProcess();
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
    public void whatBundle(int what, Bundle b) {
        if (what == 4400) {
            int sum = b.getInt("sum", 0);
            initBadgeView(sum);
        }
    }

    private void initBadgeView(int count) {
        if (getContext() == null) {
            return;
        }
        int num = PojoApplication.getUnreadMessageNumber();
        imgTitleEndBtn.setTag(num);
        count = count + num;
        mBadgeView = new QBadgeView(getContext());
        mBadgeView.setBadgeBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_badge))
                .setBadgeText(count > 99 ? "99+" : String.valueOf(count))
                .bindTarget(imgTitleEndBtn)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgePadding(2, true)
                .setBadgeTextSize(getResources().getDimension(R.dimen.space_size_8), false)
                .setGravityOffset(0, 0, true);
        if (count > 0) {
            mBadgeView.setVisibility(View.VISIBLE);
        } else {
            mBadgeView.hide(true);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 111://权限处理
                boolean isOk = true;
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                        isOk = false;
                    }
                    if (!isOk) {
                        break;
                    }
                }
                if (isOk) {//已获取
                    requestPermission();
                } else {//未获取
                    refreshPermission();
                }
                break;
        }
    }

    /**
     * 是否刷新权限
     */
    private void refreshPermission() {
        if (!isShow)
            return;
        isShow = false;
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "定位权限", "定位权限获取失败，是否手动授权？", "取消", "去开启", BaseDialog.ConfirmType.RIGHT_CONFIRM,
                new BaseDialog.Callback() {
                    @Override
                    public void btnLeft(Bundle b) {
                        isShow = true;
                        isRefresh = false;
                        txtTitleName.setText(getString(R.string.no_have_area));
                        ToastUtil.showToastShort("为了您更好的体验，建议开启定位权限");
                    }

                    @Override
                    public void btnRight(Bundle b) {
                        isShow = true;
                        isRefresh = true;
                        PermissionsUtil.getInstance().openLocalPermissionsActivity(getActivity());
                    }
                }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 是否刷新定位
     */
    private void refreshAddress() {
        if (!isShow)
            return;
        isShow = false;
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "定位失败", "请检查权限是否设置或者网络是否良好", "取消", "去开启", BaseDialog.ConfirmType.RIGHT_CONFIRM,
                new BaseDialog.Callback() {
                    @Override
                    public void btnLeft(Bundle b) {
                        isShow = true;
                        txtTitleName.setText(getString(R.string.no_have_area));
                        ToastUtil.showToastShort("为了您更好的体验，建议开启定位权限");
                    }

                    @Override
                    public void btnRight(Bundle b) {
                        isShow = true;
                        // 转到手机设置界面，用户设置GPS
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887); // 设置完成后返回到原来的界面
                    }
                }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
