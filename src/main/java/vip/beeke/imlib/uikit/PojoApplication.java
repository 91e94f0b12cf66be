package vip.beeke.imlib.uikit;

import com.tencent.imsdk.ImService;

/**
 * The IM part of the app.
 */
public class PojoApplication {

    /** Unread IM messages over all conversations. */
    public static int getUnreadMessageNumber() {
        return ImService.getUnreadCount();
    }
}
