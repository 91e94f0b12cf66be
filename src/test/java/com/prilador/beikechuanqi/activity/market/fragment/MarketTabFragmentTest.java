/*
 * Opens MainV3Activity and checks its first tab, the market page: city title, category tabs and
 * their pager fragments, the recommended store, the message and search buttons, and refreshes
 * driven by events 3003 and 3005. open takes the activity through its lifecycle, settles the
 * Backend, advances the main looper 2 s for the delayed store request, settles again, then takes
 * the view of the fragment tagged tab0. click runs the looper after a tap and returns the next
 * started intent. The login state and cached city set before open decide the title and where the
 * message button leads.
 */
package com.prilador.beikechuanqi.activity.market.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.MainV3Activity;
import com.prilador.beikechuanqi.activity.login.SetPhoneActivity;
import com.prilador.beikechuanqi.activity.market.BkStoreInfoActivity;
import com.prilador.beikechuanqi.activity.message.MessageActivity2;
import com.prilador.beikechuanqi.activity.search.StoreSearchActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketTabFragmentTest {
    /**
     * Set by open, or directly in aCityLocatedBeforeTheCategoriesWaitsForThem; tearDown uses it,
     * so every test must set it.
     */
    private ActivityController<MainV3Activity> controller;
    private MainV3Activity activity;
    private View root;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // The loading dialog is shared; a dialog of a destroyed screen breaks the next test's.
        LoadingProcessUtil.getInstance().closeProcess();
        controller.pause().stop().destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainV3Activity.class).setup();
        activity = controller.get();
        Backend.settle();
        // The recommended store is asked for 2 s after the categories arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.settle();
        // The market page is the fragment tagged tab0 in MainV3Activity.
        root = activity.getSupportFragmentManager().findFragmentByTag("tab0").getView();
    }

    /**
     * Returns the next started intent, or null when the click started nothing.
     */
    private Intent click(int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String title() {
        return ((TextView) root.findViewById(R.id.bk_market_city_title)).getText().toString();
    }

    @Test
    public void categoriesStoreAndButtonsLoggedOut() {
        open();
        // With no city, the title shows the no_have_area string.
        assertEquals(activity.getString(R.string.no_have_area), title());
        TabLayout tabs = root.findViewById(R.id.bk_market_tablayout);
        ViewPager pager = root.findViewById(R.id.bk_market_viewpager);
        assertEquals(3, tabs.getTabCount());
        String[] keywords = {"food", "daily", "fruit"};
        // For each tab: its name shows, only the first is selected, and the pager's fragment at
        // the same index carries the matching keyword argument.
        for (int i = 0; i < 3; i++) {
            TextView name = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
            assertEquals(new String[]{"美食", "超市", "水果"}[i], name.getText().toString());
            assertEquals(i == 0, tabs.getTabAt(i).getCustomView().findViewById(R.id.item_layout).isSelected());
            assertEquals(keywords[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getArguments().getString("keyword"));
        }

        // The recommended store image is visible and opens that store's info screen with its id
        // and name.
        View store = root.findViewById(R.id.bk_market_store_img);
        assertEquals(View.VISIBLE, store.getVisibility());
        store.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BkStoreInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("30001", intent.getStringExtra("store_id"));
        assertEquals("西湖小吃铺", intent.getStringExtra("store_name"));

        // Logged out, the message button leads to SetPhoneActivity with activity_type 4 sent as a
        // byte extra.
        intent = click(R.id.activity_market_btn_msg_layout);
        assertEquals(SetPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getByteExtra("activity_type", (byte) 0));
        assertEquals(StoreSearchActivity.class.getName(),
                click(R.id.bk_market_search_item).getComponent().getClassName());
    }

    @Test
    public void loggedInWithCachedCity() {
        // Logged in, with a city already cached, so the title shows that city as soon as the page
        // opens.
        Backend.login();
        BApplication.getInstance().getLocationBean().setCity("深圳");
        open();
        assertEquals("深圳", title());
        View msg = root.findViewById(R.id.activity_market_btn_msg);
        ViewGroup frame = (ViewGroup) msg.getParent();
        // The badge is taken as the last child of the message button's parent; it shows 2.
        QBadgeView badge = (QBadgeView) frame.getChildAt(frame.getChildCount() - 1);
        assertEquals("2", badge.getText().toString());

        Intent intent = click(R.id.activity_market_btn_msg_layout);
        assertEquals(MessageActivity2.class.getName(), intent.getComponent().getClassName());
        // Logged in, the message screen is started for a result, with request code 3000.
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aCityLocatedBeforeTheCategoriesWaitsForThem() {
        // Coarse-location permission is granted, so tapping the title locates at once to the city
        // set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("app.location.city", "深圳");
        try {
            // The stand-in answers nothing while its data is held: the categories are on their way.
            synchronized (Backend.start().data) {
                controller = Robolectric.buildActivity(MainV3Activity.class).setup();
                activity = controller.get();
                root = activity.getSupportFragmentManager().findFragmentByTag("tab0").getView();
                // The tap happens before the categories arrive, and the located city still shows
                // right away.
                root.findViewById(R.id.bk_market_city_title).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("深圳", title());
            }
        } finally {
            // Cleared in finally, so a failed assertion can't leave the city set for later tests.
            System.clearProperty("app.location.city");
        }
        // Once the lock is released, settling delivers the categories: 3 tabs.
        Backend.settle();
        assertEquals(3, ((TabLayout) root.findViewById(R.id.bk_market_tablayout)).getTabCount());
    }

    @Test
    public void events3003And3005Refresh() {
        open();
        // Event 3003 reloads with the new city: the title follows, and the store image now opens
        // store 30003.
        BApplication.getInstance().getLocationBean().setCity("深圳");
        EventBus.getDefault().post(new EventBusBean(3003, "刷新"));
        Backend.settle();
        assertEquals("深圳", title());
        root.findViewById(R.id.bk_market_store_img).performClick();
        assertEquals("30003", shadowOf(activity).getNextStartedActivity().getStringExtra("store_id"));

        TabLayout tabs = root.findViewById(R.id.bk_market_tablayout);
        // Tab 2 is selected before event 3005 so the refresh can be seen returning both the pager
        // and the tab selection to 0.
        tabs.getTabAt(2).select();
        BApplication.getInstance().getLocationBean().setCity("上海");
        EventBus.getDefault().post(new EventBusBean(3005, "刷新"));
        Backend.settle();
        assertEquals(0, ((ViewPager) root.findViewById(R.id.bk_market_viewpager)).getCurrentItem());
        assertTrue(tabs.getTabAt(0).getCustomView().findViewById(R.id.item_layout).isSelected());
        // For 上海 the recommended store image is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.bk_market_store_img).getVisibility());
    }
}
