package com.prilador.beikechuanqi.activity.mine;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (邀请码): this build has no content for it.
 */
public class BekeeCodeActivity extends PlainActivity {
}
