/*
 * Pairs each market category page with its title. Positions index the fragment list and the title
 * list alike, so the two must stay the same length and order.
 */
package com.prilador.beikechuanqi.activity.market.adapter;

import android.support.v4.app.FragmentManager;

import com.prilador.beikechuanqi.activity.market.BkMarketFragment;
import com.prilador.beikechuanqi.activity.market.model.bean.AreaGoodsListBean;
import com.prilador.beikechuanqi.adapter.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * The market's pages: one BkMarketFragment per category, titled by the category's name.
 */
public class FragmentTitleAdapter extends ViewPagerAdapter<BkMarketFragment> {
    private final ArrayList<AreaGoodsListBean.AreaGoodsTitle> titles;

    public FragmentTitleAdapter(FragmentManager fm, ArrayList<BkMarketFragment> fragments,
                                ArrayList<AreaGoodsListBean.AreaGoodsTitle> titles) {
        // No titles go to the base adapter; getPageTitle below supplies them from the category
        // list.
        super(fm, fragments, null);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException when there are fewer titles than fragments.
        return titles.get(position).getCat_name();
    }
}
