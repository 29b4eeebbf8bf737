/* Stand-in for NoHttp (com.yanzhenjie.nohttp): must be initialised before its queues are made; the calls go to
 * OkHttp. */
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import okhttp3.OkHttpClient;

public class NoHttp {
    private static Context context;
    private static OkHttpClient client;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Always a default OkHttpClient in this stub, whereas real NoHttp uses HttpURLConnection
        // unless an OkHttp executor is configured.
        client = new OkHttpClient();
    }

    static OkHttpClient client() {
        if (context == null) throw new ExceptionInInitializerError("Please invoke NoHttp.initialize(Context) first.");
        return client;
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(client(), threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(client(), threadPoolSize);
    }
}
