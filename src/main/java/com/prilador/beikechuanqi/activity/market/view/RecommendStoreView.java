package com.prilador.beikechuanqi.activity.market.view;

import com.prilador.beikechuanqi.activity.market.model.bean.RecommendStoreBean;

/**
 * Answers of RecommendStorePresenter.
 */
public interface RecommendStoreView {
    void showFailMsg(String msg);

    /** The city's recommended store, or null when it has none. */
    void showStoreMessage(RecommendStoreBean bean);
}
