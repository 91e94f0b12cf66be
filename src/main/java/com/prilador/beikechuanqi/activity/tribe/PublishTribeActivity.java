/*
 * Collects title, description, price, beike credit and freight as trimmed text and sends them with
 * the `pics` list to PublishTribeModel. It publishes a new goods, or updates an existing one when
 * the intent carries "goods_id". With an id, initData first loads the detail through TribeModel,
 * and showDetail fills the form and `pics`. Both buttons share one handler, and the save button
 * marks the request as a draft. A progress dialog stays open until the model's onSuccess, which
 * closes the screen, or its onFail.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.tribe.model.PublishTribeModel;
import com.prilador.beikechuanqi.activity.tribe.model.TribeModel;
import com.prilador.beikechuanqi.activity.tribe.model.bean.PublishTribeBean;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeDetailBean;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeListBean;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.StringUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Publishes a tribe goods, or saves it as a draft. Opened with a "goods_id" it edits that goods:
 * the form is filled from its detail and saved as an update. Its pictures are sent as held here
 * (none for a new goods: there is no upload).
 */
public class PublishTribeActivity extends BaseV2Activity implements PublishTribeModel.Callback, TribeModel.Callback {
    /**
     * Filled only in showDetail from an existing goods' pictures; a new goods sends it empty.
     */
    private final ArrayList<PublishTribeBean.TribeDoc> pics = new ArrayList<>();
    private EditText title, desc, price, beike, freight;
    private PublishTribeModel model;
    private String goodsId;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_publish_tribe;
    }

    @Override
    protected void initView() {
        txtTitle.setText(getTitle());
        title = findViewById(R.id.publish_tribe_title);
        desc = findViewById(R.id.publish_tribe_desc);
        price = findViewById(R.id.publish_tribe_price);
        beike = findViewById(R.id.publish_tribe_beike);
        freight = findViewById(R.id.publish_tribe_freight);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.publish_tribe_submit).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.publish_tribe_save).setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        model = new PublishTribeModel(this, this);
        // A null id means a new goods; otherwise the form is prefilled and later sent as an
        // update.
        goodsId = getIntent().getStringExtra("goods_id");
        if (goodsId != null) {
            new TribeModel(this, this).requestTribeDetail(goodsId);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        // True only for the save button; the submit button publishes.
        boolean isSave = v.getId() == R.id.publish_tribe_save;
        // Opened before every request and closed only in onSuccess or onFail(String).
        LoadingProcessUtil.getInstance().showProcess(this);
        if (goodsId == null) {
            model.publishTribe(text(title), text(desc), pics, text(price), text(beike), text(freight), isSave);
        } else {
            model.publishTribeUpdate(goodsId, text(title), text(desc), pics, text(price), text(beike), text(freight), isSave);
        }
    }

    /**
     * Trims surrounding spaces, for example "  12 " becomes "12".
     */
    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    @Override
    public void showDetail(TribeDetailBean bean) {
        title.setText(bean.getTitle());
        desc.setText(bean.getSub_title());
        price.setText(bean.getVip_price());
        beike.setText(String.valueOf(bean.getBeike_credit()));
        freight.setText(StringUtil.getPrice(bean.getShipping_fee()));
        // Skips the split for an empty string, which would otherwise add one picture with an empty
        // URL.
        if (!TextUtils.isEmpty(bean.getPic())) {
            for (String url : bean.getPic().split(",")) {
                pics.add(new PublishTribeBean.TribeDoc(url));
            }
        }
    }

    @Override
    public void showTribeList(ArrayList<TribeListBean> list) {
    }

    @Override
    public void onSuccess() {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(R.string.publish_tribe_success);
        // Returning to the caller lets BkPublishOrderActivity reload in its onRestart.
        finish();
    }

    @Override
    public void onFail(String errorMsg) {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(errorMsg);
    }

    @Override
    public void onFail(int what, String msg) {
        ToastUtil.showToastShort(msg);
    }
}
