/*
 * Shows the member's addresses, starting empty and filling when AddressPresenter's list request
 * calls back onAddressList; the adapter reads the same list that callback replaces. Each row shows
 * consignee and phone, the address without its country prefix, a default badge, and a selected
 * state when its id equals the "address_id" extra. Tapping a row goes through select, which does
 * nothing unless the screen was opened for picking.
 */
package com.prilador.beikechuanqi.activity.address;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.address.bean.ConsumerAddressBean;
import com.prilador.beikechuanqi.activity.address.presenter.AddressPresenter;
import com.prilador.beikechuanqi.activity.address.view.IAddressView;

import java.util.ArrayList;

/**
 * The member's addresses. Opened with "is_select" true, a tap on one returns it as
 * "selected_address" with result code 6020; "address_id" marks the one chosen so far.
 */
public class SelectAddressActivity extends BaseV2Activity implements IAddressView {
    /**
     * Shared by the adapter and onAddressList; each update replaces its whole content.
     */
    private final ArrayList<ConsumerAddressBean.ConsumerData> addresses = new ArrayList<>();
    private RecyclerView recycler;
    private View noData;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        txtTitle.setText("收货地址");
        noData = findViewById(R.id.select_address_no_data);
        recycler = findViewById(R.id.select_address_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Final so the click listener returns the address of this binding, not whatever
                // the recycled row holds later.
                final ConsumerAddressBean.ConsumerData bean = addresses.get(position);
                View row = holder.itemView;
                ((TextView) row.findViewById(R.id.item_address_name)).setText(bean.getConsignee() + "  " + bean.getMobile());
                ((TextView) row.findViewById(R.id.item_address_detail)).setText(bean.getAllAddress().replace("中国,", ""));
                row.findViewById(R.id.item_address_default).setVisibility(bean.is_major_addr() ? View.VISIBLE : View.GONE);
                // TextUtils.equals accepts nulls, so with no "address_id" extra a row is selected
                // only if its own id is also null.
                row.setSelected(TextUtils.equals(bean.getAddress_id(), getIntent().getStringExtra("address_id")));
                row.setOnClickListener(v -> select(bean));
            }

            @Override
            public int getItemCount() {
                return addresses.size();
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        new AddressPresenter(this).requestAddressList();
    }

    @Override
    protected void onClickEvent(View v) {
    }

    private void select(ConsumerAddressBean.ConsumerData bean) {
        // In browse mode a tap is ignored and the screen stays open.
        if (!getIntent().getBooleanExtra("is_select", false)) return;
        Intent data = new Intent();
        data.putExtra("selected_address", bean);
        // The caller recognises the pick by result code 6020 and reads the Serializable
        // ConsumerData back from "selected_address".
        setResult(6020, data);
        finish();
    }

    @Override
    public void onDefaultAddress(ConsumerAddressBean.ConsumerData bean) {
    }

    @Override
    public void onAddressList(ArrayList<ConsumerAddressBean.ConsumerData> list) {
        addresses.clear();
        addresses.addAll(list);
        // Notifying the adapter set in initView after the replace redraws every row; the
        // empty-state view shows only when the member has no address.
        recycler.getAdapter().notifyDataSetChanged();
        noData.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
