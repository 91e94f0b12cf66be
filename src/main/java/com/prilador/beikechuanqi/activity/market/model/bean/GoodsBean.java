package com.prilador.beikechuanqi.activity.market.model.bean;

/**
 * A goods as the market lists it, or another row of the same list, told apart by its view type.
 */
public class GoodsBean {
    private int viewType;
    private String goods_name;
    private String pic;
    private String price;
    private String stores_name;

    public GoodsBean() {
    }

    public GoodsBean(int viewType) {
        this.viewType = viewType;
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

    public String getStores_name() {
        return stores_name;
    }
}
