package com.prilador.beikechuanqi.activity.market.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prilador.beikechuanqi.activity.market.BkMarketFragment;
import com.prilador.beikechuanqi.activity.market.model.bean.AreaGoodsListBean;

import java.util.ArrayList;

/**
 * The market's pages: one BkMarketFragment per category, titled by the category's name.
 */
public class FragmentTitleAdapter extends FragmentPagerAdapter {
    private final ArrayList<BkMarketFragment> fragments;
    private final ArrayList<AreaGoodsListBean.AreaGoodsTitle> titles;

    public FragmentTitleAdapter(FragmentManager fm, ArrayList<BkMarketFragment> fragments,
                                ArrayList<AreaGoodsListBean.AreaGoodsTitle> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getCat_name();
    }
}
