/* Stand-in for NoHttp's DownloadListener (com.yanzhenjie.nohttp): called on the main thread. */
package com.yanzhenjie.nohttp.download;

public interface DownloadListener {
    void onDownloadError(int what, Exception exception);

    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);
}
