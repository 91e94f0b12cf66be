package com.prilador.beikechuanqi.activity.tribe;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.MainV3Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the member's tribe lists: opened from the mine tab's counts, their tabs and rows. */
final class TribeLists {

    private TribeLists() {
    }

    /** Taps a count of the signed-in member's mine tab and starts the screen it opens. */
    static <A extends Activity> A open(Class<A> screen, int count) {
        ActivityController<MainV3Activity> main = Robolectric.buildActivity(MainV3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainV3Activity.class)).setup();
        Backend.settle();
        ((ViewGroup) main.get().findViewById(R.id.main_v3_bottom_bar)).getChildAt(2).performClick();
        Backend.settle();
        main.get().findViewById(count).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // A live home screen stays registered on the EventBus.
        main.pause().stop().destroy();
        A activity = Backend.open(screen, next);
        Backend.settle();
        return activity;
    }

    static String tab(Activity a, int i) {
        return ((TabLayout) a.findViewById(R.id.tribe_tab_list_tabs)).getTabAt(i).getText().toString();
    }

    /** Selects a tab, which loads its rows. */
    static void select(Activity a, int i) {
        ((TabLayout) a.findViewById(R.id.tribe_tab_list_tabs)).getTabAt(i).select();
        Backend.settle();
    }

    /** The row showing a number or title, or null. */
    static View row(Activity a, String text) {
        RecyclerView list = a.findViewById(R.id.tribe_tab_list_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.item_tribe_order_no)).getText().toString())
                    || text.equals(((TextView) row.findViewById(R.id.item_tribe_order_title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static TextView action(View row) {
        return row.findViewById(R.id.item_tribe_order_action);
    }
}
