/*
 * Builds a two-button question dialog from the dialog_confirm layout. The two shorter constructors
 * pass to the full one with no title and no bundle. The full one fills the texts, colours the
 * confirming button and wires both clicks to the Callback, closing the dialog after each.
 */
package com.prilador.beikechuanqi.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;

/**
 * A question with two buttons. Each button runs its callback method, then closes the dialog.
 * The ConfirmType's button is drawn in the app colour.
 */
public class ConfirmDialog extends BaseDialog {

    /** "确定" on the left runs btnLeft; "取消" on the right runs btnRight. */
    public ConfirmDialog(Context context, String content, Callback callback) {
        this(context, null, content, "确定", "取消", ConfirmType.LEFT_CONFIRM, callback, null);
    }

    /**
     * The caller picks both button texts and which button is coloured, while the title and bundle
     * stay null.
     */
    public ConfirmDialog(Context context, String content, String left, String right, ConfirmType type, Callback callback) {
        this(context, null, content, left, right, type, callback, null);
    }

    public ConfirmDialog(Context context, String title, String content, String left, String right,
                         ConfirmType type, final Callback callback, final Bundle bundle) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        TextView txtTitle = findViewById(R.id.dialog_confirm_title);
        txtTitle.setText(title);
        // A null or empty title hides the title view, so the content sits at the top.
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_confirm_content)).setText(content);
        TextView btnLeft = findViewById(R.id.dialog_confirm_left);
        TextView btnRight = findViewById(R.id.dialog_confirm_right);
        btnLeft.setText(left);
        btnRight.setText(right);
        // Only the confirming button gets the theme colour, and the other keeps the layout's own
        // text colour.
        int theme = context.getResources().getColor(R.color.colorAppTheme);
        (type == ConfirmType.LEFT_CONFIRM ? btnLeft : btnRight).setTextColor(theme);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back the constructor's bundle unchanged, so the caller can carry its own
                // data through the question.
                callback.btnLeft(bundle);
                dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.btnRight(bundle);
                dismiss();
            }
        });
    }
}
