package com.prilador.beikechuanqi.activity.tribe.model.bean;

import java.io.Serializable;

/**
 * One tribe goods as the detail request answers it, handed to the order confirmation as
 * "tribe_bean". pic is a comma list of picture URLs; vip_price is the cash price as text.
 */
public class TribeDetailBean extends TribeGoodsBean {
    private String goods_code;
    private String sub_title;
    private float shipping_fee;
    private int sale_qty;
    private int max_buy_qty;
    private int is_self_goods;
    private String address;
    private ConsumerMap consumerMap;

    public String getGoods_code() {
        return goods_code;
    }

    public String getSub_title() {
        return sub_title;
    }

    public float getShipping_fee() {
        return shipping_fee;
    }

    public int getSale_qty() {
        return sale_qty;
    }

    public int getMax_buy_qty() {
        return max_buy_qty;
    }

    /** 1 when the logged-in member published the goods. */
    public int getIs_self_goods() {
        return is_self_goods;
    }

    public String getAddress() {
        return address;
    }

    public ConsumerMap getConsumerMap() {
        return consumerMap;
    }

    /** The seller. */
    public static class ConsumerMap implements Serializable {
        private String consumer_id;
        private String nick_name;
        private String head_pic_path_url;
        private String type;
        private String mobile;

        public String getConsumer_id() {
            return consumer_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_pic_path_url() {
            return head_pic_path_url;
        }

        public String getType() {
            return type;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
