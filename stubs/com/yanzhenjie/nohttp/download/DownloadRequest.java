/* Stand-in for NoHttp's DownloadRequest (com.yanzhenjie.nohttp): a file to fetch into a folder. */
package com.yanzhenjie.nohttp.download;

public class DownloadRequest {
    final String url;
    final String fileFolder;
    final String fileName;

    public DownloadRequest(String url, String fileFolder, String fileName) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
    }
}
