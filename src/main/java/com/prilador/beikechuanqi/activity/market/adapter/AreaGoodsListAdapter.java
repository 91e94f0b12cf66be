package com.prilador.beikechuanqi.activity.market.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.market.model.bean.AreaGoodsListBean;
import com.prilador.beikechuanqi.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.prilador.beikechuanqi.adapter.BaseRecyclerClickViewAdapter;
import com.prilador.beikechuanqi.utils.GlideImageUtil;

import java.util.ArrayList;

/**
 * A category's goods list: the banner row (type 19, the banners side by side) and goods rows.
 */
public class AreaGoodsListAdapter extends BaseRecyclerClickViewAdapter<AreaGoodsListBean> {

    public AreaGoodsListAdapter(Context context, ArrayList<AreaGoodsListBean> list,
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
        int layout = viewType == AreaGoodsListBean.TYPE_BANNER ? R.layout.item_goods_banner : R.layout.item_goods;
        return new RecyclerView.ViewHolder(mInflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AreaGoodsListBean bean = mAppList.get(position);
        if (bean.getViewType() == AreaGoodsListBean.TYPE_BANNER) {
            LinearLayout row = (LinearLayout) holder.itemView;
            row.removeAllViews();
            for (AreaGoodsListBean.AreaGoodsBanner banner : bean.getBannerList()) {
                ImageView image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(row.getPaddingLeft() / 2, 0, row.getPaddingLeft() / 2, 0);
                row.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                GlideImageUtil.loadImage(image, banner.getPic());
            }
            return;
        }
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.item_goods_name)).setText(bean.getGoods_name());
        ((TextView) item.findViewById(R.id.item_goods_info)).setText(bean.getStores_name());
        ((TextView) item.findViewById(R.id.item_goods_price)).setText("¥" + bean.getPrice());
        GlideImageUtil.loadImage((ImageView) item.findViewById(R.id.item_goods_pic), bean.getPic());
    }

    @Override
    protected void onClickEvent(View v) {
    }
}
