/*
 * Runs a market screen that lists goods categories for the currently chosen city and lets the user
 * switch cities. initData shows the stored city and asks LocationPresenter for the city list.
 * onCities then asks an AreaGoodsListPresenter for the first page with an empty keyword.
 * showTitles builds one BkMarketFragment per category inside a ViewPager, with custom TabLayout
 * tabs. Tapping the city title, the warning text or the other-city button opens LocationActivity
 * with request code 7000; its result updates the title, shows or hides the no-service view and
 * posts an EventBus refresh event. The city and area id live in the application-wide location bean
 * that every step here reads or writes.
 */
package com.prilador.beikechuanqi.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.location.LocationActivity;
import com.prilador.beikechuanqi.activity.location.model.bean.LocationBean;
import com.prilador.beikechuanqi.activity.location.presenter.LocationPresenter;
import com.prilador.beikechuanqi.activity.location.presenter.TencentLocationPresenter;
import com.prilador.beikechuanqi.activity.location.view.ILocationView;
import com.prilador.beikechuanqi.activity.market.adapter.FragmentTitleAdapter;
import com.prilador.beikechuanqi.activity.market.model.bean.AreaGoodsListBean;
import com.prilador.beikechuanqi.activity.market.presenter.AreaGoodsListPresenter;
import com.prilador.beikechuanqi.activity.market.view.IAreaGoodsListView;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.bean.EventBusBean;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.dialog.BaseDialog;
import com.prilador.beikechuanqi.utils.dialog.ConfirmDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BkMarketActivity extends BaseV2Activity implements ILocationView, IAreaGoodsListView {
    @BindView(R.id.ac_market_home_status_bar)
    protected View statusBar;
    @BindView(R.id.bk_market_tablayout)
    protected TabLayout tabLayout;
    @BindView(R.id.bk_market_city_title)
    protected TextView txtTitleName;
    @BindView(R.id.ac_market_home_none_goods_view)
    protected LinearLayout noneGoodsView;
    @BindView(R.id.ac_market_home_location_warn)
    protected TextView txtWarn;
    @BindView(R.id.bk_market_viewpager)
    protected ViewPager viewPager;

    /**
     * Created lazily in initData or onLocation. showTxtName reads its city list, so requestCities
     * must have completed before showTitles arrives.
     */
    private LocationPresenter locationPresenter;
    private TencentLocationPresenter tencentLocationPresenter;
    private boolean isFinally;
    private AreaGoodsListPresenter areaGoodsListPresenter;
    /**
     * fragments, goodsTitles and adapter share one index: fragment i and tab i both belong to
     * goodsTitles.get(i).
     */
    ArrayList<BkMarketFragment> fragments;
    ArrayList<AreaGoodsListBean.AreaGoodsTitle> goodsTitles;
    FragmentTitleAdapter adapter;


    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_market;
    }

    /**
     * Index of the tab selected when tabs are first built; nothing shown here changes it, so the
     * first tab starts selected.
     */
    private int position = 0;

    @Override
    protected void initView() {
        // The activity serves as both the context and the view callback that receives showTitles
        // and showData.
        areaGoodsListPresenter = new AreaGoodsListPresenter(this, this);
        // Sizes the placeholder status bar view to full width and to the height that ImmersionBars
        // reports for this activity, since isClearStatusBar asks for a cleared status bar.
        ImmersionBars.getInstance().setViewSize(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBars.getInstance().getActionBarHeight(this));
    }

    @Override
    protected void initEvent() {
        txtTitleName.setOnClickListener(clickListenerMonitor);
    }

    /**
     * Requires goodsTitles to be set first and rebuilds everything on each call. Each title's
     * keywords seed its fragment, and setupWithViewPager then creates one tab per adapter page,
     * scrollable so that many categories fit.
     */
    public void addFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < goodsTitles.size(); i++) {
            BkMarketFragment fragment = BkMarketFragment.newInstance(goodsTitles.get(i).getKeywords(), null, null);
            fragments.add(fragment);
        }
        adapter = new FragmentTitleAdapter(getSupportFragmentManager(), fragments, goodsTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


    }

    /**
     * Must run after addFragments, because the tabs only exist once setupWithViewPager has run.
     * Each tab gets a custom two-line view with cat_name above cat_name_fu, and only the tab at
     * position is marked selected and theme-coloured. For example, with 3 titles and position 0,
     * tab 0 is coloured and tabs 1 and 2 keep the layout's default colours.
     */
    public void showTitleView() {
        viewPager.setCurrentItem(position);

        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_seach_layout);
            TextView title = tab.getCustomView().findViewById(R.id.tv_title);
            TextView show = tab.getCustomView().findViewById(R.id.tv_show);
            if (i == position) {
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(true);
                title.setTextColor(getResources().getColor(R.color.colorAppTheme));
                show.setTextColor(getResources().getColor(R.color.colorAppTheme));
            }
            title.setText(goodsTitles.get(i).getCat_name());
            show.setText(goodsTitles.get(i).getCat_name_fu());
        }


        // Keeps tab colours in step with selection: the newly selected tab turns the theme colour
        // and moves the pager, and the previous one returns to text_black. Tabs without a custom
        // view are skipped.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(true);
                TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                TextView show = tab.getCustomView().findViewById(R.id.tv_show);

                title.setTextColor(getResources().getColor(R.color.colorAppTheme));
                show.setTextColor(getResources().getColor(R.color.colorAppTheme));
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (tab.getCustomView() == null) {
                    return;
                }
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(false);
                TextView title = tab.getCustomView().findViewById(R.id.tv_title);
                TextView show = tab.getCustomView().findViewById(R.id.tv_show);

                title.setTextColor(getResources().getColor(R.color.text_black));
                show.setTextColor(getResources().getColor(R.color.text_black));


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    protected void initData() {
        // An empty city leaves the title blank, and showTxtName treats a blank title as "no city
        // chosen yet" and fills it with the server's default city.
        String city = BApplication.getInstance().getLocationBean().getCity();
        if (TextUtils.isEmpty(city)) {
            txtTitleName.setText("");
        } else {
            txtTitleName.setText(city);
        }
        //初始化LocationPresenter
        if (locationPresenter == null) {
            locationPresenter = new LocationPresenter(this, this);
        }
        // The result arrives through onCities, which starts the goods request.
        locationPresenter.requestCities();
    }


    @Override
    @OnClick({R.id.activity_market_home_title_btnback, R.id.ac_market_home_location_warn,
            R.id.ac_market_home_btn_to_other_city, R.id.bk_market_city_title})
    protected void onClickEvent(View v) {

        // All three city-switch ids use request code 7000, the only code that onActivityResult
        // acts on.
        switch (v.getId()) {
            case R.id.activity_market_home_title_btnback://返回键
                onBackPressed();
                break;
            case R.id.ac_market_home_btn_to_other_city://切换城市
                IntentUtil.gotoActivityForResult(BkMarketActivity.this, LocationActivity.class, 7000);
                break;
            case R.id.ac_market_home_location_warn://切换城市
                IntentUtil.gotoActivityForResult(BkMarketActivity.this, LocationActivity.class, 7000);
                break;
            case R.id.bk_market_city_title://切换城市
                IntentUtil.gotoActivityForResult(BkMarketActivity.this, LocationActivity.class, 7000);
                break;
            default:
                break;
        }
    }

    /**
     * 是否显示无商家时的页面
     *
     * @param isVisible boolean true 显示
     */
    private void setNoCityView(boolean isVisible) {
        // The warning text depends on the stored area id: if it is empty the city is outside the
        // service area, otherwise the city simply has no merchants.
        if (isVisible) {
            txtWarn.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(BApplication.getInstance().getLocationBean().getArea_id())) {
                txtWarn.setText("抱歉，当前城市不在服务范围内，逛逛其他城市吧！");
            } else {
                txtWarn.setText("抱歉，当前城市没有相关商家入驻，逛逛其他城市吧！");
            }
            noneGoodsView.setVisibility(View.VISIBLE);
        } else {
            txtWarn.setVisibility(View.GONE);
            noneGoodsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves through IntentUtil instead of the default back handling.
        IntentUtil.backPreviousActivity(this);
    }

    @Override
    public void onLocation(LocationBean bean) {
        // On success the located city is stored as the local city, shown in the title, and the
        // city list is fetched again. On failure the loading indicator closes and a dialog
        // appears: the left button sets the title to the whole-country label, and the right button
        // opens the system location settings.
        if (bean != null && !TextUtils.isEmpty(bean.getCity())) {//定位成功
            BApplication.getInstance().getLocationBean().setLocal(bean.getCity());//设置定位城市
            txtTitleName.setText(bean.getCity());

            if (locationPresenter == null) {
                locationPresenter = new LocationPresenter(this, this);
            }
            locationPresenter.requestCities();
        } else {
            LoadingProcessUtil.getInstance().closeProcess();
            txtTitleName.setText("定位失败");
            new ConfirmDialog(BkMarketActivity.this, "定位失败", "请检查权限是否设置或者网络是否良好",
                    "继续逛逛", "去开启", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
                @Override
                public void btnLeft(Bundle b) {//继续浏览
                    txtTitleName.setText("全国");
                }

                @Override
                public void btnRight(Bundle b) {//去定位
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 887);
                }
            }, null).show();
        }
    }

    /**
     * 获取城市列表成功
     */
    @Override
    public void onCities() {

        // Uses a new local presenter with an empty keyword; its results come back through
        // showTitles and showData.
        setNoCityView(false);
        AreaGoodsListPresenter areaGoodsListPresenter = new AreaGoodsListPresenter(this, this);
        areaGoodsListPresenter.setKeyword("");
        areaGoodsListPresenter.requestFirstData();

    }

    @Override
    public void onAllCity() {

    }


    @Override
    public void onHotCity() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 7000 when the extras contain is_local. If the choice is not local
        // and the stored area id is empty, the no-service view is shown and the method returns
        // early, so the title and refresh event are skipped. Every other case hides that view,
        // shows the stored city and posts event 2112 so that listeners reload their data.
        if (requestCode == 7000 && data != null) {
            Bundle b = data.getExtras();
            if (b != null && b.containsKey("is_local")) {
                if (!b.getBoolean("is_local")) {
                    if (TextUtils.isEmpty(BApplication.getInstance().getLocationBean().getArea_id())) {
                        setNoCityView(true);
                        return;
                    } else {
                        setNoCityView(false);
                    }
                } else {
                    setNoCityView(false);
                }
                txtTitleName.setText(BApplication.getInstance().getLocationBean().getCity());
                EventBus.getDefault().post(new EventBusBean(2112, "刷新数据"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        // Opts out of the base activity's default title bar; together with the next two overrides
        // this lets the custom layout own the top of the screen.
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    public void showData() {
        // Only dismisses the loading indicator; each fragment shows its own goods.
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void showTitles(ArrayList<AreaGoodsListBean.AreaGoodsTitle> titles, String defaultCity) {
        // The order matters: goodsTitles must be stored before addFragments and showTitleView read
        // it, and showTxtName runs first so that the city state is settled.
        LoadingProcessUtil.getInstance().closeProcess();
        this.goodsTitles = titles;
        showTxtName(defaultCity);
        addFragments();
        showTitleView();
    }

    @Override
    public void showBannerList(ArrayList<AreaGoodsListBean.AreaGoodsBanner> banners) {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // Returns null because this screen has no list of its own.
        return null;
    }

    /**
     * Does nothing if a city is already shown. Otherwise it shows defaultCity and searches the
     * city list by area name. On the first match it stores that city's area id and name and hides
     * the no-service view. With no match, setNoCityView(true) runs, and if the area id is still
     * empty the "outside service area" text appears.
     */
    private void showTxtName(String defaultCity) {
        if (TextUtils.isEmpty(txtTitleName.getText().toString())) {
            txtTitleName.setText(defaultCity);
            for (int i = 0; i < locationPresenter.getArrCities().size(); i++) {
                if (TextUtils.equals(locationPresenter.getArrCities().get(i).getArea_name(), defaultCity)) {
                    setNoCityView(false);
                    BApplication.getInstance().getLocationBean().setArea_id(locationPresenter.getArrCities().get(i).getArea_id());
                    BApplication.getInstance().getLocationBean().setCity(locationPresenter.getArrCities().get(i).getArea_name());
                    return;
                }
            }
            setNoCityView(true);
        }
    }

    @Override
    public void onBundle(int what, Bundle b) {
        // Closes the loading indicator whatever the value of what.
        LoadingProcessUtil.getInstance().closeProcess();
    }

}
