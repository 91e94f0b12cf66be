/*
 * Hosts BkMarketFragment in a MessageActivity2 and checks the sub-tab bar, the banner-plus-goods
 * list, paging, the empty state, and reloading by pull-to-refresh or event 2112. newInstance takes
 * the category keyword, the sub-tab titles and the sub-tab labels. open commits the fragment at
 * once and settles the Backend, so the first page is already in the adapter. The located city
 * comes from the app.location.city system property, which tearDown clears.
 */
package com.prilador.beikechuanqi.activity.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dinn.ptrframe.PtrFrameALayout;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.message.MessageActivity2;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.bean.EventBusBean;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BkMarketFragmentTest {
    /**
     * Host activity; tearDown destroys it, so every test must call open.
     */
    private ActivityController<MessageActivity2> host;
    private View root;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("app.location.city");
        // The loading dialog is shared; a dialog of a destroyed screen breaks the next test's.
        LoadingProcessUtil.getInstance().closeProcess();
        host.pause().stop().destroy();
    }

    private void open(BkMarketFragment fragment) {
        host = Robolectric.buildActivity(MessageActivity2.class).setup();
        // commitNow adds the fragment synchronously, so getView below has a view to return.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Backend.settle();
        root = fragment.getView();
        list = root.findViewById(R.id.bk_area_goods_recycler);
    }

    @Test
    public void subTabsBannerGoodsAndNextPage() {
        // Three titles but two labels are passed; the bar shows 2 children and selects the first.
        open(BkMarketFragment.newInstance("food", new String[]{"热销", "新品", "特价"}, new String[]{"hot", "new"}));
        ViewGroup bar = root.findViewById(R.id.bk_area_goods_bar);
        assertEquals(2, bar.getChildCount());
        assertTrue(bar.getChildAt(0).isSelected());
        // The banner row, then the first page of 10 goods labelled "hot".
        assertEquals(11, list.getAdapter().getItemCount());
        // View type 19 marks the banner row at position 0.
        assertEquals(19, list.getAdapter().getItemViewType(0));

        // Scrolling far past the end loads page 2, which adds 2 goods: 11 items become 13.
        list.scrollBy(0, 100000);
        Backend.settle();
        assertEquals(13, list.getAdapter().getItemCount());

        // Choosing the second label reloads from its first page: the banner row plus 3 goods.
        bar.getChildAt(1).performClick();
        Backend.settle();
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyAnswerShowsNoData() {
        // With no sub-tabs and no goods, not even the banner row is added, so the count is 0.
        open(BkMarketFragment.newInstance("fruit", null, null));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.bk_goods_nodata).getVisibility());
    }

    @Test
    public void pullToRefreshLocatesAndEvent2112Reloads() {
        open(BkMarketFragment.newInstance("food", null, null));
        assertEquals(11, list.getAdapter().getItemCount());
        System.setProperty("app.location.city", "深圳");
        PtrFrameALayout ptr = root.findViewById(R.id.bk_area_goods_ptr);
        // Robolectric's clock stands still while idling, so the header must move without animation.
        ptr.setDurationToCloseHeader(0);
        // autoRefresh(true, 0) starts the refresh at once, and the refresh locates again using the
        // property set above.
        ptr.autoRefresh(true, 0);
        Backend.settle();
        assertEquals("深圳", BApplication.getInstance().getLocationBean().getCity());
        // The banner row stays; the goods are the located city's.
        assertEquals(3, list.getAdapter().getItemCount());

        // Setting the city back before posting 2112 makes the reload fetch the first city's 10
        // goods again: 11 items.
        BApplication.getInstance().getLocationBean().setCity("杭州");
        EventBus.getDefault().post(new EventBusBean(2112, "刷新数据"));
        Backend.settle();
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
