package com.prilador.beikechuanqi.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.prilador.beikechuanqi.R;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate builds the frame (status-bar spacer, default title bar,
 * then the subclass's content layout), binds the views, and runs initView, initEvent and
 * initData in that order. initEvent and initData are skipped when initView finished the screen.
 */
public abstract class BaseV2Activity extends AppCompatActivity {

    /** The default title bar, its title and its right-hand text (hidden until a screen shows it). */
    protected View viewTitleBarItem;
    protected TextView txtTitle;
    protected TextView txtBtnRight;
    /** true: the title bar's back button goes back here; false: it goes to onClickEvent. */
    protected boolean isImgBtnBac = true;

    protected View.OnClickListener clickListenerMonitor = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.actionbar_title_btnback && isImgBtnBac) {
                onBackPressed();
            } else {
                onClickEvent(v);
            }
        }
    };

    protected abstract int getContentFragmentView();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    protected abstract void onClickEvent(View v);

    /** false when the layout brings its own title bar. */
    protected boolean isLoadDefaultTitle() {
        return true;
    }

    /** true draws the screen under a transparent status bar. */
    protected boolean isClearStatusBar() {
        return false;
    }

    /** false when the layout brings its own header: no default bar (status spacer and title bar) at all. */
    protected boolean isLoadDefaultBaseBar() {
        return true;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (isClearStatusBar()) {
            ImmersionBars.getInstance().initTop(this, false);
            if (isLoadDefaultBaseBar()) {
                View statusBar = new View(this);
                statusBar.setBackgroundColor(getResources().getColor(R.color.colorAppTheme));
                root.addView(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, 0);
                ImmersionBars.getInstance().setStatusBarHeight(this, statusBar);
            }
        }
        if (isLoadDefaultTitle() && isLoadDefaultBaseBar()) {
            viewTitleBarItem = getLayoutInflater().inflate(R.layout.base_title_bar, root, false);
            root.addView(viewTitleBarItem);
            txtTitle = viewTitleBarItem.findViewById(R.id.actionbar_title_txt);
            txtBtnRight = viewTitleBarItem.findViewById(R.id.actionbar_title_btn_right);
            txtBtnRight.setOnClickListener(clickListenerMonitor);
            viewTitleBarItem.findViewById(R.id.actionbar_title_btnback).setOnClickListener(clickListenerMonitor);
        }
        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        getLayoutInflater().inflate(getContentFragmentView(), content);
        setContentView(root);

        ButterKnife.bind(this);
        initView();
        if (isFinishing()) {
            return;
        }
        initEvent();
        if (isFinishing()) {
            return;
        }
        initData();
    }
}
