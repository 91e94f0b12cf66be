/*
 * Creates or edits a tribe goods listing from the form values. Both methods build the same
 * parameter map, adding the member id, nick name, mobile number and city from the app singleton,
 * and call getRequest with what 100 for create and 101 for update. Both outcomes reach one
 * onSuccess, and failures reach onFail with only the message.
 */
package com.prilador.beikechuanqi.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.prilador.beikechuanqi.activity.tribe.model.bean.PublishTribeBean;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.biz.BaseModel;

import java.util.HashMap;
import java.util.List;

public class PublishTribeModel extends BaseModel {
    private Callback callback;

    public PublishTribeModel(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void publishTribe(String title, String subTitle, List<PublishTribeBean.TribeDoc> list, String price,
                             String number, String freight, boolean isSave) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("title", title);
        mapParams.put("desc1", subTitle);
        // The same picture list is serialised twice, as both the cover and the detail pictures.
        mapParams.put("pic_info", new Gson().toJson(list));
        mapParams.put("pic_detail_info", new Gson().toJson(list));
        mapParams.put("vip_price", price);
        mapParams.put("beike_credit", number);
        mapParams.put("shipping_fee", freight);

        // isSave chooses the stored status: true keeps the listing as "draft", false sends
        // "suspend".
        if (isSave) {
            mapParams.put("status", "draft");
        } else {
            mapParams.put("status", "suspend");
        }
        mapParams.put("pt_id", "");
        mapParams.put("goods_source", "beikeTribeGoods");
        mapParams.put("supplier_id", BApplication.getInstance().getLoginToken().getMember_id());
        // Contact data is read from the session at send time, so the login token, consumer and
        // location bean must all be set.
        mapParams.put("contact_person", BApplication.getInstance().getConsumer().getNick_name());
        mapParams.put("contact_tel", BApplication.getInstance().getLoginToken().getMobile());
        mapParams.put("display_area", BApplication.getInstance().getLocationBean().getCity());
        getRequest("https://app.shop-service.example/openapi/goods", "psGoods.consumer.insertBeikeTribeGoods", new BaseModel.BaseModelCallback(100), new String[]{"params"}, mapParams);
    }

    /**
     * Builds the same fields as publishTribe plus goods_id to name the listing being edited.
     */
    public void publishTribeUpdate(String goods_id,String title, String subTitle, List<PublishTribeBean.TribeDoc> list, String price,
                             String number, String freight, boolean isSave){
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("goods_id",goods_id);
        mapParams.put("title", title);
        mapParams.put("desc1", subTitle);
        mapParams.put("pic_info", new Gson().toJson(list));
        mapParams.put("pic_detail_info", new Gson().toJson(list));
        mapParams.put("vip_price", price);
        mapParams.put("beike_credit", number);
        mapParams.put("shipping_fee", freight);
        if (isSave) {
            mapParams.put("status", "draft");
        } else {
            mapParams.put("status", "suspend");
        }
        mapParams.put("pt_id", "");
        mapParams.put("goods_source", "beikeTribeGoods");
        mapParams.put("supplier_id", BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("contact_person", BApplication.getInstance().getConsumer().getNick_name());
        mapParams.put("contact_tel", BApplication.getInstance().getLoginToken().getMobile());
        // The update puts the city under delivery_area, whereas publishTribe puts it under
        // display_area.
        mapParams.put("delivery_area", BApplication.getInstance().getLocationBean().getCity());
        getRequest("https://app.shop-service.example/openapi/goods", "psGoods.consumer.updateBeikeTribeGoods", new BaseModel.BaseModelCallback(101), new String[]{"params"}, mapParams);
    }


    /**
     * Codes 100 and 101 both go to onSuccess, so the caller cannot tell a create from an update,
     * and the reply body is not parsed.
     */
    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle b) {
        if (callback == null) return;
        switch (what){
            case 101:
            case 100:

                callback.onSuccess();
                break;
        }

    }

    /**
     * Only the message is forwarded; unlike the other tribe models, the what code is dropped.
     */
    @Override
    protected void failed(@NonNull int what, @NonNull String error_code, @NonNull String msg, Bundle b) {
        if (callback != null)
            callback.onFail(msg);
    }

    public interface Callback {

        void onSuccess();

        void onFail(String errorMsg);

    }
}
