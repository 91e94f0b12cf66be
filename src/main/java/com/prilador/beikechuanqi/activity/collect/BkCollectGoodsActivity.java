package com.prilador.beikechuanqi.activity.collect;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (我的收藏): this build has no content for it.
 */
public class BkCollectGoodsActivity extends PlainActivity {
}
