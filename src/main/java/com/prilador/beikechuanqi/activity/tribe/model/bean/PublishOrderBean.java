package com.prilador.beikechuanqi.activity.tribe.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** A tribe goods the member released; built from a page of them. */
public class PublishOrderBean {
    private String goods_id;
    private transient ArrayList<PublishOrderBean> arrayList;

    public PublishOrderBean(String data) {
        arrayList = new Gson().fromJson(data, new TypeToken<ArrayList<PublishOrderBean>>() { }.getType());
    }

    public String getGoods_id() {
        return goods_id;
    }

    public ArrayList<PublishOrderBean> getArrayList() {
        return arrayList;
    }
}
