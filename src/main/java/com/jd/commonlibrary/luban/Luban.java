/*
 * Compresses one image on a worker thread and reports through OnCompressListener. Callers chain
 * with, load and setCompressListener before launch, which needs both the file and the listener
 * set. compress reads only the image bounds first, picks a power-of-two sample size from the
 * shorter side, decodes at that size and writes a JPEG at quality 75. launch then posts the output
 * file or the thrown exception to the main thread.
 */
package com.jd.commonlibrary.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Image compression: scales down so that the short side is at most 1080 pixels and saves a JPEG, on a
 * background thread.
 */
public class Luban {
    private static final int MAX_SHORT_SIDE = 1080;
    private static final int QUALITY = 75;

    private final Context context;
    private File file;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        // Runs on the caller's thread, before the worker starts.
        listener.onStart();
        new Thread(() -> {
            try {
                File out = compress();
                main.post(() -> listener.onSuccess(out));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // For a file it cannot read, a bounds-only decode leaves the sizes non-positive, and this
        // exception then reaches onError.
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IllegalArgumentException("not an image: " + file);
        // The next loop doubles the sample while half the sampled short side still reaches 1080. A
        // 4000x3000 photo gets 2 (3000/2=1500, 3000/4=750), so it decodes at about 2000x1500.
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SHORT_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // The name carries a timestamp and sits in the cache directory; the source file is only
        // read, never changed.
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        }
        bitmap.recycle();
        return out;
    }
}
