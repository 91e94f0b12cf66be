package com.prilador.beikechuanqi.activity.collect;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (我的关注): this build has no content for it.
 */
public class BkAttentionStoreActivity extends PlainActivity {
}
