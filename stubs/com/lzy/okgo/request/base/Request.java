/* Stand-in for OkGo 3's Request (com.lzy.okgo): collects url, headers, body and cache settings, then hands the
 * call to OkHttp and reports through a Callback on the main thread. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final String method;
    protected String cacheKey;
    protected Object tag;
    protected CacheMode cacheMode;
    protected boolean isMultipart;
    protected RequestBody requestBody;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> files = new LinkedHashMap<>();

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
        this.cacheMode = OkGo.getInstance().getCacheMode();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R upRequestBody(RequestBody body) {
        this.requestBody = body;
        return (R) this;
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    public R params(String key, File file) {
        files.put(key, file);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean replace) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (replace || !this.params.containsKey(e.getKey())) this.params.put(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    private RequestBody body() {
        if (requestBody != null) return requestBody;
        if (isMultipart || !files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) builder.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : files.entrySet()) {
                File f = e.getValue();
                // Files are sent as application/octet-stream, where OkGo guesses the type from the
                // file name.
                builder.addFormDataPart(e.getKey(), f.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }
            return builder.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
        return form.build();
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.runOnMain(() -> callback.onStart(this));
        // Without a cacheKey the bare url is the key, where OkGo builds the key from the url plus
        // the params.
        final String key = cacheKey != null ? cacheKey : url;
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).headers(headers.build()).tag(tag);
        // A GET sends no body and drops params, where OkGo adds them to the url's query.
        builder.method(method, "GET".equals(method) ? null : body());
        Call call = okGo.getOkHttpClient().newCall(builder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure is reported at once, where OkGo first retries the call up to its
                // retryCount.
                failed(callback, key, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    failed(callback, key, response, new IOException("HTTP " + code + " " + response.message()));
                    return;
                }
                try {
                    okhttp3.Response raw = response;
                    ResponseBody rawBody = response.body();
                    byte[] bytes = null;
                    if (!(callback instanceof com.lzy.okgo.callback.FileCallback) && rawBody != null) {
                        // the body is read here, off the main thread; callbacks read it again from memory
                        bytes = rawBody.bytes();
                        raw = response.newBuilder().body(ResponseBody.create(rawBody.contentType(), bytes)).build();
                    }
                    final T body = callback.convertResponse(raw);
                    if (bytes != null && cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                        okGo.putCache(key, response.newBuilder()
                                .body(ResponseBody.create(rawBody.contentType(), bytes)).build(), bytes);
                    }
                    final okhttp3.Response delivered = raw;
                    okGo.runOnMain(() -> {
                        callback.onSuccess(new com.lzy.okgo.model.Response<>(body, delivered, null));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    failed(callback, key, response, t);
                }
            }
        });
    }

    private void failed(final Callback<T> callback, String key, final okhttp3.Response response, final Throwable e) {
        final okhttp3.Response cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE
                ? OkGo.getInstance().getCache(key) : null;
        OkGo.getInstance().runOnMain(() -> {
            if (cached != null) {
                // The cached reply arrives as the raw response with a null body(), where OkGo
                // hands the cached converted data back through body().
                callback.onCacheSuccess(new com.lzy.okgo.model.Response<>(null, cached, null));
            } else {
                callback.onError(new com.lzy.okgo.model.Response<>(null, response, e));
            }
            callback.onFinish();
        });
    }
}
