/*
 * Holds one goods of a person's page and also wraps a parsed answer. When what is 100, the
 * constructor reads data as tab counts; any other code reads it as a page of goods. Only the field
 * for that case is set, so the other getter returns null.
 */
package com.prilador.beikechuanqi.activity.tribe.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A tribe goods on a person's page. Built from an answer with its what code: 100 is the count of
 * each tab, 101 a page of goods.
 */
public class PersonHomeBean extends TribeGoodsBean {
    private String goods_id;
    private String status;
    private transient TitleNum titleNum;
    /**
     * transient keeps Gson from reading or writing these wrapper fields, so each parsed row
     * carries only its own goods fields.
     */
    private transient ArrayList<PersonHomeBean> arrayList;

    public PersonHomeBean(String data, int what) {
        if (what == 100) {
            titleNum = new Gson().fromJson(data, TitleNum.class);
        } else {
            arrayList = new Gson().fromJson(data, new TypeToken<ArrayList<PersonHomeBean>>() { }.getType());
        }
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getStatus() {
        return status;
    }

    public TitleNum getTitleNum() {
        return titleNum;
    }

    public ArrayList<PersonHomeBean> getArrayList() {
        return arrayList;
    }

    /**
     * Counts for the all, sending and sendOut tabs; a count missing from the answer stays 0.
     */
    public static class TitleNum {
        private int all;
        private int sending;
        private int sendOut;

        public int getAll() {
            return all;
        }

        public int getSending() {
            return sending;
        }

        public int getSendOut() {
            return sendOut;
        }
    }
}
