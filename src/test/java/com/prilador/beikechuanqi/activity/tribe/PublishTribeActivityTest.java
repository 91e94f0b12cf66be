/*
 * Publishes a new goods from the person page's add button, puts it on offer from the publish list,
 * and finds it on the person page. The test logs in as a different member from the other tests and
 * opens the publish list first. The person page is opened twice, once before and once after the
 * goods goes on offer, so the second copy loads the updated list.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.prilador.beikechuanqi.activity.tribe.TribeLists.action;
import static com.prilador.beikechuanqi.activity.tribe.TribeLists.row;
import static com.prilador.beikechuanqi.activity.tribe.TribeLists.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The person page's add: a new goods is published (off offer, as the stand-in keeps it), put on
 * offer from 我的发布, and then shows on the person page.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTribeActivityTest {

    /** The member's own page, as the mine tab's grid opens it. */
    private static PersonHomeActivity ownPage() {
        // Opens with person_tag 1, the own-page form, for member 10003.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class)
                .putExtra("person_tag", 1).putExtra("person_id", "10003");
        PersonHomeActivity page = Backend.open(PersonHomeActivity.class, intent);
        Backend.settle();
        return page;
    }

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    private static void type(PublishTribeActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void publishesAGoodsThatShowsOnThePersonPageOnceOnOffer() {
        // The agent (no other test lists his goods); the mine tab has loaded the profile publishing names.
        Backend.login("13700000003", "888888");
        BkPublishOrderActivity lists = TribeLists.open(BkPublishOrderActivity.class, R.id.fm_my_publish_layout);
        PersonHomeActivity page = ownPage();
        page.img_add.performClick();
        PublishTribeActivity form = Backend.open(PublishTribeActivity.class,
                shadowOf(page).getNextStartedActivity());
        // Submitting the empty form is refused with a toast that asks for a title.
        form.findViewById(R.id.publish_tribe_submit).performClick();
        Backend.settle();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        type(form, R.id.publish_tribe_title, "小书桌");
        type(form, R.id.publish_tribe_desc, "可折叠");
        type(form, R.id.publish_tribe_price, "12");
        type(form, R.id.publish_tribe_beike, "30");
        // Price 12, shell credit 30 and freight 6, which the publish list later shows as 12+30贝壳.
        type(form, R.id.publish_tribe_freight, "6");
        form.findViewById(R.id.publish_tribe_submit).performClick();
        Backend.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        // The new goods appears on the publish list's second tab, off offer, and tapping its
        // action puts it on offer.
        select(lists, 1);
        assertEquals("12+30贝壳", ((TextView) row(lists, "小书桌").findViewById(R.id.item_tribe_order_price)).getText().toString());
        action(row(lists, "小书桌")).performClick();
        Backend.settle();
        // A fresh page is opened because the earlier one loaded its goods before this goods went
        // on offer.
        page = ownPage();
        page.vp.setCurrentItem(1, false);
        Backend.settle();
        RecyclerView goods = ((PersonHomeFragment) page.vp.getAdapter().instantiateItem(page.vp, 1)).getView()
                .findViewById(R.id.person_home_recycler);
        // The new goods is expected last, so the list is scrolled to its end before the last
        // laid-out child is read.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        Backend.settle();
        TextView last = goods.getChildAt(goods.getChildCount() - 1).findViewById(R.id.item_tribe_goods_title);
        assertEquals("小书桌", last.getText().toString());
    }
}
