/*
 * Checks the chat screen reached from the friends list. Tapping a contact starts BkChatActivity
 * with a ChatInfo whose id and name come from the back-end. Sending a message appends it as the
 * last text view of the message list. Opening the chat with no intent shows a toast and leaves the
 * screen up. setUp logs the member in, and tearDown destroys the screens opened through Backend.
 */
package com.prilador.beikechuanqi.activity.im;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BkChatActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    @Test
    public void aTappedContactGetsItsNameAndChatsWithIt() {
        ImFriendsActivity friends = ImFriendsActivityTest.open("我的好友", "1");
        RecyclerView list = friends.findViewById(R.id.im_friends_recycler);
        // Taps the first contact, then settles so any request the tap sends finishes before the
        // started intent is read.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.settle();
        Intent intent = shadowOf(friends).getNextStartedActivity();
        ChatInfo info = (ChatInfo) intent.getSerializableExtra("chatInfo");
        assertEquals("bk20000101", info.getId());
        assertEquals("13800000101", info.getChatName());
        // The contact is named after its mobile now.
        assertEquals("13800000101", ImFriendsActivityTest.rowTitle(ImFriendsActivityTest.open("我的好友", "1"), 0));

        BkChatActivity chat = Backend.open(BkChatActivity.class, intent);
        Backend.settle();
        // The chat title shows the same name the ChatInfo carried.
        assertEquals("13800000101", ((TextView) chat.findViewById(android.R.id.title)).getText().toString());
        ((EditText) chat.findViewById(android.R.id.input)).setText("你好");
        chat.findViewById(android.R.id.button1).performClick();
        LinearLayout messages = chat.findViewById(android.R.id.list);
        // The newest message is the list's last child.
        TextView last = (TextView) messages.getChildAt(messages.getChildCount() - 1);
        assertEquals("你好", last.getText().toString());
    }

    @Test
    public void withoutExtrasItToastsAndStaysOpen() {
        BkChatActivity chat = Backend.open(BkChatActivity.class, null);
        assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
        // Missing extras do not finish this screen, unlike ImFriendsActivity.
        assertFalse(chat.isFinishing());
    }
}
