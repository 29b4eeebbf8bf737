/*
 * Loads the drawable ids of an array resource on each getInstance() call and plays them on an
 * ImageView through FramesSequenceAnimation. That class posts itself on a main-thread handler
 * every 1000 / fps ms until stop() is called. start() and stop() may be called repeatedly, and
 * because the frame index survives a stop, a restart continues where it left off.
 */
package com.ralterix.thermometer.AnewActivity.util.animation;

import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.ralterix.thermometer.MyApplication;

/**
 * Frame animation: shows the pictures of an array resource one after another.
 */
public class AnimationsContainer {
    private final int[] frames;
    private final int fps;

    private AnimationsContainer(int arrayResId, int fps) {
        TypedArray array = MyApplication.myApplication.getResources().obtainTypedArray(arrayResId);
        frames = new int[array.length()];
        // Entries that are not resources become id 0.
        for (int i = 0; i < frames.length; i++) frames[i] = array.getResourceId(i, 0);
        array.recycle();
        this.fps = fps;
    }

    public static AnimationsContainer getInstance(int arrayResId, int fps) {
        return new AnimationsContainer(arrayResId, fps);
    }

    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView) {
        return new FramesSequenceAnimation(imageView);
    }

    public class FramesSequenceAnimation {
        private final ImageView imageView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int index;
        private boolean running;
        private final Runnable next = new Runnable() {
            @Override
            public void run() {
                // An empty array shows nothing and ends the loop.
                if (!running || frames.length == 0) return;
                imageView.setImageResource(frames[index]);
                index = (index + 1) % frames.length;
                // Integer division: fps 30 gives 33 ms, and fps 0 or below is treated as 1, giving
                // 1000 ms.
                handler.postDelayed(this, 1000 / Math.max(1, fps));
            }
        };

        FramesSequenceAnimation(ImageView imageView) {
            this.imageView = imageView;
        }

        public void start() {
            if (running) return;
            running = true;
            handler.post(next);
        }

        public void stop() {
            running = false;
            handler.removeCallbacks(next);
        }
    }
}
