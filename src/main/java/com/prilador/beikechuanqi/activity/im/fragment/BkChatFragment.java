/*
 * Builds a ChatView in code instead of inflating a layout, and hands it the ChatInfo stored under
 * "chatInfo" in the arguments bundle; the arguments must be set before the view is created.
 */
package com.prilador.beikechuanqi.activity.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 单聊：shows the chat with the contact of the "chatInfo" argument.
 */
public class BkChatFragment extends BaseFragment {

    public BkChatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChatView chatView = new ChatView(getActivity());
        chatView.setChatInfo((ChatInfo) getArguments().getSerializable("chatInfo"));
        return chatView;
    }
}
