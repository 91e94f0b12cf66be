/*
 * Takes one published goods, 旧台灯 with id G5, off offer and then through the edit form. It checks
 * the row's action label on each tab, the goods id handed to the form, the form's prefilled fields
 * and the record saved in the server data. Each click is followed by a settle before asserting,
 * and the form is opened from the intent that the list screen started.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prilador.beikechuanqi.activity.tribe.TribeLists.action;
import static com.prilador.beikechuanqi.activity.tribe.TribeLists.row;
import static com.prilador.beikechuanqi.activity.tribe.TribeLists.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的发布 from the mine tab: a goods on offer is taken off, then edited. */
@RunWith(RobolectricTestRunner.class)
public class BkPublishOrderActivityTest {

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    @Test
    public void takesAGoodsOffOfferThenEditsIt() {
        Backend.login();
        BkPublishOrderActivity a = TribeLists.open(BkPublishOrderActivity.class, R.id.fm_my_publish_layout);
        // On the first tab the row offers 下架, and taking the goods off offer removes it from that
        // tab.
        assertEquals("下架", action(row(a, "旧台灯")).getText().toString());
        action(row(a, "旧台灯")).performClick();
        Backend.settle();
        assertNull(row(a, "旧台灯"));
        select(a, 1);
        // On the second tab the same goods now offers 上架.
        assertEquals("上架", action(row(a, "旧台灯")).getText().toString());

        // Tapping the row body, not its action, starts the edit screen for this goods.
        row(a, "旧台灯").performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals("G5", edit.getStringExtra("goods_id"));
        PublishTribeActivity form = Backend.open(PublishTribeActivity.class, edit);
        Backend.settle();
        EditText title = form.findViewById(R.id.publish_tribe_title);
        // The title, price, shell credit and freight are joined with spaces, as loaded for G5.
        assertEquals("旧台灯 8.00 20 5", title.getText() + " "
                + ((EditText) form.findViewById(R.id.publish_tribe_price)).getText() + " "
                + ((EditText) form.findViewById(R.id.publish_tribe_beike)).getText() + " "
                + ((EditText) form.findViewById(R.id.publish_tribe_freight)).getText());
        title.setText("护眼台灯");
        form.findViewById(R.id.publish_tribe_submit).performClick();
        Backend.settle();
        assertTrue(form.isFinishing());
        for (JsonElement e : Backend.start().data.getAsJsonArray("tribe_goods")) {
            JsonObject g = e.getAsJsonObject();
            if ("G5".equals(g.get("goods_id").getAsString())) {
                // The edit keeps the goods off offer: the saved record has the new title and the
                // status suspend.
                assertEquals("护眼台灯 suspend", g.get("title").getAsString() + " " + g.get("status").getAsString());
            }
        }
    }
}
