package com.prilador.beikechuanqi.activity.market.model.bean;

/**
 * The store the market recommends in a city.
 */
public class RecommendStoreBean {
    private String stores_id;
    private String stores_name;

    public String getStores_id() {
        return stores_id;
    }

    public String getStores_name() {
        return stores_name;
    }
}
