/*
 * Checks the store goods grid shown by BkStoreInfoActivity, and by BkStoreInfoFragment hosted on
 * its own, against the Backend. openStore starts the activity with store id and name extras and
 * finds the grid; pull refreshes it without animation. The grid mixes label headings with goods
 * and loads 10 goods a page. It asks for the next page on scroll, or when the first page fits on
 * screen, and shows a no-data view when loading fails.
 */
package com.prilador.beikechuanqi.activity.market.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.market.BkStoreInfoActivity;
import com.prilador.beikechuanqi.activity.message.MessageActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BkStoreInfoFragmentTest {
    private FragmentActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    private void openStore(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BkStoreInfoActivity.class)
                .putExtra("store_id", id).putExtra("store_name", "西湖小吃铺");
        activity = Backend.open(BkStoreInfoActivity.class, intent);
        Backend.settle();
        // Looked up after settling, once the first page is in the adapter.
        grid = activity.findViewById(R.id.bk_store_info_xrv);
    }

    /** Pulls the list down; Robolectric's clock stands still while idling, so without animation. */
    private void pull() {
        PtrFrameALayout ptr = activity.findViewById(R.id.bk_store_info_srl);
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true, 0);
        Backend.settle();
    }

    @Test
    public void goodsGridPagesAndRefreshes() {
        openStore("30001");
        assertEquals("西湖小吃铺", ((TextView) activity.findViewById(R.id.actionbar_title_txt)).getText().toString());
        // A label heading, its 6 goods, the next heading and 4 goods: the first page of 10.
        assertEquals(12, grid.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // Headings, at positions 0 and 7, span 2; goods span 1.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals(2, spans.getSpanSize(7));

        // Page 2 adds 2 goods: 12 items become 14.
        grid.scrollBy(0, 100000);
        Backend.settle();
        assertEquals(14, grid.getAdapter().getItemCount());
        pull();
        // The refresh drops page 2 and reloads page 1, back to 12.
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w411dp-h914dp")
    public void aFirstPageThatFitsOnScreenAsksForTheNext() {
        // On this tall screen the first page's 12 rows all show: no scroll, yet page 2 comes.
        openStore("30001");
        // 12 rows from page 1 plus 2 goods from page 2.
        assertEquals(14, grid.getAdapter().getItemCount());
    }

    @Test
    public void noRefreshWithoutGoodSource() {
        activity = Backend.open(MessageActivity2.class, null);
        // Built through newInstance with store id 30001 and a good source other than the
        // activity's, so this fragment does not reload when pulled.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BkStoreInfoFragment.newInstance("30001", "store", null, "store")).commitNow();
        Backend.settle();
        grid = activity.findViewById(R.id.bk_store_info_xrv);
        grid.scrollBy(0, 100000);
        Backend.settle();
        pull();
        // Still 14 after the pull: page 2 stays and page 1 was not reloaded.
        assertEquals(14, grid.getAdapter().getItemCount());
    }

    @Test
    public void failureShowsNoData() {
        // Opening store 39999 ends with the no-data view shown.
        openStore("39999");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bk_store_info_nodata).getVisibility());
    }
}
