package com.jd.commonlibrary.luban;

import java.io.File;

/**
 * Callbacks of an image compression, all on the main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
