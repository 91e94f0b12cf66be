/*
 * A title-less dialog showing the dialog_sign_explain layout, whose OK button only dismisses it;
 * it keeps no state and reports nothing back.
 */
package com.prilador.beikechuanqi.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.prilador.beikechuanqi.R;

/**
 * Explains the sign-in rules; its button closes it.
 */
public class SignExplainDialog extends Dialog {

    public SignExplainDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_explain);
        findViewById(R.id.dialog_sign_explain_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
