/*
 * Store grid over GoodsAdapter: cells of type TYPE_LABEL show a heading with the label name, and
 * all others are goods cells.
 */
package com.prilador.beikechuanqi.activity.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.market.model.bean.StoreGoodsBean;
import com.prilador.beikechuanqi.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;

import java.util.ArrayList;

/**
 * A store's goods grid: goods cells (type 17) under label headings (type 18).
 */
public class StoreGoodsAdapter extends GoodsAdapter<StoreGoodsBean> {

    public StoreGoodsAdapter(Context context, ArrayList<StoreGoodsBean> list,
                             BeekeStreetGoodsCallbackPresenter presenter) {
        // Headings inflate item_store_label.
        super(context, list, StoreGoodsBean.TYPE_LABEL, R.layout.item_store_label);
    }

    /**
     * The cast needs item_store_label's root view to be a TextView.
     */
    @Override
    protected void bindOther(View row, StoreGoodsBean bean) {
        ((TextView) row).setText(bean.getLabel_name());
    }
}
