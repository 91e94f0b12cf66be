package com.prilador.beikechuanqi.activity.login.view;

import com.prilador.beikechuanqi.activity.mine.model.bean.MyAssetsBean;

/**
 * View of CustomerPresenter: profile, balance, tribe counts and agency state.
 */
public interface IUserInfoView {

    void onGetCustomerSuccess();

    void onGetUserBalance(MyAssetsBean.DataBean myInFoBean);

    void showTribeNum(String publish, String sell, String buy);

    /**
     * Whether the user is an agent ("Y"), has joined a store ("Y") and the role status.
     */
    void showUserAgency(String isAgency, String joinStore, String status);

    /**
     * A failed request, or the store joined; CustomerPresenter.getErrorWhat and getMember_id tell which.
     */
    void onError();
}
