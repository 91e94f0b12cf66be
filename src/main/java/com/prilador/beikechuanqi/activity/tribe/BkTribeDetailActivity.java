/*
 * Loads one tribe goods by the "goods_id" in the intent and fills a picture pager, the texts, a
 * seller block and a share card from it. initEvent reads the id, initData requests the detail, and
 * showDetail stores the bean that every click except back depends on. Submit passes the bean as
 * "tribe_bean" to TribeConfirmOrderActivity. Share builds a link and renders the share card to a
 * bitmap for ShareDialog. The seller views open PersonHomeActivity with the seller's fields.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.tribe.adapter.TribeListAdapter;
import com.prilador.beikechuanqi.activity.tribe.model.TribeModel;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeDetailBean;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeListBean;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.utils.BkConstants;
import com.prilador.beikechuanqi.utils.GlideImageUtil;
import com.prilador.beikechuanqi.utils.GotoWebActivityUtil;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.StringUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.utils.dialog.ShareDialog;

import java.util.ArrayList;

/**
 * A tribe goods, by the "goods_id" it is opened with: pictures, title, price, seller and address.
 * Submit goes on to the order confirmation; the seller opens the seller's page.
 */
public class BkTribeDetailActivity extends BaseV2Activity implements TribeModel.Callback {
    /**
     * Views bound by ButterKnife; the share_* ones make up the card that poster() draws into a
     * bitmap.
     */
    @BindView(R.id.bk_tribe_detail_icon) protected ImageView store_icon;
    @BindView(R.id.bk_tribe_detail_store) protected TextView store_name;
    @BindView(R.id.bk_tribe_detail_vipIcon) protected ImageView vip_icon;
    @BindView(R.id.bk_tribe_detail_vipTag) protected TextView vip_tag;
    @BindView(R.id.bk_tribe_detail_overTag) protected ImageView over_tag;
    @BindView(R.id.bk_tribe_detail_title) protected TextView goods_title;
    @BindView(R.id.bk_tribe_detail_subTitle) protected TextView goods_subTitle;
    @BindView(R.id.bk_tribe_detail_viewpage) protected ViewPager imgsViewPager;
    @BindView(R.id.bk_tribe_detail_sign) protected TextView numImg;
    @BindView(R.id.bk_tribe_detail_price) protected TextView goods_price;
    @BindView(R.id.bk_tribe_detail_address) protected TextView goods_address;
    @BindView(R.id.bk_tribe_detail_account_item) protected RelativeLayout item_lay;
    @BindView(R.id.bk_tribe_account_number) protected TextView tribe_account;
    @BindView(R.id.bk_tribe_detail_submit) protected TextView tribe_submit;
    @BindView(R.id.bk_tribe_detail_recycler) protected RecyclerView mRecyclerView;
    @BindView(R.id.bk_tribe_detail_no_data) protected View viewNoData;
    @BindView(R.id.item_notify_img) protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt) protected TextView txtNoData;
    @BindView(R.id.bk_goods_detail_show) protected View show_layout;
    @BindView(R.id.bk_goods_detail_share) protected View share_layout;
    @BindView(R.id.common_share_img) protected ImageView share_img;
    @BindView(R.id.common_share_code) protected ImageView share_code;
    @BindView(R.id.common_share_title) protected TextView share_title;
    @BindView(R.id.common_share_price) protected TextView share_price;
    @BindView(R.id.common_share_price2) protected TextView share_price2;

    /**
     * Null until showDetail runs; onClickEvent ignores every click but back until then.
     */
    private TribeDetailBean detailBean;
    private String goodsId;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_tribe_detail;
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        // The default title is not loaded; back and share are handled in onClickEvent by their
        // view ids.
        return false;
    }

    @Override
    protected void initView() {
        // Keeps the "n/total" counter in step with the pager. The position is 0-based, so with 3
        // pictures the second page shows "2/3".
        imgsViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                numImg.setText((position + 1) + "/" + imgsViewPager.getAdapter().getCount());
            }
        });
    }

    @Override
    protected void initEvent() {
        // initData sends this id, so it has to be read before initData runs.
        goodsId = getIntent().getStringExtra("goods_id");
    }

    @Override
    protected void initData() {
        new TribeModel(this, this).requestTribeDetail(goodsId);
    }

    @OnClick({R.id.bk_tribe_detail_icon, R.id.bk_tribe_detail_store, R.id.bk_tribe_detail_account_item, R.id.bk_tribe_detail_submit,
            R.id.action_title_back, R.id.action_title_share, R.id.bk_tribe_detail_person})
    @Override
    protected void onClickEvent(View v) {
        // Back works even before the detail has loaded.
        if (v.getId() == R.id.action_title_back) {
            IntentUtil.backPreviousActivity(this);
            return;
        }
        // Everything else needs the detail.
        if (detailBean == null) return;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.bk_tribe_detail_submit:
                // Passing the whole bean as a Serializable extra requires TribeDetailBean to
                // implement Serializable.
                bundle.putSerializable("tribe_bean", detailBean);
                IntentUtil.gotoActivity(this, TribeConfirmOrderActivity.class, bundle);
                break;
            case R.id.action_title_share:
                // The share URL is built from the logged-in member's id and this goods id.
                bundle.putString("url", GotoWebActivityUtil.getInstance().getShareUrl(BApplication.getInstance().getLoginToken().getMember_id(),
                        goodsId, (byte) 6, ""));
                bundle.putString("title", detailBean.getTitle());
                bundle.putString("describe", detailBean.getSub_title());
                // The first entry of the comma-separated picture list; a list without commas gives
                // the whole string.
                bundle.putString("pic", detailBean.getPic().split(",")[0]);
                // poster() draws the card right now, so it relies on showDetail having already
                // filled share_img, share_title and the prices.
                new ShareDialog(this, poster(), bundle).show();
                break;
            // The store icon, store name, account item and person view all open the seller's page.
            default:
                TribeDetailBean.ConsumerMap seller = detailBean.getConsumerMap();
                bundle.putInt("person_tag", detailBean.getIs_self_goods());
                bundle.putString("person_id", seller.getConsumer_id());
                bundle.putString("person_url", seller.getHead_pic_path_url());
                bundle.putString("person_name", seller.getNick_name());
                bundle.putString("person_type", seller.getType());
                bundle.putString("person_call", seller.getMobile());
                IntentUtil.gotoActivity(this, PersonHomeActivity.class, bundle);
                break;
        }
    }

    /** The share card (picture, title, price) drawn into a picture. */
    private Bitmap poster() {
        // Measures the card at exactly the screen width with an unspecified height, so it takes
        // the height of its own content. It then lays the card out at the origin and draws it into
        // an ARGB_8888 bitmap of that size.
        int width = getResources().getDisplayMetrics().widthPixels;
        share_layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        share_layout.layout(0, 0, share_layout.getMeasuredWidth(), share_layout.getMeasuredHeight());
        // Bitmap.createBitmap throws for a height of 0, so the height is raised to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(share_layout.getMeasuredWidth(), Math.max(1, share_layout.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        share_layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void showDetail(TribeDetailBean bean) {
        detailBean = bean;
        // Splitting "a.jpg,b.jpg" gives two pages. An empty pic string gives one page with an
        // empty URL.
        final String[] pics = bean.getPic().split(",");
        // A new adapter each time detail arrives; pages are plain ImageViews made on demand.
        imgsViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // The object instantiateItem returns is the page view itself, so identity is the
                // test.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView img = new ImageView(container.getContext());
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideImageUtil.loadImage(img, pics[position]);
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                // Removes the ImageView that instantiateItem added, so pages that scroll away do
                // not build up in the pager.
                container.removeView((View) o);
            }
        });
        // Set here because onPageSelected does not fire for the first page shown.
        numImg.setText("1/" + pics.length);
        goods_title.setText(bean.getTitle());
        goods_subTitle.setText(bean.getSub_title());
        goods_price.setText(TribeListAdapter.priceText(bean.getVip_price(), bean.getBeike_credit()));
        goods_address.setText(bean.getAddress());
        // The over tag shows when sale_qty is 0 or less; for example, 0 left shows it and 3 hides
        // it.
        over_tag.setVisibility(bean.getSale_qty() > 0 ? View.GONE : View.VISIBLE);
        TribeDetailBean.ConsumerMap seller = bean.getConsumerMap();
        GlideImageUtil.loadHeadImg(store_icon, seller.getHead_pic_path_url());
        store_name.setText(seller.getNick_name());
        vip_tag.setText(BkConstants.getVipTypeName(seller.getType()));

        // The hidden share card uses the first picture and the same title and prices as the page.
        GlideImageUtil.loadImage(share_img, pics[0]);
        share_title.setText(bean.getTitle());
        // vip_price comes as a string and is parsed here; a value that is not a number makes
        // Float.parseFloat throw NumberFormatException. For example, "12.5" becomes
        // getPrice(12.5f).
        share_price.setText(StringUtil.getPrice(Float.parseFloat(bean.getVip_price())));
        // The credit is shown as "+" followed by the number and 贝壳, for example "+20贝壳".
        share_price2.setText("+" + bean.getBeike_credit() + "贝壳");
    }

    @Override
    public void showTribeList(ArrayList<TribeListBean> list) {
    }

    @Override
    public void onFail(int what, String msg) {
        ToastUtil.showToastShort(msg);
    }
}
