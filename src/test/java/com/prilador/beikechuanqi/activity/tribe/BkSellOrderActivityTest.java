/*
 * Sends the sold order T202401010008 with an express number and then opens its logistics. The send
 * helper taps the row's action, fills the number field in the dialog and confirms. With an empty
 * number the order stays where it is and a toast is shown, so the same row can be sent again right
 * after.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.prilador.beikechuanqi.activity.tribe.TribeLists.action;
import static com.prilador.beikechuanqi.activity.tribe.TribeLists.row;
import static com.prilador.beikechuanqi.activity.tribe.TribeLists.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 我的求售 from the mine tab: send an order with an express company and number, then its logistics. */
@RunWith(RobolectricTestRunner.class)
public class BkSellOrderActivityTest {

    /** Taps the order's 发货 and sends it with the first company and this number. */
    private static void send(BkSellOrderActivity a, String number) {
        action(row(a, "T202401010008")).performClick();
        Backend.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's list offers three express companies.
        assertEquals(3, dialog.getListView().getCount());
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
    }

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    @Test
    public void sendsWithAnExpressNumberThenShowsTheLogistics() {
        Backend.login();
        BkSellOrderActivity a = TribeLists.open(BkSellOrderActivity.class, R.id.fm_my_sell_layout);
        select(a, 1);
        send(a, "");
        // An empty number is refused with a toast and the row stays on this tab, which the second
        // send relies on.
        assertEquals("请填写快递公司和快递单号", ShadowToast.getTextOfLatestToast());
        send(a, "SF3000000008");
        assertNull(row(a, "T202401010008"));

        // Once sent, the order shows on the next tab, where its action becomes 查看物流.
        select(a, 2);
        TextView logistics = action(row(a, "T202401010008"));
        assertEquals("查看物流", logistics.getText().toString());
        logistics.performClick();
        Backend.settle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The logistics message puts the company name and the number on the first line and the
        // transport state on the next.
        assertEquals("顺丰速运 SF3000000008\n运输中", message.getText().toString());
    }
}
