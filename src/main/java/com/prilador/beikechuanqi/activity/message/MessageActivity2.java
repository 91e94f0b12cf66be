package com.prilador.beikechuanqi.activity.message;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (消息): this build has no content for it.
 */
public class MessageActivity2 extends PlainActivity {
}
