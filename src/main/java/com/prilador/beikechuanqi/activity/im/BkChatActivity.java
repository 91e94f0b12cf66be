/*
 * Hosts the one-to-one chat screen. It reads the ChatInfo passed in the launching intent's extras
 * and hands the whole extras bundle to a BkChatFragment, which it places in the empty_view
 * container. It turns off the base class's default title and base bar, asks for a cleared status
 * bar, and sets up the top bar through ImmersionBars in initData.
 */
package com.prilador.beikechuanqi.activity.im;

import android.os.Bundle;
import android.view.View;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.im.fragment.BkChatFragment;
import com.prilador.beikechuanqi.utils.ToastUtil;

/**
 * 单聊界面
 */
public class BkChatActivity extends BaseV2Activity {

    private BkChatFragment mChatFragment;
    /**
     * Read from the extras under the key chatInfo; ImFriendsActivity puts a C2C ChatInfo there.
     */
    private ChatInfo mChatInfo;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_chat;
    }

    @Override
    protected void initView() {

        Bundle bundle = this.getIntent().getExtras();
        // Without extras there is no conversation to show, so only a toast appears and no fragment
        // is added.
        if (bundle == null) {
            ToastUtil.showToastShort("获取用户信息失败");
            return;
        }
        //聊天界面初始化参数，包含会话信息等Group或C2C数据
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");

        mChatFragment = new BkChatFragment();

        // The fragment gets the same bundle, so it can read the chatInfo entry itself.
        mChatFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, though such a change can be lost on restore.
        this.getFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(BkChatActivity.this, true);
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
