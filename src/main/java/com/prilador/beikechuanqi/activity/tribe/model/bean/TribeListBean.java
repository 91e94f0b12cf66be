package com.prilador.beikechuanqi.activity.tribe.model.bean;

import java.util.List;

/**
 * One row of the tribe list: the banner row, which carries the banner list, or one goods.
 */
public class TribeListBean extends TribeGoodsBean {
    private List<BannerBean> bannerList;
    private String goods_id;

    public TribeListBean() {
    }

    public TribeListBean(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public String getGoods_id() {
        return goods_id;
    }

    /** A banner: goodType "goods" opens the goods whose code is pathUrl, "h5" the page at pathUrl. */
    public static class BannerBean {
        private String bannerUrl;
        private String title;
        private String goodType;
        private String pathUrl;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getGoodType() {
            return goodType;
        }

        public String getPathUrl() {
            return pathUrl;
        }
    }
}
