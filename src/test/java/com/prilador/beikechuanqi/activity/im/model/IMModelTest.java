package com.prilador.beikechuanqi.activity.im.model;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.application.BApplication;
import com.tencent.imsdk.ImService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class IMModelTest {

    @Test
    public void aLoginLogsInToImAndLogoutLogsOut() {
        IMModel model = new IMModel(RuntimeEnvironment.getApplication(), null);
        model.requestLogoutIM();
        Backend.login();
        assertEquals(BApplication.getInstance().getLoginToken().getMember_id(), ImService.getLoginUser());

        model.requestLogoutIM();
        assertNull(ImService.getLoginUser());

        // No sig for an id that is no member, so no login.
        model.requestGetSign("nobody");
        Backend.settle();
        assertNull(ImService.getLoginUser());
    }
}
