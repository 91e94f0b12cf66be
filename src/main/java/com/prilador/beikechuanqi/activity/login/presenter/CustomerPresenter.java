package com.prilador.beikechuanqi.activity.login.presenter;

import android.content.Context;

import com.prilador.beikechuanqi.activity.login.model.UserInfoModel;
import com.prilador.beikechuanqi.activity.login.view.IUserInfoView;
import com.prilador.beikechuanqi.activity.mine.model.bean.MyAssetsBean;

/**
 * Bridges UserInfoModel's callback to an IUserInfoView. It keeps the member id of the user's
 * store (from the agency or join answer) and the code of the last failure.
 */
public class CustomerPresenter implements UserInfoModel.Callback {

    private IUserInfoView view;
    private UserInfoModel model;
    private String member_id = "";
    private String errorWhat = "";

    public CustomerPresenter(Context context, IUserInfoView view) {
        this.view = view;
        this.model = new UserInfoModel(context, this);
    }

    public void requestCustomerInfo() {
        model.getCustomerInfo();
    }

    public void requestUserBalance() {
        model.getUserBalance();
    }

    public void requestUserTribe() {
        model.requestUserTribe();
    }

    public void requestUserAgency(String mobile) {
        model.getUserAgency(mobile);
    }

    public void getJoinStore(String mobile) {
        model.getJoinStore(mobile);
    }

    public String getMember_id() {
        return member_id;
    }

    public String getErrorWhat() {
        return errorWhat;
    }

    @Override
    public void onSuccess(int flag) {
        view.onGetCustomerSuccess();
    }

    @Override
    public void onFailed(String code, String msg) {
        errorWhat = code;
        view.onError();
    }

    @Override
    public void onUserBalanceSuccess(MyAssetsBean.DataBean myInFoBean) {
        view.onGetUserBalance(myInFoBean);
    }

    @Override
    public void showTribeNum(String releaseGoods, String sellGoods, String buyGoods) {
        view.showTribeNum(releaseGoods, sellGoods, buyGoods);
    }

    @Override
    public void showUserAgency(String is_agent, String is_Princess, String is_role_status, String member_role_id) {
        member_id = member_role_id;
        view.showUserAgency(is_agent, is_Princess, is_role_status);
    }

    /**
     * The store joined: its member id is kept and the view opens the store page through onError.
     */
    @Override
    public void showMemberId(String member_role_id) {
        member_id = member_role_id;
        view.onError();
    }
}
