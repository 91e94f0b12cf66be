package com.prilador.beikechuanqi.activity.login;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (填写邀请码): this build has no content for it.
 */
public class InputInvitCodeActivity extends PlainActivity {
}
