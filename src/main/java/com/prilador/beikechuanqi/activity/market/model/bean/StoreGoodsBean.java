package com.prilador.beikechuanqi.activity.market.model.bean;

/**
 * One cell of a store's goods grid: a goods (view type 17) or the heading of a shelf, the
 * store's label its goods are sorted under (view type 18, full width).
 */
public class StoreGoodsBean {
    public static final int TYPE_GOODS = 17;
    public static final int TYPE_LABEL = 18;

    private int viewType = TYPE_GOODS;
    private String goods_name;
    private String pic;
    private String price;
    private String label_name;

    public StoreGoodsBean() {
    }

    public StoreGoodsBean(String labelName) {
        viewType = TYPE_LABEL;
        label_name = labelName;
    }

    public int getViewType() {
        return viewType;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getLabel_name() {
        return label_name;
    }
}
