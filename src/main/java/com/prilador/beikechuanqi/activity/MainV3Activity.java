package com.prilador.beikechuanqi.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.login.bean.LoginMessage;
import com.prilador.beikechuanqi.activity.login.utils.LoginIntentFactory;
import com.prilador.beikechuanqi.activity.market.fragment.MarketTabFragment;
import com.prilador.beikechuanqi.activity.mine.fragment.MineTabFragment;
import com.prilador.beikechuanqi.activity.mine.fragment.SignTabFragment;
import com.prilador.beikechuanqi.application.BApplication;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen and launcher: the market, sign-in and mine tabs over a bottom bar. A tab's
 * fragment is made by its newInstance when first shown and then kept, hidden while another tab
 * shows. Screens that send the user home post a LoginMessage first; its msg names the tab to
 * show ("首页", "任务" or "我的"), and any other name shows the market tab; one that comes while
 * nobody is logged in (a logout) drops the kept tabs, so that they are made anew. The sign-in tab
 * needs a logged-in member; without one the login screen opens instead, and the tab shows once the
 * login comes back (2000).
 */
public class MainV3Activity extends BaseV2Activity {
    private static final String[] TAB_NAMES = {"首页", "任务", "我的"};

    private TextView[] tabViews;
    private int current = -1;
    /** The tab whose login screen (LoginIntentFactory's request 1100) is open, or -1. */
    private int loginTab = -1;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_main_v3;
    }

    @Override
    protected void initView() {
        LinearLayout bar = findViewById(R.id.main_v3_bottom_bar);
        tabViews = new TextView[TAB_NAMES.length];
        for (int i = 0; i < TAB_NAMES.length; i++) {
            tabViews[i] = new TextView(this);
            tabViews[i].setText(TAB_NAMES[i]);
            tabViews[i].setTag(i);
            tabViews[i].setGravity(Gravity.CENTER);
            tabViews[i].setTextColor(getResources().getColorStateList(R.color.main_v3_tab));
            bar.addView(tabViews[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void initEvent() {
        for (TextView tab : tabViews) {
            tab.setOnClickListener(clickListenerMonitor);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        showTab(0);
    }

    @Override
    protected void onClickEvent(View v) {
        showTab((int) v.getTag());
    }

    /** A tab's fragment, made by its newInstance. */
    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return SignTabFragment.newInstance(index);
            case 2:
                return MineTabFragment.newInstance(index);
            default:
                return MarketTabFragment.newInstance(index, null);
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        if (index == 1 && !BApplication.getInstance().isLogin()) {
            // The sign-in tab asks for the member's sign-in and balance at once: log in first.
            loginTab = index;
            LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 4);
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment shown = fm.findFragmentByTag("tab" + current);
        if (shown != null) {
            transaction.hide(shown);
        }
        Fragment tab = fm.findFragmentByTag("tab" + index);
        if (tab == null) {
            transaction.add(R.id.main_v3_content, newTab(index), "tab" + index);
        } else {
            transaction.show(tab);
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
        current = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginMessage(LoginMessage message) {
        if (!BApplication.getInstance().isLogin()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < TAB_NAMES.length; i++) {
                Fragment tab = fm.findFragmentByTag("tab" + i);
                if (tab != null) {
                    transaction.remove(tab);
                }
            }
            transaction.commitNowAllowingStateLoss();
            current = -1;
        }
        showTab(Math.max(0, Arrays.asList(TAB_NAMES).indexOf(message.getMsg())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1100) {
            if (resultCode == 2000 && loginTab >= 0) {
                showTab(loginTab);
            }
            loginTab = -1;
        }
    }

    /** PermissionsUtil asks through the activity, so the tabs hear the answer from here. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isLoadDefaultTitle() {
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
}
