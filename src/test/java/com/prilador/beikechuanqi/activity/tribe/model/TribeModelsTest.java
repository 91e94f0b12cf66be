/*
 * Checks the tribe models (member home, buyer orders, seller orders, publishing) against the
 * Backend test server, one test per model. Each test logs in, builds a model with an anonymous
 * Callback whose every method passes a label and its value to got(), and sends each request
 * through run(). run() wipes the record, fires the request, calls Backend.settle() and returns the
 * last stored value. So each assertion on calls sees only that request's callbacks. The tests read
 * counts, change an order, then read the counts again and expect each change to move exactly one
 * order; repeating the change must fail with a code.
 */
package com.prilador.beikechuanqi.activity.tribe.model;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.activity.login.bean.ConsumerBean;
import com.prilador.beikechuanqi.activity.order.bean.OrderDetailV2Bean;
import com.prilador.beikechuanqi.activity.tribe.model.bean.BuyerOrderBean;
import com.prilador.beikechuanqi.activity.tribe.model.bean.PersonHomeBean;
import com.prilador.beikechuanqi.activity.tribe.model.bean.PublishOrderBean;
import com.prilador.beikechuanqi.activity.tribe.model.bean.PublishTribeBean;
import com.prilador.beikechuanqi.activity.tribe.model.bean.SellOrderBean;
import com.prilador.beikechuanqi.application.BApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tribe's models against the server stand-in, each through its Callback. */
@RunWith(RobolectricTestRunner.class)
public class TribeModelsTest {

    /** The last answer a Callback got, and the calls that reached it. */
    private final List<String> calls = new ArrayList<>();
    /**
     * Set by every callback, including to null by onFail and by value-less ones such as
     * showCancel, so a request that failed returns null from run().
     */
    private Object last;

    /**
     * A failure's label carries its code and message, e.g. "fail 102 订单状态已变更", so one list
     * comparison checks that only onFail ran and with what.
     */
    private void got(String call, Object value) {
        calls.add(call);
        last = value;
    }

    /**
     * T is taken from the assignment target and erased here, so a callback of the wrong type fails
     * with ClassCastException in the test body, not in this method.
     */
    @SuppressWarnings("unchecked")
    private <T> T run(Runnable request) {
        // Clearing both first is what lets assertEquals(Arrays.asList("cancel"), calls) prove that
        // exactly one callback answered this request.
        calls.clear();
        last = null;
        request.run();
        Backend.settle();
        return (T) last;
    }

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void personHomeCountsAndListsByStatus() {
        Backend.login();
        PersonHomeModel m = new PersonHomeModel(RuntimeEnvironment.getApplication(), new PersonHomeModel.Callback() {
            public void showPersonHome(ArrayList<PersonHomeBean> list) {
                got("list", list);
            }

            public void showTitleNum(PersonHomeBean.TitleNum n) {
                got("num", n);
            }

            public void onFail(int what, String msg) {
                got("fail " + what + " " + msg, null);
            }
        });
        PersonHomeBean.TitleNum n = run(() -> m.requestTitleNum("10001"));
        ArrayList<PersonHomeBean> sending = run(() -> m.requestPersonHomeList("sending", "10001", 1, 50));
        // Holds only while the member has at most 50 sending listings, since only page 1 of size
        // 50 is counted.
        assertEquals(n.getSending(), sending.size());
        for (PersonHomeBean b : sending) {
            assertEquals("sending", b.getStatus());
            assertTrue(b.getPic().startsWith(Backend.start().url()));
        }
        ArrayList<PersonHomeBean> all = run(() -> m.requestPersonHomeList("all", "10001", 1, 50));
        assertEquals(n.getAll(), all.size());
        // The "all" count must be the sum of the two status counts, e.g. 3 sending + 2 sent out
        // gives 5.
        assertEquals(n.getSending() + n.getSendOut(), n.getAll());
        // Pages start at 1: page 2 with page size 1 skips one row, so its only row is all.get(1),
        // the second row of the full list.
        ArrayList<PersonHomeBean> second = run(() -> m.requestPersonHomeList("all", "10001", 2, 1));
        assertEquals(all.get(1).getGoods_id(), second.get(0).getGoods_id());
        // With the token replaced, the request must reach onFail with code 100 and never
        // showTitleNum.
        BApplication.getInstance().getLoginToken().setUser_token("tk-stale");
        run(() -> m.requestTitleNum("10001"));
        assertEquals(Arrays.asList("fail 100 登录已失效，请重新登录"), calls);
    }

    @Test
    public void buyerCancelsAndConfirms() {
        Backend.login();
        BuyerOrderModel m = new BuyerOrderModel(RuntimeEnvironment.getApplication(), new BuyerOrderModel.Callback() {
            public void showTitleNum(BuyerOrderBean.TitleNum n) {
                got("num", n);
            }

            public void showBuyerOrder(ArrayList<BuyerOrderBean> list) {
                got("list", list);
            }

            public void showCancel() {
                got("cancel", null);
            }

            public void showSubmit() {
                got("submit", null);
            }

            public void onFail(int what, String msg) {
                got("fail " + what + " " + msg, null);
            }
        });
        BuyerOrderBean.TitleNum before = run(m::requestTitleNum);
        ArrayList<BuyerOrderBean> waitSend = run(() -> m.requestBuyerOrder("waitSend", 1, 50));
        assertEquals(before.getWaitSend(), waitSend.size());
        ArrayList<BuyerOrderBean> waitReceive = run(() -> m.requestBuyerOrder("waitReceive", 1, 50));
        run(() -> m.requestCancelOrder("", waitSend.get(0).getOrder_no(), "不想要了"));
        assertEquals(Arrays.asList("cancel"), calls);
        run(() -> m.requestSubmitOrder(waitReceive.get(0).getOrder_no()));
        assertEquals(Arrays.asList("submit"), calls);
        BuyerOrderBean.TitleNum after = run(m::requestTitleNum);
        // Cancelling and confirming move orders between statuses without adding or removing any,
        // so the total stays the same.
        assertEquals(before.getAll(), after.getAll());
        assertEquals(before.getWaitSend() - 1, after.getWaitSend());
        // The cancel moves one order from waitSend to cancel; the confirm of a waitReceive order
        // adds one to finish.
        assertEquals(before.getCancel() + 1, after.getCancel());
        assertEquals(before.getFinish() + 1, after.getFinish());
        run(() -> m.requestCancelOrder("", waitSend.get(0).getOrder_no(), ""));
        // The order is no longer waiting to be sent, so a second cancel is refused with code 102.
        assertEquals(Arrays.asList("fail 102 订单状态已变更"), calls);
    }

    @Test
    public void sellerDeliversAndSeesLogistics() {
        Backend.login();
        SellOrderModel m = new SellOrderModel(RuntimeEnvironment.getApplication(), new SellOrderModel.Callback() {
            public void showTitleNum(SellOrderBean.TitleNum n) {
                got("num", n);
            }

            public void showSellOrder(ArrayList<SellOrderBean> list) {
                got("list", list);
            }

            public void showCompanyList(ArrayList<SellOrderBean.ExpressCompany> list) {
                got("companies", list);
            }

            public void SendSuccess() {
                got("sent", null);
            }

            public void onFail(int what, String msg) {
                got("fail " + what + " " + msg, null);
            }

            public void lookLogisticsInfo(OrderDetailV2Bean.DataBean.LogisticsMapBean bean) {
                got("logistics", bean);
            }
        });
        ArrayList<SellOrderBean.ExpressCompany> companies = run(m::requestExpressCompany);
        SellOrderBean.ExpressCompany sf = companies.get(0);
        // The later send and logistics lookup use this first company, so the server must list SF
        // first.
        assertEquals("SF", sf.getEcode());
        SellOrderBean.TitleNum before = run(m::requestTitleNum);
        ArrayList<SellOrderBean> waitSend = run(() -> m.requestSellOrder("waitSend", 1, 50));
        String no = waitSend.get(0).getOrder_no();
        run(() -> m.requestSendGoods(no, sf.getEname(), sf.getEcode(), "SF2000000001"));
        assertEquals(Arrays.asList("sent"), calls);
        SellOrderBean.TitleNum after = run(m::requestTitleNum);
        // Shipping moves the order from waitSend to waitReceive, one each.
        assertEquals(before.getWaitSend() - 1, after.getWaitSend());
        assertEquals(before.getWaitReceive() + 1, after.getWaitReceive());
        OrderDetailV2Bean.DataBean.LogisticsMapBean info = run(() -> m.lookLogisticsInfo(no, "SF", "SF2000000001"));
        // Joining name, tracking number and state checks all three fields in one assertion.
        assertEquals("顺丰速运 SF2000000001 运输中", info.getEname() + " " + info.getExpress_no() + " " + info.getState());
        run(() -> m.requestSendGoods(no, sf.getEname(), sf.getEcode(), "SF2000000001"));
        // The seller's repeated shipment is refused with code 103, not the buyer's 102, though the
        // message is the same.
        assertEquals(Arrays.asList("fail 103 订单状态已变更"), calls);
    }

    @Test
    public void publishListAndPutOnOffer() {
        // A different account from the other tests; its listings are the ones counted below.
        Backend.login("13700000003", "888888");
        // The listing names its seller by the session's profile.
        ConsumerBean me = new ConsumerBean();
        me.setNick_name("代理老陈");
        BApplication.getInstance().setConsumer(me);
        PublishOrderModel orders = new PublishOrderModel(RuntimeEnvironment.getApplication(), new PublishOrderModel.Callback() {
            public void showPublishOrder(ArrayList<PublishOrderBean> list) {
                got("list", list);
            }

            public void showHandle() {
                got("handled", null);
            }

            public void onFail(int what, String msg) {
                got("fail " + what + " " + msg, null);
            }
        });
        PublishTribeModel publish = new PublishTribeModel(RuntimeEnvironment.getApplication(), new PublishTribeModel.Callback() {
            public void onSuccess() {
                got("published", null);
            }

            public void onFail(String msg) {
                got("fail " + msg, null);
            }
        });
        List<PublishTribeBean.TribeDoc> pics = Collections.singletonList(new PublishTribeBean.TribeDoc("https://img.example/p.png"));
        // A page size of 100 takes all of the account's suspended listings, so the size difference
        // counts only the new one.
        ArrayList<PublishOrderBean> before = run(() -> orders.requestPublishOrder("suspend", 1, 100));
        run(() -> publish.publishTribe("旧书架", "实木", pics, "30.00", "0", "10", false));
        assertEquals(Arrays.asList("published"), calls);
        ArrayList<PublishOrderBean> after = run(() -> orders.requestPublishOrder("suspend", 1, 100));
        assertEquals(before.size() + 1, after.size());
        // Expects the server to append a new listing at the end of the suspended list.
        String id = after.get(after.size() - 1).getGoods_id();
        // Putting the listing on offer takes it from suspend to sending, where it again appears
        // last.
        run(() -> orders.requestHandle("sending", id));
        assertEquals(Arrays.asList("handled"), calls);
        ArrayList<PublishOrderBean> offered = run(() -> orders.requestPublishOrder("sending", 1, 100));
        assertEquals(id, offered.get(offered.size() - 1).getGoods_id());
        // An update with an empty title is refused with the message only, and onSuccess is not
        // called.
        run(() -> publish.publishTribeUpdate(id, "", "", pics, "30.00", "0", "10", false));
        assertEquals(Arrays.asList("fail 请填写标题"), calls);
    }
}
