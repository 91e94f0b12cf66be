/*
 * Base of the market's goods lists. The bean at each position gives its view type. Rows whose type
 * equals otherType inflate and bind through the subclass, and every other row gets item_goods
 * filled with the name, store name, price and picture. Subclasses pass their extra type and layout
 * to the constructor and implement bindOther.
 */
package com.prilador.beikechuanqi.activity.market.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.market.model.bean.GoodsBean;
import com.prilador.beikechuanqi.adapter.BaseRecyclerClickViewAdapter;
import com.prilador.beikechuanqi.utils.GlideImageUtil;

import java.util.ArrayList;

/**
 * Goods rows (name, store, price, picture) among rows of one other view type, which the subclass
 * lays out and binds.
 */
abstract class GoodsAdapter<T extends GoodsBean> extends BaseRecyclerClickViewAdapter<T> {
    /**
     * The one view type the subclass handles; any other value is treated as a goods row.
     */
    private final int otherType;
    private final int otherLayout;

    GoodsAdapter(Context context, ArrayList<T> list, int otherType, int otherLayout) {
        super(context, list);
        this.otherType = otherType;
        this.otherLayout = otherLayout;
    }

    /** Binds a row of the other view type. */
    protected abstract void bindOther(View row, T bean);

    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A type that is not otherType, such as 0 in the area list or 17 in the store grid, falls
        // to item_goods.
        int layout = viewType == otherType ? otherLayout : R.layout.item_goods;
        // An empty anonymous holder, because ViewHolder is abstract; the views are looked up by id
        // on each bind and not cached.
        return new RecyclerView.ViewHolder(mInflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T bean = mAppList.get(position);
        View item = holder.itemView;
        // The early return keeps the goods fields off the other layout, whose views need not carry
        // the goods ids.
        if (bean.getViewType() == otherType) {
            bindOther(item, bean);
            return;
        }
        ((TextView) item.findViewById(R.id.item_goods_name)).setText(bean.getGoods_name());
        ((TextView) item.findViewById(R.id.item_goods_info)).setText(bean.getStores_name());
        ((TextView) item.findViewById(R.id.item_goods_price)).setText("¥" + bean.getPrice());
        // The price is shown as given by the server with the ¥ sign in front, so "12.50" reads
        // ¥12.50.
        GlideImageUtil.loadImage((ImageView) item.findViewById(R.id.item_goods_pic), bean.getPic());
    }

    @Override
    protected void onClickEvent(View v) {
    }
}
