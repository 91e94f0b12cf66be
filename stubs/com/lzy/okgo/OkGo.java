/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: the members the app calls,
 * handing each request on to OkHttp 3.12 (asynchronous enqueue) and delivering its callback on
 * the main thread. When the system property "app.server" is set, every request goes to that
 * server instead of the host in its URL, keeping path and query. cancelTag cancels the calls of a
 * tag that are not answered yet: their callbacks are not called.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private final OkHttpClient client = new OkHttpClient();
    /** The calls sent whose callback has not run yet on the main thread. */
    private final Set<Call> unanswered = Collections.synchronizedSet(new HashSet<Call>());

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Set<Call> getUnanswered() {
        return unanswered;
    }

    /** Cancels the unanswered calls of this tag; call it on the main thread. */
    public void cancelTag(Object tag) {
        synchronized (unanswered) {
            for (Call call : unanswered) {
                if (call.request().tag() == tag) {
                    call.cancel();
                }
            }
        }
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
