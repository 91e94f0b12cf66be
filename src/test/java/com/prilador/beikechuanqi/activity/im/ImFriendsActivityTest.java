/*
 * Tests the contact-group screen. The open helper builds the intent with an im_name title and an
 * im_type group code, and rowTitle reads a row's title by adapter position. The tests cover
 * paging, the empty-group view, and the fallback title for a contact without a name. They also
 * cover a pull-to-refresh that picks up changed back-end data, and the toast and finish when
 * extras are missing.
 */
package com.prilador.beikechuanqi.activity.im;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImFriendsActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    /** Opens a group as ContactFragment does. */
    static ImFriendsActivity open(String name, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImFriendsActivity.class);
        intent.putExtra("im_name", name);
        intent.putExtra("im_type", type);
        ImFriendsActivity activity = Backend.open(ImFriendsActivity.class, intent);
        Backend.settle();
        return activity;
    }

    static String rowTitle(ImFriendsActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.im_friends_recycler);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.im_item_title)).getText().toString();
    }

    @Test
    public void listsTheGroupInPagesOfTwenty() {
        ImFriendsActivity activity = open("我的好友", "1");
        assertEquals("我的好友", ((TextView) activity.findViewById(R.id.actionbar_title_txt)).getText().toString());
        assertEquals("21位联系人", ((TextView) activity.findViewById(R.id.im_friends_number)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.im_friends_recycler);
        // The group has 21 contacts, but the first page holds only 20.
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolling far past the end loads the next page, which brings in the 21st row.
        list.scrollBy(0, 100000);
        Backend.settle();
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyGroupShowsTheNoDataView() {
        ImFriendsActivity activity = open("我的商家", "3");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.im_friends_no_data).getVisibility());
        // With no contacts, the count label is hidden rather than showing zero.
        assertEquals(View.GONE, activity.findViewById(R.id.im_friends_number).getVisibility());
    }

    @Test
    public void aRowWithoutNameShowsTheEndOfItsIdAndPullingReloads() {
        ImFriendsActivity activity = open("我的客户", "2");
        // The first row's contact has no name, so its title is the end of its id.
        assertEquals("000201", rowTitle(activity, 0));

        // Changes the back-end's contact data in place, so the next request for this group returns
        // the new name.
        for (JsonElement e : Backend.start().data.getAsJsonObject("im").getAsJsonArray("contacts")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("timSignId").getAsString().equals("bk20000202")) {
                c.addProperty("timName", "王五");
            }
        }
        PtrFrameALayout ptr = activity.findViewById(R.id.im_friends_ptr);
        // The header moves in no time: the main looper's clock stands still between idles.
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        // autoRefresh starts the same reload a pull would.
        ptr.autoRefresh(true);
        Backend.settle();
        // Row 1 is the contact whose name was just set.
        assertEquals("王五", rowTitle(activity, 1));
    }

    @Test
    public void withoutExtrasItToastsAndCloses() {
        ImFriendsActivity activity = Backend.open(ImFriendsActivity.class, null);
        assertEquals("加载失败，请重试！", ShadowToast.getTextOfLatestToast());
        // Missing extras finish this screen, unlike BkChatActivity.
        assertTrue(activity.isFinishing());
    }
}
