package com.prilador.beikechuanqi.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * List adapter over mAppList (which may be null: an empty list). Row views send their clicks
 * through clickListenerMonitor to onClickEvent. A view type the subclass does not build gets an
 * empty row.
 */
public abstract class BaseRecyclerClickViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected ArrayList<T> mAppList;

    protected View.OnClickListener clickListenerMonitor = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickEvent(v);
        }
    };

    public BaseRecyclerClickViewAdapter(Context context, ArrayList<T> appList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAppList = appList;
    }

    protected abstract void onClickEvent(View v);

    public void setAppList(ArrayList<T> appList) {
        mAppList = appList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(mContext)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mAppList == null ? 0 : mAppList.size();
    }
}
