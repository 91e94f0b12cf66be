/*
 * Hosts the contact list full-screen. The base class already made the status bar transparent with
 * light icons; initData repeats the call with dark icons, so the later call decides the icon
 * colour.
 */
package com.prilador.beikechuanqi.activity.im;

import android.view.View;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.im.fragment.ContactFragment;

/**
 * 通讯：hosts ContactFragment, which brings its own title bar and back button.
 */
public class ImHomeActivity extends BaseV2Activity {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_im_home;
    }

    @Override
    protected void initView() {
        // Uses the platform fragment manager rather than the support one, and the commit is
        // asynchronous, so the fragment attaches after initView returns.
        getFragmentManager().beginTransaction().replace(R.id.empty_view, new ContactFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(ImHomeActivity.this, true);
    }

    @Override
    protected void onClickEvent(View v) {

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
