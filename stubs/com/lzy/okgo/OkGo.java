/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: the members the app calls,
 * handing each request on to OkHttp 3.12 (asynchronous enqueue) and delivering its callback on
 * the main thread. When the system property "app.server" is set, every request goes to that
 * server instead of the host in its URL, keeping path and query.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private final OkHttpClient client = new OkHttpClient();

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

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
