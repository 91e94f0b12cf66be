/*
 * One tab of a person's page. newInstance stores the status, the consumer id and an is_self flag
 * in the fragment's arguments. init creates the model and an inline adapter over `goods`, and
 * loadData requests page 1 of up to PAGE_SIZE goods for that status and person. showPersonHome
 * replaces `goods` and shows the empty view when there are none. Only page 1 is requested, so at
 * most 50 goods appear.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseFragment;
import com.prilador.beikechuanqi.activity.tribe.adapter.TribeListAdapter;
import com.prilador.beikechuanqi.activity.tribe.model.PersonHomeModel;
import com.prilador.beikechuanqi.activity.tribe.model.bean.PersonHomeBean;
import com.prilador.beikechuanqi.utils.ToastUtil;

import java.util.ArrayList;

/**
 * One tab of a person's page: the person's goods of one status ("all", "sending", "sendOut").
 */
public class PersonHomeFragment extends BaseFragment implements PersonHomeModel.Callback {
    /**
     * The size of the single page requested in loadData.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Read directly by the inline adapter; showPersonHome changes it in place.
     */
    private final ArrayList<PersonHomeBean> goods = new ArrayList<>();
    private RecyclerView recycler;
    private View noData;
    private PersonHomeModel model;

    /**
     * Arguments are the only place the tab's settings live, so create the fragment through this
     * method; the plain constructor leaves getArguments null.
     */
    public static PersonHomeFragment newInstance(String status, String consumerId, boolean isSelf) {
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("consumer_id", consumerId);
        args.putBoolean("is_self", isSelf);
        PersonHomeFragment fragment = new PersonHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_person_home;
    }

    @Override
    protected void findViews(View root) {
        recycler = root.findViewById(R.id.person_home_recycler);
        noData = root.findViewById(R.id.person_home_no_data);
    }

    @Override
    protected void init() {
        model = new PersonHomeModel(getActivity(), this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An inline adapter that reuses TribeListAdapter's goods row holder and binds picture,
        // title, price and credit from `goods`.
        recycler.setAdapter(new RecyclerView.Adapter<TribeListAdapter.GoodsHolder>() {
            @NonNull
            @Override
            public TribeListAdapter.GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TribeListAdapter.GoodsHolder(LayoutInflater.from(parent.getContext()), parent);
            }

            @Override
            public void onBindViewHolder(@NonNull TribeListAdapter.GoodsHolder holder, int position) {
                PersonHomeBean bean = goods.get(position);
                holder.set(bean.getPic(), bean.getTitle(), bean.getVip_price(), bean.getBeike_credit());
            }

            @Override
            public int getItemCount() {
                return goods.size();
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void loadData() {
        // Always page 1 with PAGE_SIZE; the status and consumer id come from the arguments set in
        // newInstance.
        model.requestPersonHomeList(getArguments().getString("status"), getArguments().getString("consumer_id"), 1, PAGE_SIZE);
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showPersonHome(ArrayList<PersonHomeBean> personHomeBeans) {
        goods.clear();
        // A null reply is treated as no goods.
        if (personHomeBeans != null) goods.addAll(personHomeBeans);
        // If the reply comes before findViews has run, `goods` is still updated, and the adapter
        // built in init reads it once it is created.
        if (recycler == null) return;
        recycler.getAdapter().notifyDataSetChanged();
        // The empty view shows exactly when no goods came back.
        noData.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTitleNum(PersonHomeBean.TitleNum titleNum) {
    }

    @Override
    public void onFail(int what, String msg) {
        ToastUtil.showToastShort(msg);
    }
}
