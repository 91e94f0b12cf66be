/*
 * Follows the tribe home screen's banner into the goods detail and then on to the order
 * confirmation and the seller's page. The banner is the first child of the list, and the pages of
 * its pager are clicked directly: page 0 starts the goods detail for G4 and page 1 starts a web
 * page by url. The detail screen is then opened from the captured intent. Its buy button and its
 * store name each start a further screen, and the extras of that screen are checked.
 */
package com.prilador.beikechuanqi.activity.tribe;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;


import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.h5.WebViewActivity;
import com.prilador.beikechuanqi.activity.tribe.model.bean.TribeDetailBean;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tribe list's banner row, the goods detail it opens, and on to the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class BkTribeActivityTest {

    @Before
    public void setUp() {
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    @Test
    public void bannerOpensGoodsOrPageAndDetailGoesOnToConfirmation() {
        BkTribeActivity tribe = Backend.open(BkTribeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BkTribeActivity.class));
        Backend.settle();
        RecyclerView list = tribe.findViewById(R.id.bk_tribe_recycler);
        // The banner sits at position 0 of the recycler, and its first child is the ViewPager that
        // holds the pages.
        Banner banner = (Banner) list.getChildAt(0);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent detail = shadowOf(tribe).getNextStartedActivity();
        assertEquals(BkTribeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G4", detail.getStringExtra("goods_id"));
        // Page 1 is made current without animation and settled before it is clicked as the pager's
        // second child.
        pager.setCurrentItem(1, false);
        Backend.settle();
        pager.getChildAt(1).performClick();
        Intent web = shadowOf(tribe).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/openapi/h5/tribe_rule", web.getStringExtra("url"));

        BkTribeDetailActivity activity = Backend.open(BkTribeDetailActivity.class, detail);
        Backend.settle();
        assertEquals("家用小药箱", activity.goods_title.getText().toString());
        // The price shows cash, then shell credit: 15 and 50 for G4.
        assertEquals("15+50贝壳", activity.goods_price.getText().toString());
        // The image counter reads current over total, and G4 has a single image.
        assertEquals("1/1", activity.numImg.getText().toString());
        assertEquals("代理老陈", activity.store_name.getText().toString());
        activity.tribe_submit.performClick();
        Backend.settle();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(TribeConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirmation receives the whole detail as a serializable bean that carries the goods
        // code and a positive stock.
        TribeDetailBean bean = (TribeDetailBean) confirm.getSerializableExtra("tribe_bean");
        assertEquals("G4", bean.getGoods_code());
        assertTrue(bean.getSale_qty() > 0);
        activity.store_name.performClick();
        Backend.settle();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("10003", person.getStringExtra("person_id"));
        // A seller's page is opened with person_tag 0, while the own page in the person page tests
        // uses 1.
        assertEquals(0, person.getIntExtra("person_tag", -1));
    }
}
