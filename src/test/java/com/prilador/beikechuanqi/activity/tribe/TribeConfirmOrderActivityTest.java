/*
 * Opens the tribe order confirmation with beans built from JSON and checks its price text,
 * quantity limits, button drawing, seller row, address choice, submit checks and the screens that
 * submit starts. The bean helper fixes seller 10003 and two pictures, while price, shell credit,
 * freight, stock and the per-order maximum vary from test to test. Two tests change the server
 * data under its lock. One empties the address list and restores it in a finally block, and the
 * other adds a free goods GF to tribe_goods.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.address.SelectAddressActivity;
import com.prilador.beikechuanqi.activity.pay.OrderPayActivity;
import com.prilador.beikechuanqi.activity.pay.PayStateActivity;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order confirmation of a tribe goods, started with the "tribe_bean" the goods detail hands on. */
@RunWith(RobolectricTestRunner.class)
public class TribeConfirmOrderActivityTest {

    @Before
    public void setUp() {
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    /**
     * The arguments are goods code, price as a string, shell credit, freight, stock and the most
     * that may be bought at once.
     */
    private static TribeDetailBean bean(String code, String price, int beike, int fee, int stock, int max) {
        return new Gson().fromJson("{\"goods_code\":\"" + code + "\",\"title\":\"宝贝\",\"pic\":\"a.png,b.png\",\"vip_price\":\""
                + price + "\",\"beike_credit\":" + beike + ",\"shipping_fee\":" + fee + ",\"sale_qty\":" + stock
                + ",\"max_buy_qty\":" + max + ",\"consumerMap\":{\"consumer_id\":\"10003\",\"nick_name\":\"代理老陈\",\"mobile\":\"\"}}",
                TribeDetailBean.class);
    }

    /**
     * Passes the bean as the tribe_bean extra and settles, so the address and the prices are shown
     * before the test reads them.
     */
    private static TribeConfirmOrderActivity open(TribeDetailBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TribeConfirmOrderActivity.class);
        intent.putExtra("tribe_bean", bean);
        TribeConfirmOrderActivity activity = Backend.open(TribeConfirmOrderActivity.class, intent);
        Backend.settle();
        return activity;
    }

    private static void click(View v) {
        v.performClick();
        Backend.settle();
    }

    @Test
    public void pricesAndQuantityStayWithinLimits() {
        // Price 12.5, 30 shell, freight 5, stock 3, at most 2 per order.
        TribeConfirmOrderActivity a = open(bean("G4", "12.5", 30, 5, 3, 2));
        assertEquals("12.5+30贝壳", a.goods_price.getText().toString());
        assertEquals("5", a.goods_freight.getText().toString());
        // The total adds the freight to the cash part only: 12.5 + 5 = 17.5, and the credit stays
        // 30.
        assertEquals("17.5+30贝壳", a.total_price.getText().toString());
        click(a.btnPlus);
        assertEquals("2", a.txtBuyNumber.getText().toString());
        // At two items, pay_price doubles both parts without freight: 2 × 12.5 = 25 and 2 × 30 =
        // 60.
        assertEquals("25+60贝壳", a.pay_price.getText().toString());
        click(a.btnPlus);
        // A press past the maximum of 2 is refused with a toast, the count stays 2 and plus is
        // disabled.
        assertEquals("最大可购买2件", ShadowToast.getTextOfLatestToast());
        assertEquals("2", a.txtBuyNumber.getText().toString());
        assertFalse(a.btnPlus.isEnabled());
        click(a.btnMinus);
        click(a.btnMinus);
        // Two presses of minus stop at 1, where minus is disabled.
        assertEquals("1", a.txtBuyNumber.getText().toString());
        assertFalse(a.btnMinus.isEnabled());

        // With zero shell credit the credit part and its '+' are dropped. With a zero price only
        // the credit shows, while the total keeps the freight as 5+30贝壳.
        a = open(bean("G4", "12.5", 0, 5, 3, 2));
        assertEquals("12.5", a.goods_price.getText().toString());
        assertEquals("17.5", a.total_price.getText().toString());
        a = open(bean("G4", "0", 30, 5, 3, 2));
        assertEquals("30贝壳", a.goods_price.getText().toString());
        assertEquals("5+30贝壳", a.total_price.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void minusAndPlusKeepTheirSignsUnderTheTint() {
        // Plus is pressed once so that, with a maximum of 3, both buttons are enabled when drawn.
        TribeConfirmOrderActivity a = open(bean("G4", "12.5", 30, 5, 3, 3));
        click(a.btnPlus);
        Bitmap minus = draw(a.btnMinus);
        Bitmap plus = draw(a.btnPlus);
        int w = minus.getWidth();
        int h = minus.getHeight();
        // The tint colours all that a button draws: each must be a sign on a clear ground.
        assertEquals(0, Color.alpha(minus.getPixel(w / 2, h / 4)));
        assertNotEquals(0, Color.alpha(plus.getPixel(w / 2, h / 4)));
        assertEquals(0, Color.alpha(plus.getPixel(w / 4, h / 4)));
    }

    private static Bitmap draw(View v) {
        // Draws the view into an ARGB bitmap of its own size, so the transparency is kept for the
        // alpha checks.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void theStoreRowOpensTheSellersPageWhenThereIsASeller() {
        TribeConfirmOrderActivity a = open(bean("G4", "15", 50, 8, 3, 3));
        click(a.findViewById(R.id.tribe_confirm_order_store_lay));
        Intent person = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("10003", person.getStringExtra("person_id"));
        assertEquals("代理老陈", person.getStringExtra("person_name"));

        // A bean without consumerMap, so the store row starts nothing.
        a = open(new Gson().fromJson("{\"goods_code\":\"G4\",\"title\":\"宝贝\",\"pic\":\"a.png\",\"vip_price\":\"15\","
                + "\"sale_qty\":3,\"max_buy_qty\":3}", TribeDetailBean.class));
        click(a.findViewById(R.id.tribe_confirm_order_store_lay));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void defaultAddressFillsInAndAnotherCanBePicked() {
        TribeConfirmOrderActivity a = open(bean("G4", "15", 50, 8, 3, 3));
        assertEquals("王小明", a.txtAddrName.getText().toString());
        // The detail joins province, city, district and street with commas.
        assertEquals("广东省,深圳市,南山区,科技园路1号", a.txtAddrDetail.getText().toString());
        assertEquals(View.VISIBLE, a.txtAddrDefault.getVisibility());

        click(a.rlayoutAddress);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // 6020 serves as both the request code and the result code of the address pick.
        assertEquals(6020, pick.requestCode);
        SelectAddressActivity select = Backend.open(SelectAddressActivity.class, pick.intent);
        Backend.settle();
        RecyclerView list = select.findViewById(R.id.select_address_recycler);
        // There are two saved addresses, and picking the second one finishes the picker with a
        // result.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        assertTrue(select.isFinishing());
        assertEquals(6020, shadowOf(select).getResultCode());
        // The picker's result intent is handed to the confirmation by hand.
        shadowOf(a).receiveResult(pick.intent, 6020, shadowOf(select).getResultIntent());
        assertEquals("广东省,广州市,天河区,体育西路2号", a.txtAddrDetail.getText().toString());
        // The picked address is not the default, so the default badge is hidden.
        assertEquals(View.GONE, a.txtAddrDefault.getVisibility());
    }

    @Test
    public void submitNeedsStockAndAnAddress() {
        // Stock 0 is refused at submit with a toast.
        click(open(bean("G4", "15", 50, 8, 0, 3)).findViewById(R.id.tribe_confirm_order_submit));
        assertEquals("库存不足！", ShadowToast.getTextOfLatestToast());

        BackendServer server = Backend.start();
        JsonElement addresses;
        synchronized (server.data) {
            // The address array is swapped for an empty one under the lock and restored in the
            // finally block, so later tests still find the default address.
            addresses = server.data.remove("addresses");
            server.data.add("addresses", new com.google.gson.JsonArray());
        }
        try {
            TribeConfirmOrderActivity a = open(bean("G4", "15", 50, 8, 3, 3));
            // With no address, the add-address prompt shows.
            assertEquals(View.VISIBLE, a.txtAddAddr.getVisibility());
            click(a.findViewById(R.id.tribe_confirm_order_submit));
            assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (server.data) {
                server.data.add("addresses", addresses);
            }
        }
    }

    @Test
    public void submitCreatesTheOrderAndGoesToPaymentOrStraightToTheResult() {
        // Price 15.00 plus freight 8 gives the 23 handed to payment, and the 50 shell is passed
        // separately.
        TribeConfirmOrderActivity a = open(bean("G4", "15.00", 50, 8, 3, 3));
        click(a.findViewById(R.id.tribe_confirm_order_submit));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(23f, pay.getFloatExtra("total", 0), 0);
        assertEquals(50, pay.getIntExtra("price_beike", 0));
        JsonObject order = order(pay.getStringExtra("transaction_no"));
        // The order already exists before payment: it waits to be paid and carries the default
        // address's consignee.
        assertEquals("waitPay", order.get("status").getAsString());
        assertEquals("王小明", order.get("consignee").getAsString());
        OrderPayActivity payActivity = Backend.open(OrderPayActivity.class, pay);
        click(payActivity.findViewById(R.id.order_pay_submit));
        // This payment does not complete: a toast shows and the pay screen stays open.
        assertEquals("支付未完成，订单待支付", ShadowToast.getTextOfLatestToast());
        assertFalse(payActivity.isFinishing());

        BackendServer server = Backend.start();
        synchronized (server.data) {
            // A free goods GF with price 0 and freight 0, so its order costs only shell credit.
            server.data.getAsJsonArray("tribe_goods").add(new JsonParser().parse("{\"goods_id\":\"GF\",\"supplier_id\":\"10003\","
                    + "\"title\":\"试用装\",\"pic\":\"\",\"vip_price\":\"0\",\"beike_credit\":10,\"shipping_fee\":\"0\",\"sale_qty\":1,\"status\":\"sending\"}"));
        }
        a = open(bean("GF", "0", 10, 0, 1, 1));
        click(a.findViewById(R.id.tribe_confirm_order_submit));
        Intent state = shadowOf(a).getNextStartedActivity();
        // With no cash to pay, submit goes straight to the result screen.
        assertEquals(PayStateActivity.class.getName(), state.getComponent().getClassName());
        Backend.open(PayStateActivity.class, state);
        assertTrue(a.isFinishing());
    }

    /**
     * Finds the order by number under the server data's lock, and an unknown number fails the
     * test.
     */
    private static JsonObject order(String orderNo) {
        BackendServer server = Backend.start();
        synchronized (server.data) {
            for (JsonElement e : server.data.getAsJsonArray("tribe_orders")) {
                if (orderNo.equals(e.getAsJsonObject().get("order_no").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no order " + orderNo);
    }
}
