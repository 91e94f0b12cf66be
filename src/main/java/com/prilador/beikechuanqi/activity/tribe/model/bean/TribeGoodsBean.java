package com.prilador.beikechuanqi.activity.tribe.model.bean;

import java.io.Serializable;

/**
 * What every tribe goods answer carries: title, pictures (pic, comma separated), the cash price
 * as text (vip_price) and the shells (beike_credit).
 */
public class TribeGoodsBean implements Serializable {
    private String title;
    private String pic;
    private String vip_price;
    private int beike_credit;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getVip_price() {
        return vip_price;
    }

    public int getBeike_credit() {
        return beike_credit;
    }
}
