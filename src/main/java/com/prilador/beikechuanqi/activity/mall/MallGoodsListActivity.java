package com.prilador.beikechuanqi.activity.mall;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * The mall's goods list (opened by MallFactory.gotoMallGoodsListActivity).
 */
public class MallGoodsListActivity extends PlainActivity {
}
