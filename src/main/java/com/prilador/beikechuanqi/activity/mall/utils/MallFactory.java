package com.prilador.beikechuanqi.activity.mall.utils;

import android.content.Context;
import android.os.Bundle;

import com.prilador.beikechuanqi.activity.mall.MallGoodsListActivity;
import com.prilador.beikechuanqi.utils.IntentUtil;

/**
 * Opens the mall's screens.
 */
public class MallFactory {

    private static final MallFactory INSTANCE = new MallFactory();

    public static MallFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The goods list of one mall type (e.g. 3 = gift packs), on tab position index.
     */
    public void gotoMallGoodsListActivity(Context context, int type, int index) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putInt("index", index);
        IntentUtil.gotoActivity(context, MallGoodsListActivity.class, b);
    }
}
