package com.prilador.beikechuanqi.activity.tribe.model.bean;

/**
 * What every tribe order row carries: its id and number, the goods' title, the price paid as cash
 * (text) and shells (beike), and the order status.
 */
public class TribeOrderBean {
    private String order_id;
    private String order_no;
    private String title;
    private String cash;
    private int beike;
    private String status;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public String getCash() {
        return cash;
    }

    public int getBeike() {
        return beike;
    }

    /** waitPay, waitSend, waitReceive, finish or cancel. */
    public String getStatus() {
        return status;
    }
}
