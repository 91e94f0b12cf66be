package com.prilador.beikechuanqi.activity.message.view;

import android.os.Bundle;

/**
 * Answers of MessagePresenter: what 4400 carries the unread count as int "sum".
 */
public interface IMessageListView {
    void whatBundle(int what, Bundle b);
}
