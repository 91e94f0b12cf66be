package com.prilador.beikechuanqi.activity.mine;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (意见反馈): this build has no content for it.
 */
public class FeedbackActivity extends PlainActivity {
}
