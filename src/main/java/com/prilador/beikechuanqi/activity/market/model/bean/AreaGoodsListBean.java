package com.prilador.beikechuanqi.activity.market.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a category's goods list: a goods (view type 0, as the server sends it) or the
 * banner row (view type 19) that holds the category's banners.
 */
public class AreaGoodsListBean extends GoodsBean {
    public static final byte TYPE_BANNER = 19;

    private ArrayList<AreaGoodsBanner> bannerList;

    public AreaGoodsListBean() {
    }

    public AreaGoodsListBean(byte viewType) {
        super(viewType);
    }

    public ArrayList<AreaGoodsBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<AreaGoodsBanner> bannerList) {
        this.bannerList = bannerList;
    }

    /** A goods category: a tab of the market, whose goods are found by its keywords. */
    public static class AreaGoodsTitle {
        private String cat_name;
        private String cat_name_fu;
        private String keywords;
        private List<SubTitle> lable_type_list;

        public String getCat_name() {
            return cat_name;
        }

        public String getCat_name_fu() {
            return cat_name_fu;
        }

        public String getKeywords() {
            return keywords;
        }

        public List<SubTitle> getLable_type_list() {
            return lable_type_list;
        }
    }

    /** A sub-tab of a category: its name and the label id its goods carry. */
    public static class SubTitle {
        private String labelPromotion;
        private String labelId;

        public String getLabelPromotion() {
            return labelPromotion;
        }

        public String getLabelId() {
            return labelId;
        }
    }

    /** A banner picture of a category. */
    public static class AreaGoodsBanner {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
