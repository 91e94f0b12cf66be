package com.prilador.beikechuanqi.activity.market.model.bean;

/**
 * A store's details, and its labels (LabelTitle), as IStoreInfoView receives them.
 */
public class StoreInfoBean {

    public static class LabelTitle {
    }
}
