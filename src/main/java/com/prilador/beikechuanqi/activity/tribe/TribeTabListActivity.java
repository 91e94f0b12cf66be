package com.prilador.beikechuanqi.activity.tribe;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.tribe.model.bean.BuyerOrderBean;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ScrollListenerMonitor;
import com.prilador.beikechuanqi.utils.ToastUtil;

import java.util.Arrays;
import java.util.ArrayList;

/**
 * The member's tribe orders or goods: one tab per status (with its count where the model gives
 * counts), under it the rows of the chosen tab, paged as IMPresenter pages. A row shows number,
 * status, title and price, and the one action its screen gives it.
 */
public abstract class TribeTabListActivity<T> extends BaseV2Activity implements ScrollListenerMonitor.Callback {
    /** The statuses a row may have, in the order of R.array.tribe_status_names. */
    private static final String[] STATUS = {"waitPay", "waitSend", "waitReceive", "finish", "cancel",
            "sending", "suspend", "sendOut", "draft"};
    /** The order tabs' statuses, as the buyer's and the seller's models ask for them. */
    private static final String[] ORDER_TABS = {"all", "waitSend", "waitReceive", "finish", "cancel"};
    /**
     * Pages are numbered from 1, with 20 rows per page.
     */
    private static final int PAGE_SIZE = 20;
    private final ArrayList<T> rows = new ArrayList<>();
    private String[] titles;
    private int page = 1;
    private TabLayout tabs;
    private RecyclerView recycler;
    private ScrollListenerMonitor scrollListenerMonitor;

    /** The status of each tab, as the model asks for it: the order tabs unless a screen has others. */
    protected String[] statuses() {
        return ORDER_TABS;
    }

    /** The string array of the tabs' titles. */
    protected int titles() {
        return R.array.tribe_order_tabs;
    }

    /** Asks for the count of each tab, where the model has counts. */
    protected abstract void requestTitleNum();

    protected abstract void requestPage(String status, int page, int size);

    protected abstract void bindRow(RowHolder holder, T row);

    protected abstract void onRowAction(T row);

    protected void onRowClick(T row) {
    }

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_tribe_tab_list;
    }

    @Override
    protected void initView() {
        txtTitle.setText(getTitle());
        tabs = findViewById(R.id.tribe_tab_list_tabs);
        titles = getResources().getStringArray(titles());
        for (String title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        recycler = findViewById(R.id.tribe_tab_list_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new RowAdapter());
        scrollListenerMonitor = new ScrollListenerMonitor(manager, this);
        recycler.addOnScrollListener(scrollListenerMonitor);
    }

    @Override
    protected void initEvent() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        reload();
    }

    @Override
    protected void onClickEvent(View v) {
    }

    /** Asks again for the counts and for the first page of the chosen tab; answers asked for before are dropped. */
    protected void reload() {
        LoadingProcessUtil.getInstance().closeProcess();
        OkGo.getInstance().cancelTag(this);
        requestTitleNum();
        rows.clear();
        recycler.getAdapter().notifyDataSetChanged();
        page = 1;
        requestPage(statuses()[tabs.getSelectedTabPosition()], page, PAGE_SIZE);
    }

    @Override
    public void loadNextPage() {
        // The page number is advanced before the request, so the next page is fetched.
        page++;
        requestPage(statuses()[tabs.getSelectedTabPosition()], page, PAGE_SIZE);
    }

    /** Adds a page of rows. A page shorter than PAGE_SIZE is the last one. */
    protected void showPage(ArrayList<T> list) {
        scrollListenerMonitor.setLoadingMore(list == null || list.size() < PAGE_SIZE);
        if (list != null) {
            rows.addAll(list);
        }
        recycler.getAdapter().notifyDataSetChanged();
    }

    /** The order tabs' titles with their counts (the seller's counts are the buyer's kind). */
    protected void showCounts(BuyerOrderBean.TitleNum num) {
        int[] counts = {num.getAll(), num.getWaitSend(), num.getWaitReceive(), num.getFinish(), num.getCancel()};
        for (int i = 0; i < counts.length; i++) {
            tabs.getTabAt(i).setText(titles[i] + "(" + counts[i] + ")");
        }
    }

    /** The loading indicator while an action on a row is sent. */
    protected void showProcess() {
        LoadingProcessUtil.getInstance().showProcess(this);
    }

    public void onFail(int what, String msg) {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(msg);
    }

    /** One row: number and status, title, price, and an action (none for a 0 text). */
    protected class RowHolder extends RecyclerView.ViewHolder {
        private final TextView number, status, title, price, action;

        RowHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tribe_order, parent, false));
            number = itemView.findViewById(R.id.item_tribe_order_no);
            status = itemView.findViewById(R.id.item_tribe_order_status);
            title = itemView.findViewById(R.id.item_tribe_order_title);
            price = itemView.findViewById(R.id.item_tribe_order_price);
            action = itemView.findViewById(R.id.item_tribe_order_action);
        }

        protected void set(String number, String status, String title, String price, int action) {
            this.number.setText(number);
            this.number.setVisibility(TextUtils.isEmpty(number) ? View.GONE : View.VISIBLE);
            int i = Arrays.asList(STATUS).indexOf(status);
            this.status.setText(i < 0 ? "" : getResources().getStringArray(R.array.tribe_status_names)[i]);
            this.title.setText(title);
            this.price.setText(price);
            this.action.setVisibility(action == 0 ? View.GONE : View.VISIBLE);
            if (action != 0) {
                this.action.setText(action);
            }
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            final T row = rows.get(position);
            bindRow(holder, row);
            holder.action.setOnClickListener(v -> onRowAction(row));
            holder.itemView.setOnClickListener(v -> onRowClick(row));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
