package com.prilador.beikechuanqi.activity.search;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (搜索): this build has no content for it.
 */
public class StoreSearchActivity extends PlainActivity {
}
