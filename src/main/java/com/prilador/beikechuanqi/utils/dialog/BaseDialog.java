package com.prilador.beikechuanqi.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the app's two-button dialogs.
 */
public abstract class BaseDialog extends Dialog {

    /** The two buttons' actions; each gets the Bundle the dialog was made with (may be null). */
    public interface Callback {
        void btnLeft(Bundle b);

        void btnRight(Bundle b);
    }

    /** Which of the two buttons is the highlighted, confirming one. */
    public enum ConfirmType {
        RIGHT_CONFIRM, LEFT_CONFIRM
    }

    protected BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
