/*
 * Drives the buyer's order list opened from the mine tab and checks that rows move between tabs
 * and that the tab counts follow. Counts are read from the tab titles before anything changes, so
 * the expected values are relative to whatever earlier tests left in the server data. The second
 * test opens the screen and switches tab while it holds the server data's lock, so the switch
 * happens before the first tab's page can be answered.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.prilador.beikechuanqi.activity.tribe.TribeLists.action;
import static com.prilador.beikechuanqi.activity.tribe.TribeLists.row;
import static com.prilador.beikechuanqi.activity.tribe.TribeLists.select;
import static com.prilador.beikechuanqi.activity.tribe.TribeLists.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 我的求购 from the mine tab: cancel an order not yet sent, confirm a sent one, and the counts follow. */
@RunWith(RobolectricTestRunner.class)
public class BkBuyerOrderActivityTest {

    /**
     * Parses the digits between the first '(' and the last character of the title, so "待发货(3)"
     * gives 3.
     */
    private static int count(BkBuyerOrderActivity a, int tab) {
        String title = tab(a, tab);
        return Integer.parseInt(title.substring(title.indexOf('(') + 1, title.length() - 1));
    }

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    @Test
    public void cancelsAnOrderNotSentAndConfirmsASentOne() {
        Backend.login();
        BkBuyerOrderActivity a = TribeLists.open(BkBuyerOrderActivity.class, R.id.fm_my_buy_layout);
        // These baselines are taken before any action, so the later asserts check a change of one
        // rather than fixed totals.
        int waitSend = count(a, 1), waitReceive = count(a, 2), finish = count(a, 3), cancel = count(a, 4);

        select(a, 1);
        // The price cell joins the cash price and the shell credit with '+', here 23 and 50.
        assertEquals("23+50贝壳", ((TextView) row(a, "T202401010006").findViewById(R.id.item_tribe_order_price)).getText().toString());
        action(row(a, "T202401010006")).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("不想要了");
        // The remark is typed into the first child of the dialog's custom view before the positive
        // button is pressed, and the loop below expects it saved on the order.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        // Cancelling removes the row from 待发货 and adds one to 已取消.
        assertNull(row(a, "T202401010006"));
        assertEquals("待发货(" + (waitSend - 1) + ")", tab(a, 1));
        assertEquals("已取消(" + (cancel + 1) + ")", tab(a, 4));
        // Reads the server's stored orders directly to check that the remark reached order
        // T202401010006.
        for (JsonElement e : Backend.start().data.getAsJsonArray("tribe_orders")) {
            if ("T202401010006".equals(e.getAsJsonObject().get("order_no").getAsString())) {
                assertEquals("不想要了", e.getAsJsonObject().get("remark").getAsString());
            }
        }

        // On 待收货 the row's action is 确认收货, and confirming moves the order to 已完成.
        select(a, 2);
        assertEquals("确认收货", action(row(a, "T202401010007")).getText().toString());
        action(row(a, "T202401010007")).performClick();
        Backend.settle();
        assertNull(row(a, "T202401010007"));
        assertEquals("待收货(" + (waitReceive - 1) + ")", tab(a, 2));
        assertEquals("已完成(" + (finish + 1) + ")", tab(a, 3));
    }

    @Test
    public void aPageAskedForBeforeATabChangeIsNotAdded() {
        Backend.login();
        BkBuyerOrderActivity a;
        // The stand-in answers nothing while its data is held: the first tab's page is on its way.
        synchronized (Backend.start().data) {
            a = Backend.open(BkBuyerOrderActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BkBuyerOrderActivity.class));
            ((TabLayout) a.findViewById(R.id.tribe_tab_list_tabs)).getTabAt(1).select();
        }
        // After settling, the list must hold exactly the 待发货 count, so a page asked for by the
        // first tab must not be appended, and every laid-out row must show the 待发货 status.
        Backend.settle();
        RecyclerView list = a.findViewById(R.id.tribe_tab_list_recycler);
        assertEquals(count(a, 1), list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.item_tribe_order_status);
            assertEquals("待发货", status.getText().toString());
        }
    }
}
