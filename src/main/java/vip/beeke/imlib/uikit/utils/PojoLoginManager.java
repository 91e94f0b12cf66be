/*
 * One shared instance wraps ImService login and logout, adapting ImService's callback to
 * LoginCallback.
 */
package vip.beeke.imlib.uikit.utils;

import com.tencent.imsdk.ImService;

/**
 * Logs the member in to and out of the IM service.
 */
public class PojoLoginManager {

    private static final PojoLoginManager INSTANCE = new PojoLoginManager();

    public interface LoginCallback {
        void onSuccess(String usersig);

        void onFail(String module, int errCode, String errMsg);
    }

    public static PojoLoginManager getInstance() {
        return INSTANCE;
    }

    public void imLogin(String id, final String userSig, final LoginCallback callback) {
        ImService.login(id, userSig, new ImService.Callback() {
            @Override
            public void onSuccess() {
                // Hands back the signature it was called with, since ImService's success callback
                // carries nothing.
                callback.onSuccess(userSig);
            }

            @Override
            public void onError(int code, String desc) {
                // Failures are tagged with the module name "login" along with ImService's code and
                // description.
                callback.onFail("login", code, desc);
            }
        });
    }

    public void imLogout() {
        ImService.logout();
    }
}
