/*
 * Stand-in for the Tencent IM SDK's chat service, which can't be had here: it logs a user in when
 * given a user sig, keeps the messages sent in each conversation in memory, and reports no unread
 * messages, since nobody else sends any here.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImService {

    /** The outcome of a login. */
    public interface Callback {
        void onSuccess();

        void onError(int code, String desc);
    }

    private static String loginUser;
    private static final Map<String, List<String>> messages = new HashMap<>();

    private ImService() {
    }

    public static synchronized void login(String id, String userSig, Callback callback) {
        if (id == null || id.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(-1, "no user id or user sig");
            return;
        }
        loginUser = id;
        callback.onSuccess();
    }

    public static synchronized void logout() {
        loginUser = null;
    }

    /** The id logged in, or null. */
    public static synchronized String getLoginUser() {
        return loginUser;
    }

    /** Sends a text to a peer; false when nobody is logged in. */
    public static synchronized boolean send(String peer, String text) {
        if (loginUser == null) {
            return false;
        }
        messages(peer).add(text);
        return true;
    }

    /** The messages of the conversation with a peer, oldest first. */
    public static synchronized List<String> messages(String peer) {
        List<String> list = messages.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(peer, list);
        }
        return list;
    }

    public static int getUnreadCount() {
        return 0;
    }
}
