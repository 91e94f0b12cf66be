package com.prilador.beikechuanqi.activity.vip;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (我的钱包): this build has no content for it.
 */
public class BeeKeActivity extends PlainActivity {
}
