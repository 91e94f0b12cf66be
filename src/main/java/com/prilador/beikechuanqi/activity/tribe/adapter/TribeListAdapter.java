/*
 * Shows the tribe list with two row kinds: a bean that carries a banner list becomes a
 * TribeListBannerHolder row, any other bean a GoodsHolder row. getItemViewType picks the kind,
 * onCreateViewHolder builds the holder for it, and onBindViewHolder fills that holder from the
 * same list. The list is kept as passed, so rows the caller adds show up after a notify. Taps on
 * goods rows and the banner holder both report to the one Callback given to the constructor.
 */
package com.prilador.beikechuanqi.activity.tribe.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.tribe.adapter.holder.TribeListBannerHolder;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeListBean;
import com.prilador.beikechuanqi.utils.GlideImageUtil;
import com.prilador.beikechuanqi.utils.StringUtil;

import java.util.ArrayList;

/**
 * The tribe list: a row with a banner list is the banner row, every other row one goods. A tap
 * on a goods, or on a banner, goes to the Callback.
 */
public class TribeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BANNER = 0, TYPE_GOODS = 1;
    private ArrayList<TribeListBean> list;
    private Callback callback;

    public TribeListAdapter(ArrayList<TribeListBean> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null banner list, even an empty one, makes a banner row; a goods bean parsed
        // without that field stays TYPE_GOODS.
        return list.get(position).getBannerList() != null ? TYPE_BANNER : TYPE_GOODS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The banner holder gets the callback itself, so banner taps are handled inside it rather
        // than in this adapter.
        if (viewType == TYPE_BANNER) return new TribeListBannerHolder(inflater, parent, callback);
        return new GoodsHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TribeListBean bean = list.get(position);
        if (holder instanceof TribeListBannerHolder) {
            ((TribeListBannerHolder) holder).set(bean);
        } else {
            ((GoodsHolder) holder).set(bean.getPic(), bean.getTitle(), bean.getVip_price(), bean.getBeike_credit());
            // getAdapterPosition is read at tap time, not bind time, so it stays right after rows
            // move; it can be RecyclerView.NO_POSITION while the row is being removed.
            holder.itemView.setOnClickListener(v -> callback.selectorItemGoods(bean.getGoods_id(), holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** A price as cash + shells, or the one of them that is not zero ("5+40贝壳", "5", "40贝壳"). */
    public static String priceText(String vipPrice, int beike) {
        // A null or empty vipPrice counts as 0 cash; text that is not a number makes
        // Float.parseFloat throw NumberFormatException.
        float cash = TextUtils.isEmpty(vipPrice) ? 0 : Float.parseFloat(vipPrice);
        if (cash > 0 && beike > 0) return StringUtil.getPrice(cash) + "+" + beike + "贝壳";
        // For example, ("5", 40) gives the cash text plus "+40贝壳", and ("0", 40) gives "40贝壳";
        // when both are zero this shell branch is taken too, giving "0贝壳".
        return cash > 0 ? StringUtil.getPrice(cash) : beike + "贝壳";
    }

    /** One goods row: its first picture, title and price. */
    public static class GoodsHolder extends RecyclerView.ViewHolder {
        private ImageView pic;
        private TextView title, price;

        public GoodsHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_tribe_goods, parent, false));
            pic = itemView.findViewById(R.id.item_tribe_goods_pic);
            title = itemView.findViewById(R.id.item_tribe_goods_title);
            price = itemView.findViewById(R.id.item_tribe_goods_price);
        }

        public void set(String pics, String title, String vipPrice, int beike) {
            // Only the first URL of the comma list is loaded; a null pics hands null to
            // GlideImageUtil.
            GlideImageUtil.loadImage(pic, pics == null ? null : pics.split(",")[0]);
            this.title.setText(title);
            price.setText(priceText(vipPrice, beike));
        }
    }

    public interface Callback {
        /**
         * position is the adapter position at the time of the tap.
         */
        void selectorItemGoods(String goodsId, int position);

        void gotoWebUrl(String url);
    }
}
