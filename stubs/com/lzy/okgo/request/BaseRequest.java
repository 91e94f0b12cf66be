/*
 * Stand-in for OkGo 2.x's request base (see com.lzy.okgo.OkGo): url, tag, params and read
 * timeout, sent through the shared OkHttpClient; app.server redirects it. A call that OkGo.cancelTag
 * cancelled before its answer reached the main thread calls no callback.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;
    private long readTimeOut;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R readTimeOut(long millis) {
        this.readTimeOut = millis;
        return (R) this;
    }

    /** The request for this url (already pointed at app.server when set). */
    protected abstract Request.Builder build(HttpUrl url);

    public void execute(final StringCallback callback) {
        HttpUrl target = HttpUrl.get(url);
        // Redirecting by the app.server property (scheme, host and port swapped, path and query
        // kept) belongs to this stub alone; OkGo sends to the URL as given.
        String server = System.getProperty("app.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl s = HttpUrl.get(server);
            target = target.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
        }
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (readTimeOut > 0) {
            client = client.newBuilder().readTimeout(readTimeOut, TimeUnit.MILLISECONDS).build();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        final Set<Call> unanswered = OkGo.getInstance().getUnanswered();
        Call sent = client.newCall(build(target).tag(tag).build());
        unanswered.add(sent);
        sent.enqueue(new Callback() {
            /** Runs the callback on the main thread, unless its call was cancelled by then. */
            private void answer(final Call call, final Runnable callback) {
                main.post(() -> {
                    if (unanswered.remove(call) && !call.isCanceled()) {
                        callback.run();
                    }
                });
            }

            @Override
            public void onFailure(final Call call, final IOException e) {
                answer(call, () -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String body = response.body().string();
                if (response.isSuccessful()) {
                    answer(call, () -> callback.onSuccess(body, call, response));
                } else {
                    final IOException e = new IOException("HTTP " + response.code());
                    answer(call, () -> callback.onError(call, response, e));
                }
            }
        });
    }
}
