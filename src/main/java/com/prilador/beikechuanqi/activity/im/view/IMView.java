/*
 * The contract IMPresenter uses to ask the chat-list screen for its layout manager and to report
 * results.
 */
package com.prilador.beikechuanqi.activity.im.view;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;

public interface IMView {
    LinearLayoutManager getLinearLayoutManager();

    void showIMList();

    void showGroup(ArrayList<IMGroupBean> arrayList);

    void onFail();
}
