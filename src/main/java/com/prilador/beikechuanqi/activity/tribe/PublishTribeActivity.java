package com.prilador.beikechuanqi.activity.tribe;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (发布): this build has no content for it.
 */
public class PublishTribeActivity extends PlainActivity {
}
