/*
 * Opens BkMarketActivity under Robolectric against the Backend and checks the city title, the
 * category tabs and the out-of-area warning. It also checks the round trip through the city picker
 * and the dialog shown when locating fails. open takes the activity through its full lifecycle and
 * settles the Backend, so the first answers are on screen before any assertion. tearDown closes
 * the shared loading dialog, destroys the screen, then calls Backend.closeScreens().
 */
package com.prilador.beikechuanqi.activity.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.location.LocationActivity;
import com.prilador.beikechuanqi.activity.location.model.bean.LocationBean;
import com.prilador.beikechuanqi.activity.location.presenter.TencentLocationPresenter;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BkMarketActivityTest {
    /**
     * Set by open and used by tearDown, so every test must call open.
     */
    private ActivityController<BkMarketActivity> controller;
    private BkMarketActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // The loading dialog is shared; a dialog of a destroyed screen breaks the next test's.
        LoadingProcessUtil.getInstance().closeProcess();
        controller.pause().stop().destroy();
        Backend.closeScreens();
    }

    private void open() {
        controller = Robolectric.buildActivity(BkMarketActivity.class).setup();
        activity = controller.get();
        Backend.settle();
    }

    private String text(int id) {
        // Works only for ids of TextViews; any other view fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void defaultCityFillsEmptyTitle() {
        open();
        assertEquals("杭州", text(R.id.bk_market_city_title));
        // With no city given, the default city fills the title and area 330100 is stored on the
        // application's LocationBean.
        assertEquals("330100", BApplication.getInstance().getLocationBean().getArea_id());
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.bk_market_tablayout)).getTabCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ac_market_home_none_goods_view).getVisibility());
    }

    @Test
    public void unknownCityShowsWarning() {
        // Set on the application's LocationBean before open, so the screen starts with a city that
        // has no goods.
        BApplication.getInstance().getLocationBean().setLocal("拉萨");
        open();
        assertEquals("拉萨", text(R.id.bk_market_city_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ac_market_home_none_goods_view).getVisibility());
        assertTrue(text(R.id.ac_market_home_location_warn).contains("不在服务范围内"));
    }

    @Test
    public void pickedCityComesBackAndRefreshes() {
        open();
        activity.findViewById(R.id.bk_market_city_title).performClick();
        // Clicking the title starts LocationActivity for a result, with request code 7000.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7000, request.requestCode);
        assertEquals(LocationActivity.class.getName(), request.intent.getComponent().getClassName());

        // Robolectric does not launch started activities, so the picker is opened here with the
        // same intent.
        LocationActivity picker = Backend.open(LocationActivity.class, request.intent);
        Backend.settle();
        ListView list = picker.findViewById(R.id.location_city_list);
        // Position 1 picks a city other than the located one, so is_local comes back false; the
        // picker has already stored the new city and area when it finishes.
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(false, result.getBooleanExtra("is_local", true));
        LocationBean location = BApplication.getInstance().getLocationBean();
        assertEquals("深圳", location.getCity());
        assertEquals("440300", location.getArea_id());

        // Hands the picker's result to the market screen the way the activity framework would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        Backend.settle();
        assertEquals("深圳", text(R.id.bk_market_city_title));
        // Event 2112 reloaded the shown category's goods for the new city; its banner row stays.
        RecyclerView goods = activity.findViewById(R.id.bk_area_goods_recycler);
        // 3 items: the banner row plus 2 goods of the new city.
        assertEquals(3, goods.getAdapter().getItemCount());
    }

    @Test
    public void locationFailureShowsDialog() {
        open();
        // A new presenter bound to this activity is asked to locate; idling the main looper lets
        // its failure reach the screen.
        new TencentLocationPresenter(activity, activity).initBaiduLocation();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("定位失败", text(R.id.bk_market_city_title));
        ((TextView) dialog.findViewById(R.id.dialog_confirm_left)).performClick();
        assertEquals("全国", text(R.id.bk_market_city_title));
    }
}
