/* Stand-in for NoHttp's RequestQueue (com.yanzhenjie.nohttp): runs requests on a pool of threads through OkHttp
 * (POST parameters as a form, GET parameters in the query) and reports on the main thread. */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class RequestQueue {
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object[]> running = new ArrayList<>();

    public RequestQueue(OkHttpClient client, int threadPoolSize) {
        this.client = client;
        this.executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> void add(final int what, final RestRequest<T> request, final OnResponseListener<T> listener) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (request.method == RequestMethod.GET) {
            HttpUrl.Builder url = HttpUrl.get(request.url).newBuilder();
            for (Map.Entry<String, String> e : request.params.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
            builder.url(url.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : request.params.entrySet()) form.add(e.getKey(), e.getValue());
            builder.url(request.url).post(form.build());
        }
        final Call call = client.newCall(builder.build());
        synchronized (running) {
            running.add(new Object[]{request.cancelSign, call});
        }
        executor.execute(() -> {
            Response<T> result;
            boolean ok;
            try (okhttp3.Response reply = call.execute()) {
                Headers headers = new Headers();
                for (String name : reply.headers().names()) headers.set(name, reply.header(name));
                byte[] body = reply.body() == null ? new byte[0] : reply.body().bytes();
                result = new Response<>(request.parseResponse(headers, body), null);
                ok = true;
            } catch (Exception e) {
                // Every failure arrives as a plain IOException here, including a parseResponse
                // error, rather than NoHttp's own error types.
                result = new Response<>(null, e instanceof IOException ? e : new IOException(e));
                ok = false;
            } finally {
                synchronized (running) {
                    running.removeIf(r -> r[1] == call);
                }
            }
            if (call.isCanceled()) return;
            final Response<T> delivered = result;
            final boolean succeeded = ok;
            main.post(() -> {
                if (succeeded) listener.onSucceed(what, delivered);
                else listener.onFailed(what, delivered);
            });
        });
    }

    public void cancelBySign(Object sign) {
        synchronized (running) {
            for (Object[] r : running) if (r[0] != null && r[0].equals(sign)) ((Call) r[1]).cancel();
        }
    }

    public void stop() {
        synchronized (running) {
            for (Object[] r : running) ((Call) r[1]).cancel();
        }
        // After stop, a later add is rejected by the shut-down executor with
        // RejectedExecutionException, and this stub has no start to run the queue again, unlike
        // NoHttp's RequestQueue.
        executor.shutdownNow();
    }
}
