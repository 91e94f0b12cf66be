/*
 * Lists the contacts of one group picked in ContactFragment, which passes the group name and
 * numeric type as im_name and im_type. initView reads those extras and sets the title. initEvent
 * builds the presenter, the adapter and the pull-to-refresh handler, and initData sets the type
 * and starts the first request behind a loading dialog. The presenter answers through the IMView
 * methods: showIMList fills the adapter and shows the count or the empty view, and onFail shows
 * the empty view; both close the refresh header and the dialog. Tapping a contact calls
 * requestInitName and then opens BkChatActivity with a C2C ChatInfo.
 */
package com.prilador.beikechuanqi.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.im.model.IMModel;
import com.prilador.beikechuanqi.activity.im.presenter.IMPresenter;
import com.prilador.beikechuanqi.activity.im.utils.IMAdapter;
import com.prilador.beikechuanqi.activity.im.view.IMBean;
import com.prilador.beikechuanqi.activity.im.view.IMGroupBean;
import com.prilador.beikechuanqi.activity.im.view.IMView;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class ImFriendsActivity extends BaseV2Activity implements IMView {

    private LinearLayoutManager linearLayoutManager;
    /**
     * Created in initEvent; initData calls it, so initData depends on initEvent having run first.
     */
    private IMPresenter imPresenter;
    /**
     * Group type kept as the string from the extras; initData parses it to an int.
     */
    private String imType;
    private String imName;
    @BindView(R.id.im_friends_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.im_friends_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.im_friends_number)
    protected TextView tv_number;
    @BindView(R.id.im_friends_no_data)
    protected View viewNoData;
    private IMAdapter imAdapter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_im_friends;
    }

    @Override
    protected void initView() {
        ptrFrameLayout.setBackground(null);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtil.showToastShort("加载失败，请重试！");
            // With no extras there is no group to load, so the screen closes.
            finish();
            return;
        }
        imType = bundle.getString("im_type");
        imName = bundle.getString("im_name");
        // txtTitle is inherited from BaseV2Activity.
        txtTitle.setText(imName);
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        imPresenter = new IMPresenter(ImFriendsActivity.this, this);
        // The adapter starts with the presenter's own list; showIMList later replaces it with a
        // copy.
        imAdapter = new IMAdapter(ImFriendsActivity.this, imPresenter.getArrayList(), new IMAdapterCallbackMonitor());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Scroll events go to a listener supplied by the presenter.
        mRecyclerView.addOnScrollListener(imPresenter.getScrollListenerMonitor());
        if (imAdapter != null) {
            mRecyclerView.setAdapter(imAdapter);
        }

        // A pull-down reruns requestIMList with the type already set in initData; showIMList or
        // onFail closes the header.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                imPresenter.requestIMList();
            }
        });
    }

    @Override
    protected void initData() {
        // im_type must be a decimal integer string such as "2"; Integer.parseInt throws
        // NumberFormatException on null or non-numeric text.
        imPresenter.setType(Integer.parseInt(imType));
        imPresenter.requestIMList();
        // The dialog stays up until showIMList or onFail closes it.
        LoadingProcessUtil.getInstance().showProcess(this);

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void showIMList() {

        // The adapter gets a new ArrayList holding the presenter's items, not the presenter's list
        // object.
        ArrayList<IMBean> mDatas = new ArrayList<>();
        mDatas.addAll(imPresenter.getArrayList());
        imAdapter.setAppList(mDatas);
        imAdapter.notifyDataSetChanged();
        if (mDatas.size() == 0) {
            tv_number.setVisibility(View.GONE);
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            viewNoData.setVisibility(View.GONE);
            tv_number.setVisibility(View.VISIBLE);
            // The label uses getTotal of the first item rather than the number of loaded rows; a
            // total of 12 shows "12位联系人".
            tv_number.setText("" + mDatas.get(0).getTotal()+"位联系人");
        }

        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        LoadingProcessUtil.getInstance().closeProcess();

    }

    @Override
    public void showGroup(ArrayList<IMGroupBean> groupBeans) {

    }


    @Override
    public void onFail() {

        // A failed request shows the same empty state as an empty result.
        tv_number.setVisibility(View.GONE);
        viewNoData.setVisibility(View.VISIBLE);
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        LoadingProcessUtil.getInstance().closeProcess();
    }


    /**
     * Receives row taps from IMAdapter with the contact's signId and mobile.
     */
    private class IMAdapterCallbackMonitor implements IMAdapter.Callback {

        @Override
        public void selectorItem(final String signId, final String mobile) {

            //第一判断Im，没有的话，初始化。在进行聊天跳转

            IMModel imModel = new IMModel(ImFriendsActivity.this, new IMModel.Callback() {
                @Override
                public void onIMUserList(ArrayList<IMBean> arrayList) {

                }

                @Override
                public void onIMGroup(ArrayList<IMGroupBean> arrayList) {

                }

                // requestInitName reports to onInitName on success and to onError on failure;
                // both open the chat, and the list callbacks do nothing.
                @Override
                public void onError() {
                    onInitName();
                }

                @Override
                public void onInitName() {

                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    // signId becomes the conversation id, and mobile is shown as the chat name.
                    chatInfo.setId(signId);
                    chatInfo.setChatName(mobile);

                    Intent intent = new Intent(ImFriendsActivity.this, BkChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            // Only starts the request; the chat opens later, inside the callback.
            imModel.requestInitName(signId, mobile);
        }
    }
}
