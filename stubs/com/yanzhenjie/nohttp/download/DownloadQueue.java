/* Stand-in for NoHttp's DownloadQueue (com.yanzhenjie.nohttp): writes each download to its file through OkHttp,
 * reporting progress on the main thread. */
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Unlike NoHttp's DownloadQueue, this stub has no stop or cancel, so each added download runs to
 * its end or its error, and its pool threads are never shut down.
 */
public class DownloadQueue {
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadQueue(OkHttpClient client, int threadPoolSize) {
        this.client = client;
        this.executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(() -> {
            File folder = new File(request.fileFolder);
            folder.mkdirs();
            File file = new File(folder, request.fileName);
            long start = System.currentTimeMillis();
            try (okhttp3.Response reply = client.newCall(new okhttp3.Request.Builder().url(request.url).build()).execute()) {
                if (!reply.isSuccessful()) throw new java.io.IOException("HTTP " + reply.code());
                long total = reply.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = reply.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        final long count = done;
                        final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                        main.post(() -> listener.onProgress(what, percent, count, speed));
                    }
                }
                main.post(() -> listener.onFinish(what, file.getAbsolutePath()));
            } catch (Exception e) {
                main.post(() -> listener.onDownloadError(what, e));
            }
        });
    }
}
