/*
 * One parsed row of the city list. area_name is shown in the list, and area_id becomes the
 * session's area id.
 */
package com.prilador.beikechuanqi.activity.location.model.bean;

/**
 * A city the market serves.
 */
public class CitiesListBean {
    private String area_id;
    private String area_name;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }
}
