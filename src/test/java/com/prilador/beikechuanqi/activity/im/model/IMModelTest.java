/*
 * Checks IMModel's IM session calls and naming call against Backend. An app login puts the member
 * id into ImService, requestLogoutIM clears it, and requestGetSign for an id that belongs to no
 * member leaves no login. The second test records the Callback's onInitName and onError calls in
 * order, to show requestInitName succeeding for one contact id and failing for another.
 */
package com.prilador.beikechuanqi.activity.im.model;

import com.prilador.beikechuanqi.Backend;
import com.prilador.beikechuanqi.activity.im.view.IMBean;
import com.prilador.beikechuanqi.activity.im.view.IMGroupBean;
import com.prilador.beikechuanqi.application.BApplication;
import com.tencent.imsdk.ImService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class IMModelTest {

    @Test
    public void aLoginLogsInToImAndLogoutLogsOut() {
        // The callback is null because this test reads only ImService's login state. The first
        // logout makes sure the check after Backend.login sees that login's effect alone.
        IMModel model = new IMModel(RuntimeEnvironment.getApplication(), null);
        model.requestLogoutIM();
        Backend.login();
        assertEquals(BApplication.getInstance().getLoginToken().getMember_id(), ImService.getLoginUser());

        model.requestLogoutIM();
        assertNull(ImService.getLoginUser());

        // No sig for an id that is no member, so no login.
        model.requestGetSign("nobody");
        // settle lets the sign request finish before the check. A refused sign must leave
        // ImService without a user.
        Backend.settle();
        assertNull(ImService.getLoginUser());
    }

    @Test
    public void settingANameTellsSuccessApartFromFailure() {
        Backend.login();
        List<String> calls = new ArrayList<>();
        IMModel model = new IMModel(RuntimeEnvironment.getApplication(), new IMModel.Callback() {
            @Override
            public void onIMUserList(ArrayList<IMBean> list) {
            }

            @Override
            public void onIMGroup(ArrayList<IMGroupBean> arrayList) {
            }

            @Override
            public void onInitName() {
                // Each callback appends a tag, so the list records both which callbacks fired and
                // in what order.
                calls.add("name");
            }

            @Override
            public void onError() {
                calls.add("error");
            }
        });
        // The contact keeps the name it is given when it is opened (its mobile).
        model.requestInitName("bk20000101", "13800000101");
        Backend.settle();
        model.requestInitName("nobody", "13800000101");
        Backend.settle();
        // Expected is one success followed by one failure, in call order. onIMUserList and
        // onIMGroup add nothing, so they do not appear here.
        assertEquals("[name, error]", calls.toString());
    }
}
