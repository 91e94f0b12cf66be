/*
 * Shows a person's home page: a header filled from Intent extras and three tabs of
 * PersonHomeFragment pages. initEvent reads the extras into isSelf, callStr and consumerId, and
 * initData passes consumerId to PersonHomePresenter.requestTitleNum. For that request to carry an
 * id, initEvent has to run before initData. When the counts come back through showTitleNum, the
 * titles and pages are built from isSelf and consumerId. Taps on the title bar and header buttons
 * are dispatched by view id in onClickEvent.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.flyco.tablayout.SlidingTabLayout;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.tribe.model.bean.PersonHomeBean;
import com.prilador.beikechuanqi.activity.tribe.presenter.PersonHomePresenter;
import com.prilador.beikechuanqi.activity.tribe.view.PersonHomeView;
import com.prilador.beikechuanqi.adapter.ViewPagerAdapter;
import com.prilador.beikechuanqi.utils.BkConstants;
import com.prilador.beikechuanqi.utils.GlideImageUtil;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.MineJumpUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

import java.util.ArrayList;

public class PersonHomeActivity extends BaseV2Activity implements PersonHomeView {
    @BindView(R.id.bk_person_home_icon) protected ImageView person_icon;
    @BindView(R.id.bk_person_home_store) protected TextView person_name;
    @BindView(R.id.bk_person_home_introduce) protected TextView person_introduce;
    @BindView(R.id.bk_person_home_vipIcon) protected ImageView vip_icon;
    @BindView(R.id.bk_person_home_vipTag) protected TextView vip_tag;
    @BindView(R.id.bk_person_home_update) protected TextView person_update;
    @BindView(R.id.action_title_call) protected ImageView person_call;
    @BindView(R.id.bk_person_home_add) protected ImageView img_add;
    @BindView(R.id.bk_person_home_stl) protected SlidingTabLayout tabLayout_1;
    @BindView(R.id.bk_person_home_vp) protected ViewPager vp;
    // 是否本人小屋
    private boolean isSelf = false;
    private ArrayList<PersonHomeFragment> mArrFragments;
    /**
     * Phone number from the "person_call" extra; it stays null when there are no extras, and the
     * call button checks for that before dialing.
     */
    private String callStr;
    private PersonHomePresenter homePresenter;
    /**
     * From the "person_id" extra; it is handed to the presenter and to every tab fragment, and is
     * null when the Intent had no extras.
     */
    private String consumerId;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_person_home;
    }

    @Override
    protected void initView() {
        // Gives the custom bar view the status bar's height, because this screen clears the status
        // bar and turns off the default base bar.
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.bk_person_home_bar));
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            GlideImageUtil.loadHeadImg(person_icon, bundle.getString("person_url"));
            person_name.setText(bundle.getString("person_name"));
            // The VIP name is compared with the names of types "3" and "4"; e.g. a person_type of
            // "4" yields the same name, so the icon is hidden while the tag still shows the name.
            String vip = BkConstants.getVipTypeName(bundle.getString("person_type"));
            if (TextUtils.equals(vip, BkConstants.getVipTypeName("3")) || TextUtils.equals(vip, BkConstants.getVipTypeName("4"))) {
                vip_icon.setVisibility(View.GONE);
            }else {
                vip_icon.setVisibility(View.VISIBLE);
            }
            vip_tag.setText(vip);
        }
        // With no extras the method stops here, leaving isSelf false, callStr and consumerId null,
        // and the button visibilities as set in the layout.
        if (null == bundle) {
            return;
        }
        // A tag of 1 means the viewer's own page, with edit and add shown and call hidden; any
        // other value, including a missing key (getInt gives 0), shows only call.
        if(bundle.getInt("person_tag") == 1){
            person_update.setVisibility(View.VISIBLE);
            person_call.setVisibility(View.GONE);
            img_add.setVisibility(View.VISIBLE);
            isSelf = true;
        }else {
            person_update.setVisibility(View.GONE);
            person_call.setVisibility(View.VISIBLE);
            img_add.setVisibility(View.GONE);
            isSelf = false;
        }
        callStr = bundle.getString("person_call");
        consumerId = bundle.getString("person_id");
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
    protected void initData() {
        ImmersionBars.getInstance().initTop(this, false);

        homePresenter = new PersonHomePresenter(this, this);
        // The pager stays empty until the presenter answers through showTitleNum.
        homePresenter.requestTitleNum(consumerId);
    }

    @Override
    @OnClick({R.id.action_title_back, R.id.action_title_call, R.id.bk_person_home_update, R.id.bk_person_home_add})
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.action_title_back:
                onBackPressed();
                break;
            case R.id.action_title_call:
                // isEmpty covers both a null and an empty number, so IntentUtil.call never
                // receives either.
                if(TextUtils.isEmpty(callStr)){
                    ToastUtil.showToastShort("暂无联系电话！");
                }else {
                    IntentUtil.call(this, callStr);
                }
                break;
            case R.id.bk_person_home_update:
                MineJumpUtil.jumpToAccountActivity(0, this);
                break;
            case R.id.bk_person_home_add:
                IntentUtil.gotoActivity(this, PublishTribeActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showTitleNum(PersonHomeBean.TitleNum titleNum) {
        // A fresh list and adapter are built on each call, so a second response replaces the
        // previous pages.
        mArrFragments = new ArrayList<>();

        // Counts above 99 are capped: 150 gives "(99+)", 99 gives "(99)" and 0 gives "(0)".
        String showNum1 = titleNum.getAll() > 99 ? "(99+)" : "(" + titleNum.getAll() + ")";
        String showNum2 = titleNum.getSending() > 99 ? "(99+)" : "(" + titleNum.getSending() + ")";
        String showNum3 = titleNum.getSendOut() > 99 ? "(99+)" : "(" + titleNum.getSendOut() + ")";
        String[] mTitles = { "全部宝贝" + showNum1, "正在送宝贝" + showNum2, "已送出宝贝" + showNum3 };
        // Indices line up with mTitles, so page i gets status mStatus[i]; e.g. the second tab
        // loads "sending".
        final String[] mStatus = {"all", "sending", "sendOut"};

        // Tabs are sized to their title text rather than splitting the width evenly.
        tabLayout_1.setTabSpaceEqual(false);
        for (int i = 0; i < mTitles.length; i++) {
            mArrFragments.add(PersonHomeFragment.newInstance(mStatus[i], consumerId, isSelf));
        }
        vp.setAdapter(new ViewPagerAdapter<>(getSupportFragmentManager(), mArrFragments, mTitles));
        // Keeps one page on each side alive; from the middle tab, both other pages stay in memory.
        vp.setOffscreenPageLimit(1);
        // Set after the adapter, because the tab layout reads its titles from the pager's adapter.
        tabLayout_1.setViewPager(vp);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }
}
