/*
 * Stand-in for the Tencent TUIKit chat view, which can't be had here: the contact's name as the
 * title (android.R.id.title), the messages of the conversation (android.R.id.list), and an input
 * (android.R.id.input) whose send button (android.R.id.button1) sends through the IM service.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.ImService;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatView extends LinearLayout {

    private final TextView title;
    private final LinearLayout list;
    private final EditText input;
    private String peer;

    public ChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setFitsSystemWindows(true);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(pad, pad, pad, pad);
        addView(title);

        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setId(android.R.id.list);
        list.setOrientation(VERTICAL);
        list.setPadding(pad, 0, pad, 0);
        scroll.addView(list);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setId(android.R.id.input);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty() && ImService.send(peer, text)) {
                    input.setText("");
                    show();
                }
            }
        });
        bar.addView(send);
        addView(bar);
    }

    public void setChatInfo(ChatInfo info) {
        peer = info.getId();
        title.setText(info.getChatName());
        show();
    }

    private void show() {
        list.removeAllViews();
        // Only texts sent from this device are listed, as plain lines; TUIKit's chat view also
        // shows messages received from the peer.
        for (String text : ImService.messages(peer)) {
            TextView line = new TextView(getContext());
            line.setText(text);
            list.addView(line);
        }
    }
}
