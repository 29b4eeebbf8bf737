package com.jd.commonlibrary.luban;

import java.io.File;

/**
 * 图片压缩的回调，都在主线程
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
