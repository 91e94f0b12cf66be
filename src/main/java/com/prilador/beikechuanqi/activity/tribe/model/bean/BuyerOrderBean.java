package com.prilador.beikechuanqi.activity.tribe.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A tribe order the member bought. Built from an answer with its what code: 100 is the count of
 * each status, 101 a page of orders.
 */
public class BuyerOrderBean extends TribeOrderBean {
    private transient TitleNum titleNum;
    private transient ArrayList<BuyerOrderBean> arrayList;

    public BuyerOrderBean(String data, int what) {
        if (what == 100) {
            titleNum = new Gson().fromJson(data, TitleNum.class);
        } else {
            arrayList = new Gson().fromJson(data, new TypeToken<ArrayList<BuyerOrderBean>>() { }.getType());
        }
    }

    public TitleNum getTitleNum() {
        return titleNum;
    }

    public ArrayList<BuyerOrderBean> getArrayList() {
        return arrayList;
    }

    /** Orders a status. */
    public static class TitleNum {
        private int all;
        private int waitSend;
        private int waitReceive;
        private int finish;
        private int cancel;

        public int getAll() {
            return all;
        }

        public int getWaitSend() {
            return waitSend;
        }

        public int getWaitReceive() {
            return waitReceive;
        }

        public int getFinish() {
            return finish;
        }

        public int getCancel() {
            return cancel;
        }
    }
}
