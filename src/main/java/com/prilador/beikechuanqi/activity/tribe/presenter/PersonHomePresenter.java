/*
 * Sits between PersonHomeModel and PersonHomeView. requestTitleNum passes the consumer id to the
 * model, and the model's answers come back here: tab counts go on to the view and failures become
 * a short toast. Goods pages from the model are ignored.
 */
package com.prilador.beikechuanqi.activity.tribe.presenter;

import android.app.Activity;

import com.prilador.beikechuanqi.activity.tribe.model.PersonHomeModel;
import com.prilador.beikechuanqi.activity.tribe.model.bean.PersonHomeBean;
import com.prilador.beikechuanqi.activity.tribe.view.PersonHomeView;
import com.prilador.beikechuanqi.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Hands the tab counts of a person's page from PersonHomeModel to the page.
 */
public class PersonHomePresenter implements PersonHomeModel.Callback {
    private PersonHomeView view;
    private PersonHomeModel model;

    public PersonHomePresenter(Activity activity, PersonHomeView view) {
        this.view = view;
        model = new PersonHomeModel(activity, this);
    }

    public void requestTitleNum(String consumerId) {
        model.requestTitleNum(consumerId);
    }

    @Override
    public void showPersonHome(ArrayList<PersonHomeBean> personHomeBeans) {
    }

    @Override
    public void showTitleNum(PersonHomeBean.TitleNum titleNum) {
        view.showTitleNum(titleNum);
    }

    @Override
    public void onFail(int what, String msg) {
        // The what code is not used, so every failure shows the same way.
        ToastUtil.showToastShort(msg);
    }
}
