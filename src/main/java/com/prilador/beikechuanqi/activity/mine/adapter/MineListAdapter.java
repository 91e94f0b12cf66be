/*
 * Feeds a list of MyMineBean entries to a grid. Each cell is inflated from one layout, or reused
 * when the grid hands back a recycled one, and shows the entry's icon resource and name.
 */
package com.prilador.beikechuanqi.activity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.mine.model.bean.MyMineBean;

import java.util.List;

/**
 * The "mine" grid: one icon and name a cell.
 */
public class MineListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyMineBean> mList;

    public MineListAdapter(Context context, List<MyMineBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Only swaps the reference, so the caller must call notifyDataSetChanged for the grid to
     * redraw.
     */
    public void setMineList(List<MyMineBean> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyMineBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_grid, parent, false);
        }
        MyMineBean bean = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.item_mine_icon)).setImageResource(bean.getIcon());
        ((TextView) convertView.findViewById(R.id.item_mine_name)).setText(bean.getName());
        return convertView;
    }
}
