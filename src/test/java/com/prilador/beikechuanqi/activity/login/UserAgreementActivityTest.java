/*
 * Opens the user-agreement screen and checks its title, that each of the nine JustifyTextView
 * sections has text, that the first section mentions the service agreement, and that the last
 * section's closing sentence is exact. It then closes the screen twice: once with the system back
 * on the first instance and once with the action-bar back button on a second, expecting each to
 * finish.
 */
package com.prilador.beikechuanqi.activity.login;

import android.widget.TextView;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.R;
import com.v2.resouselib.view.JustifyTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    /**
     * The order matters: index 0 and index 8 are checked for specific content.
     */
    private static final int[] SECTIONS = {R.id.activity_user_agreement_txt1, R.id.activity_user_agreement_txt2,
            R.id.activity_user_agreement_txt3, R.id.activity_user_agreement_txt4, R.id.activity_user_agreement_txt5,
            R.id.activity_user_agreement_txt6, R.id.activity_user_agreement_txt7, R.id.activity_user_agreement_txt8,
            R.id.activity_user_agreement_txt9};

    @After
    public void tearDown() {
        Backend.closeScreens();
    }

    @Test
    public void showsTitleAndNineSectionsAndBackCloses() {
        UserAgreementActivity activity = Backend.open(UserAgreementActivity.class, null);
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.actionbar_title_txt)).getText().toString());
        for (int id : SECTIONS) {
            JustifyTextView section = activity.findViewById(id);
            // trim makes a section holding only whitespace count as empty.
            assertFalse(section.getText().toString().trim().isEmpty());
        }
        assertTrue(((TextView) activity.findViewById(SECTIONS[0])).getText().toString().contains("《贝壳传奇用户服务协议》"));
        assertEquals("本协议最终解释权归贝壳传奇app所有，并且保留一切解释和修改的权利。",
                ((TextView) activity.findViewById(SECTIONS[8])).getText().toString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A new instance is opened because the first one is already finishing.
        UserAgreementActivity again = Backend.open(UserAgreementActivity.class, null);
        again.findViewById(R.id.actionbar_title_btnback).performClick();
        assertTrue(again.isFinishing());
    }
}
