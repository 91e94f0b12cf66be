package com.prilador.beikechuanqi.activity.market.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.market.model.bean.StoreGoodsBean;
import com.prilador.beikechuanqi.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.prilador.beikechuanqi.adapter.BaseRecyclerClickViewAdapter;
import com.prilador.beikechuanqi.utils.GlideImageUtil;

import java.util.ArrayList;

/**
 * A store's goods grid: goods cells (type 17) under label headings (type 18).
 */
public class StoreGoodsAdapter extends BaseRecyclerClickViewAdapter<StoreGoodsBean> {

    public StoreGoodsAdapter(Context context, ArrayList<StoreGoodsBean> list,
                             BeekeStreetGoodsCallbackPresenter presenter) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == StoreGoodsBean.TYPE_LABEL ? R.layout.item_store_label : R.layout.item_goods;
        return new RecyclerView.ViewHolder(mInflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoreGoodsBean bean = mAppList.get(position);
        View item = holder.itemView;
        if (bean.getViewType() == StoreGoodsBean.TYPE_LABEL) {
            ((TextView) item).setText(bean.getLabel_name());
            return;
        }
        ((TextView) item.findViewById(R.id.item_goods_name)).setText(bean.getGoods_name());
        ((TextView) item.findViewById(R.id.item_goods_price)).setText("¥" + bean.getPrice());
        GlideImageUtil.loadImage((ImageView) item.findViewById(R.id.item_goods_pic), bean.getPic());
    }

    @Override
    protected void onClickEvent(View v) {
    }
}
