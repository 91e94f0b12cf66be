package com.prilador.beikechuanqi.activity.tribe.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** A tribe goods the member released; built from a page of them. */
public class PublishOrderBean extends TribeGoodsBean {
    private String goods_id;
    private String status;
    private transient ArrayList<PublishOrderBean> arrayList;

    public PublishOrderBean(String data) {
        arrayList = new Gson().fromJson(data, new TypeToken<ArrayList<PublishOrderBean>>() { }.getType());
    }

    public String getGoods_id() {
        return goods_id;
    }

    /** draft, suspend, sending (on offer) or sendOut. */
    public String getStatus() {
        return status;
    }

    public ArrayList<PublishOrderBean> getArrayList() {
        return arrayList;
    }
}
