/*
 * Stand-in for OkGo 2.x's StringCallback (see com.lzy.okgo.OkGo): the answer body as text on the
 * main thread, or onError for a transport failure or an HTTP status outside 2xx.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed: " + call.request().url(), e);
    }
}
