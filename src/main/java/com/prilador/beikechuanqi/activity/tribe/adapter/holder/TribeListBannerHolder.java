/*
 * Drives one banner row of the tribe list. The constructor inflates the item layout, sizes the
 * banner to the screen width and sets its page and outer margins once. set() runs on every bind:
 * it refills a reused URL list, installs a click listener and hands both to BannerUtil. Clicks on
 * an image go to the adapter's callback, which opens a goods page or a web address depending on
 * that entry's type.
 */
package com.prilador.beikechuanqi.activity.tribe.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.tribe.adapter.TribeListAdapter;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeListBean;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.utils.BannerUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class TribeListBannerHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_mall_home_banner_b)
    protected Banner banner;
    private TribeListAdapter.Callback callback;
    /**
     * One list owned by the holder and reused across binds, so set() must empty it before adding
     * the new row's URLs.
     */
    private ArrayList<String> arrImgs;

    public TribeListBannerHolder(LayoutInflater inflater, ViewGroup container, TribeListAdapter.Callback callback) {
        super(inflater.inflate(R.layout.item_mall_goods_banner, container, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        arrImgs = new ArrayList<>();
        // Inner spacing between banner pages, passed as both margins to BannerUtil.setPagerMargin
        // below.
        int padd = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_1);
        // Height is the screen width minus two space_size_15 gutters, times 32/65. For example,
        // with a 1080 px width and a 45 px gutter it is (1080 - 90) * 32 / 65 = 487.38, cast to
        // 487.
        ImmersionBars.getInstance().setViewSize(banner, ViewGroup.LayoutParams.MATCH_PARENT, (int) ((BApplication.getInstance().getWindowsPixSize()[0] - BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15) * 2) * 32 / 65f));
        BannerUtil.setPagerMargin(banner, padd, padd);
        // The cast relies on the banner's params being RecyclerView.LayoutParams, which inflating
        // against the RecyclerView container gives the layout's root view.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) banner.getLayoutParams();
        params.bottomMargin = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_1);
        params.topMargin = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_1);
        banner.setLayoutParams(params);
    }

    public void set(final TribeListBean bean) {

        // Clears the previous row's URLs so a recycled holder does not append to them. With no
        // banners the banner is emptied and loses its listener before the method returns.
        if (arrImgs == null) {
            arrImgs = new ArrayList<>();
        } else if (arrImgs.size() > 0) {
            arrImgs.clear();
        }
        if (bean.getBannerList() == null || bean.getBannerList().size() <= 0) {
            banner.setOnBannerListener(null);
            BannerUtil.initBanner2(banner, arrImgs, 5, true);
            return;
        }
        for (int i = 0; i < bean.getBannerList().size(); i++) {
            arrImgs.add(bean.getBannerList().get(i).getBannerUrl());
        }

        // The lambda captures this bind's bean, so a click reads the list it was bound with and
        // maps the pager position straight to the same index in it.
        banner.setOnBannerListener(position -> {
            String title = bean.getBannerList().get(position).getTitle();
            String jump_type = bean.getBannerList().get(position).getGoodType();
            String goodId = bean.getBannerList().get(position).getPathUrl();
            // Entries with no path, or a holder built without a callback, ignore the click.
            if (TextUtils.isEmpty(goodId) || callback == null) {
                return;
            }
            // Only the "goods" and "h5" types act; any other type does nothing.
            switch (jump_type) {
                case "goods":
                    callback.selectorItemGoods(goodId, 0);
                    break;
                case "h5":
                    callback.gotoWebUrl(goodId);
                    break;
            }
        });

        BannerUtil.initBanner2(banner, arrImgs, 5, true);
    }
}
