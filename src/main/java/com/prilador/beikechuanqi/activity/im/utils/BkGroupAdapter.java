/*
 * Shows each group's name in the platform's single-line list row. It reads the list it was given
 * directly, not a copy, so changes to that list appear after notifyDataSetChanged.
 */
package com.prilador.beikechuanqi.activity.im.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilador.beikechuanqi.activity.im.view.IMGroupBean;

import java.util.ArrayList;

/**
 * The contact groups of ContactFragment, one row a group name.
 */
public class BkGroupAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<IMGroupBean> mList;

    public BkGroupAdapter(Context context, ArrayList<IMGroupBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public IMGroupBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its text is rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getGroupName());
        return convertView;
    }
}
