package com.prilador.beikechuanqi.activity.market.model.bean;

/**
 * One cell of a store's goods grid: a goods (view type 17) or the heading of a shelf, the
 * store's label its goods are sorted under (view type 18, full width).
 */
public class StoreGoodsBean extends GoodsBean {
    public static final int TYPE_GOODS = 17;
    public static final int TYPE_LABEL = 18;

    private String label_name;

    public StoreGoodsBean() {
        super(TYPE_GOODS);
    }

    public StoreGoodsBean(String labelName) {
        super(TYPE_LABEL);
        label_name = labelName;
    }

    public String getLabel_name() {
        return label_name;
    }
}
