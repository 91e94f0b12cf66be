package com.prilador.beikechuanqi.activity.tribe.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A tribe order of the member's goods. Built from an answer with its what code: 100 is the count
 * of each status, 101 a page of orders, 102 the express companies.
 */
public class SellOrderBean extends TribeOrderBean {
    private String ecode;
    private String express_no;
    private transient TitleNum titleNum;
    private transient ArrayList<SellOrderBean> arrayList;
    private transient ArrayList<ExpressCompany> companies;

    public SellOrderBean(String data, int what) {
        if (what == 100) {
            titleNum = new Gson().fromJson(data, TitleNum.class);
        } else if (what == 102) {
            companies = new Gson().fromJson(data, new TypeToken<ArrayList<ExpressCompany>>() { }.getType());
        } else {
            arrayList = new Gson().fromJson(data, new TypeToken<ArrayList<SellOrderBean>>() { }.getType());
        }
    }

    /** The express company's code and the express number, once the order is sent. */
    public String getEcode() {
        return ecode;
    }

    public String getExpress_no() {
        return express_no;
    }

    public TitleNum getTitleNum() {
        return titleNum;
    }

    public ArrayList<SellOrderBean> getArrayList() {
        return arrayList;
    }

    public ArrayList<ExpressCompany> getCompanies() {
        return companies;
    }

    /** Orders a status, as on the buyer side. */
    public static class TitleNum extends BuyerOrderBean.TitleNum {
    }

    public static class ExpressCompany {
        private String ename;
        private String ecode;

        public String getEname() {
            return ename;
        }

        public String getEcode() {
            return ecode;
        }
    }
}
