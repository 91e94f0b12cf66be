/*
 * Holds one chat-list row: it inflates item_im_list, binds its four views and fills them from an
 * IMBean. It also tags the row layout with its position so that IMAdapter's click handler can find
 * the bean.
 */
package com.prilador.beikechuanqi.activity.im.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.utils.GlideImageUtil;

public class IMHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.im_item_layout)
    protected LinearLayout item;
    @BindView(R.id.im_item_icon)
    protected ImageView img;
    @BindView(R.id.im_item_title)
    protected TextView title;
    @BindView(R.id.im_item_show)
    protected TextView show;

    private Context mContext;


    public IMHolder(Context c, LayoutInflater mInflater, ViewGroup parent, View.OnClickListener clickListener) {
        super(mInflater.inflate(R.layout.item_im_list, parent, false));
        // Binding must come before the listener is set, since item is null until then.
        ButterKnife.bind(this, itemView);
        mContext = c;
        // Without a listener, the row layout gets no click handler.
        if(clickListener != null){
            item.setOnClickListener(clickListener);
        }
    }

    public void set(IMBean bean, int position) {
        GlideImageUtil.loadHeadImg(img,bean.getFaceUrl());
        // With no name, the title shows the last six characters of timSignId, e.g. "ab123456"
        // shows "123456".
        if(TextUtils.isEmpty(bean.getTimName())){
            title.setText(bean.getTimSignId().substring(bean.getTimSignId().length() - 6,bean.getTimSignId().length()));
        }else{
            title.setText(bean.getTimName());
        }
        show.setText(bean.getMobile());
        // The tag key is the same view id that IMAdapter reads back on click.
        item.setTag(R.id.im_item_layout, position);
    }
}
