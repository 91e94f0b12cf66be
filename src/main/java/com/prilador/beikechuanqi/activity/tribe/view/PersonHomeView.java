package com.prilador.beikechuanqi.activity.tribe.view;

import android.support.v7.widget.LinearLayoutManager;

import com.prilador.beikechuanqi.activity.tribe.model.bean.PersonHomeBean;

/**
 * A person's page: the counts of the three goods tabs.
 */
public interface PersonHomeView {
    void showTitleNum(PersonHomeBean.TitleNum titleNum);

    void onSuccess();

    LinearLayoutManager getLinearLayoutManager();
}
