/*
 * Drives the IM home screen as a logged-in member. setUp calls Backend.start and Backend.login
 * before each test, and tearDown calls Backend.closeScreens. The test checks the group list, the
 * intent that a tapped row starts, and that the back control finishes the screen.
 */
package com.prilador.beikechuanqi.activity.im;

import android.content.Intent;
import android.widget.ListView;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImHomeActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    @Test
    public void showsTheGroupsAndOpensTheTappedOne() {
        ImHomeActivity activity = Backend.open(ImHomeActivity.class, null);
        // settle runs before the list is read, so the groups loaded when the screen opened are
        // already in the adapter. Three rows are expected.
        Backend.settle();
        ListView list = activity.findViewById(R.id.im_contact_list);
        assertEquals(3, list.getAdapter().getCount());

        // Position 1 is the second row. Its intent carries that group's name, and type "2" as a
        // string extra, to ImFriendsActivity.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImFriendsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("我的客户", next.getStringExtra("im_name"));
        assertEquals("2", next.getStringExtra("im_type"));

        activity.findViewById(R.id.im_contact_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
