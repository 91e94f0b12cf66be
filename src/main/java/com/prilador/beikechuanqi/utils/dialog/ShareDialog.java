/*
 * Shows a share sheet filled from a Bundle. The url is read once into a field, and the poster is
 * revealed only when one is passed. One click handler serves both buttons: copy puts the url on
 * the clipboard and toasts, then either button closes the dialog.
 */
package com.prilador.beikechuanqi.utils.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.utils.ToastUtil;

/**
 * Shares a link: shows the poster (when given), the title, description and url of the bundle
 * ("url", "title", "describe", "pic"), and copies the url to the clipboard.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private final String url;

    public ShareDialog(Context context, Bitmap poster, Bundle bundle) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        // A missing url becomes an empty string, so the copy button puts no null on the clipboard.
        url = bundle.getString("url", "");
        // Without a poster, the image view keeps the visibility the layout gives it.
        if (poster != null) {
            ImageView img = findViewById(R.id.share_dialog_poster);
            img.setImageBitmap(poster);
            img.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.share_dialog_title)).setText(bundle.getString("title"));
        ((TextView) findViewById(R.id.share_dialog_describe)).setText(bundle.getString("describe"));
        ((TextView) findViewById(R.id.share_dialog_url)).setText(url);
        findViewById(R.id.share_dialog_copy).setOnClickListener(this);
        findViewById(R.id.share_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_dialog_copy) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is "url", and its text is the link itself.
            cm.setPrimaryClip(ClipData.newPlainText("url", url));
            ToastUtil.showToastShort("链接已复制");
        }
        // Reached for both buttons, so copy also closes the dialog after its toast.
        dismiss();
    }
}
