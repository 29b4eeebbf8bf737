/* Stand-in for OkGo 3 (com.lzy.okgo): the global settings and entry points; the calls themselves go to OkHttp. */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object[]> cache = new HashMap<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }


    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        // A default client is built when none was set, unlike OkGo, which throws until
        // setOkHttpClient is called.
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        // Here retryCount only turns off OkHttp's own connection retry when it is 0. OkGo starts
        // the count at 3 and retries a failed call itself that many times.
        if (retryCount == 0 && okHttpClient.retryOnConnectionFailure()) {
            okHttpClient = okHttpClient.newBuilder().retryOnConnectionFailure(false).build();
        }
        return okHttpClient;
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** How long a cached reply is served, in milliseconds; -1 for ever. */
    public OkGo setCacheTime(long time) {
        cacheTime = time;
        return this;
    }

    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public void runOnMain(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * Replies are cached in memory only and are lost with the process, where OkGo keeps its cache
     * in a database on the device.
     */
    public synchronized void putCache(String key, okhttp3.Response response, byte[] body) {
        cache.put(key, new Object[]{response, body, System.currentTimeMillis()});
    }

    public synchronized okhttp3.Response getCache(String key) {
        Object[] e = cache.get(key);
        if (e == null) return null;
        if (cacheTime >= 0 && System.currentTimeMillis() - (long) e[2] > cacheTime) {
            cache.remove(key);
            return null;
        }
        okhttp3.Response r = (okhttp3.Response) e[0];
        return r.newBuilder().body(okhttp3.ResponseBody.create(r.body().contentType(), (byte[]) e[1])).build();
    }
}
