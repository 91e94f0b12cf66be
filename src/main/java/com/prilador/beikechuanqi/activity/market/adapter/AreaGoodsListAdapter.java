/*
 * Adds to the shared goods rows a banner row that lays out its banners side by side at equal
 * widths. Each bind rebuilds the row's image views from the bean's banner list and loads the
 * pictures.
 */
package com.prilador.beikechuanqi.activity.market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.market.model.bean.AreaGoodsListBean;
import com.prilador.beikechuanqi.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.prilador.beikechuanqi.utils.GlideImageUtil;

import java.util.ArrayList;

/**
 * A category's goods list: the banner row (type 19, the banners side by side) and goods rows.
 */
public class AreaGoodsListAdapter extends GoodsAdapter<AreaGoodsListBean> {

    public AreaGoodsListAdapter(Context context, ArrayList<AreaGoodsListBean> list,
                                BeekeStreetGoodsCallbackPresenter presenter) {
        // Rows of type TYPE_BANNER inflate item_goods_banner; every other row gets the goods
        // layout from GoodsAdapter.
        super(context, list, AreaGoodsListBean.TYPE_BANNER, R.layout.item_goods_banner);
    }

    @Override
    protected void bindOther(View view, AreaGoodsListBean bean) {
        LinearLayout row = (LinearLayout) view;
        // Recycled rows still hold the previous bean's images, so they are cleared before the
        // images are added.
        row.removeAllViews();
        for (AreaGoodsListBean.AreaGoodsBanner banner : bean.getBannerList()) {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Half the row's left padding goes on each side of each image. With a padding of 20,
            // each side gets 10, so two neighbours sit 20 apart.
            image.setPadding(row.getPaddingLeft() / 2, 0, row.getPaddingLeft() / 2, 0);
            // Width 0 with weight 1 splits the width evenly, so three banners each take a third.
            row.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            GlideImageUtil.loadImage(image, banner.getPic());
        }
    }
}
