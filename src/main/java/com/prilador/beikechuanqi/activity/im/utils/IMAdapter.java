/*
 * Shows IMBean rows in a RecyclerView and turns a tap on a row into a callback with that row's
 * timSignId and mobile. Rows whose bean has the list view type get an IMHolder; other types go to
 * the base adapter. The tapped row is found through the position IMHolder.set stores as a tag on
 * the row layout.
 */
package com.prilador.beikechuanqi.activity.im.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.im.view.IMBean;
import com.prilador.beikechuanqi.activity.im.view.IMHolder;
import com.prilador.beikechuanqi.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class IMAdapter extends BaseRecyclerClickViewAdapter<IMBean> {

    /**
     * IMBean stamps this type on each parsed row, and onCreateViewHolder and onBindViewHolder
     * choose IMHolder by it.
     */
    public static final byte NB_ITEM_VIEW_TYPE_LIST = 0x11;

    private Callback callback;

    public interface Callback{
        void selectorItem(String timSignId, String mobile);
    }

    public IMAdapter(Context c, ArrayList<IMBean> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View v) {
        // With no callback, taps are ignored.
        if(callback == null){
            return;
        }
        switch (v.getId()) {
            case R.id.im_item_layout:{
                // The position comes from the tag set at bind time. The size check skips a tag
                // that points past the end of the list, e.g. position 5 in a list of 3.
                int pos = (int)v.getTag(R.id.im_item_layout);
                if (pos < mAppList.size()){
                    IMBean bean = mAppList.get(pos);
                    callback.selectorItem(bean.getTimSignId(),bean.getMobile());
                }
                break;
            }
        }
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        if(i == NB_ITEM_VIEW_TYPE_LIST){
            return new IMHolder(mContext,mInflater, parent, clickListenerMonitor);
        }
        // Any other view type is built by the base adapter.
        return super.onCreateViewHolder(parent,i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(getItemViewType(i) == NB_ITEM_VIEW_TYPE_LIST){
            ((IMHolder)viewHolder).set(mAppList.get(i),i);
        }
        // The base bind runs for every row, after the IMHolder is filled.
        super.onBindViewHolder(viewHolder,i);
    }

    @Override
    public int getItemViewType(int pos) {
        // The type comes from the bean itself, not from its position.
        return mAppList.get(pos).getItemViewType();
    }
}
