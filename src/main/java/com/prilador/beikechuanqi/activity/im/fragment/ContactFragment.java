/*
 * Shows the contact groups as a list and opens ImFriendsActivity for the tapped group.
 * onCreateView inflates the layout. initView then finds the views, creates an IMPresenter and
 * starts requestImGroup behind a loading dialog, and initLis wires the back button and the row
 * clicks. The presenter answers through showGroup, which stores the groups and builds a
 * BkGroupAdapter, or through onFail. Both close the dialog, and an empty or failed result shows a
 * toast instead of a list. getLinearLayoutManager returns null and showIMList does nothing.
 */
package com.prilador.beikechuanqi.activity.im.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.im.ImFriendsActivity;
import com.prilador.beikechuanqi.activity.im.presenter.IMPresenter;
import com.prilador.beikechuanqi.activity.im.utils.BkGroupAdapter;
import com.prilador.beikechuanqi.activity.im.view.IMGroupBean;
import com.prilador.beikechuanqi.activity.im.view.IMView;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 通讯界面，展示联系人分组
 */
public class ContactFragment extends BaseFragment implements IMView {


    private View mBaseView;
    private ImageView iv_back;
    private ListView listView;

    public ContactFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_contact, container, false);
        initView();
        initLis();

        return mBaseView;
    }

    private void initView() {
        // Adjusts the contact_bar view for the status bar height through ImmersionBars.
        ImmersionBars.getInstance().setStatusBarHeight(getActivity(), mBaseView.findViewById(R.id.contact_bar));
        iv_back = mBaseView.findViewById(R.id.im_contact_back);
        listView = mBaseView.findViewById(R.id.im_contact_list);

        imPresenter = new IMPresenter(getActivity(), this);
        LoadingProcessUtil.getInstance().showProcess(getActivity());
        // The request starts while the view is being built, before initLis sets the click
        // listeners.
        imPresenter.requestImGroup();
    }

    private void initLis() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // The row position indexes groupBeans directly, which matches because the adapter
                // was built from this same list. The type is sent as im_type, which
                // ImFriendsActivity parses as an int.
                bundle.putString("im_name", groupBeans.get(position).getGroupName());
                bundle.putString("im_type", groupBeans.get(position).getType());
                IntentUtil.gotoActivity(getActivity(), ImFriendsActivity.class, bundle);

            }
        });
    }

    private IMPresenter imPresenter;
    /**
     * Stays null until showGroup runs.
     */
    private ArrayList<IMGroupBean> groupBeans;

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public void showIMList() {

    }

    @Override
    public void showGroup(ArrayList<IMGroupBean> arrayList) {
        LoadingProcessUtil.getInstance().closeProcess();
        groupBeans = arrayList;
        showAdapter();
    }

    private void showAdapter() {
        // A null or empty result gets the same toast as onFail, and any adapter set earlier stays
        // on the list.
        if (groupBeans == null || groupBeans.size() == 0) {
            ToastUtil.showToastShort("获取用户列表失败，请稍后重试！");
            return;
        }
        BkGroupAdapter adapter = new BkGroupAdapter(getActivity(), groupBeans);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort("获取用户列表失败，请稍后重试！");
    }
}
