/* Stand-in for the vendor OTA library's hidden-gesture counter (com.amiccom.ota_library): start(times, seconds, listener)
 * counts the start as the first opening; reaching `times` openings within `seconds` calls Success, else Failed
 * when the time is up, after which the next opening starts again. */
package com.amiccom.ota_library.Tools;

import android.os.Handler;
import android.os.Looper;

public class KakushiWaza {
    public interface KakushiWazaListener {
        void Success();

        void Failed();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private KakushiWazaListener listener;
    private boolean started;
    private int times;
    private int count;

    public boolean isStarted() {
        return started;
    }

    public void start(int times, int seconds, KakushiWazaListener listener) {
        this.times = times;
        this.listener = listener;
        started = true;
        count = 0;
        handler.postDelayed(this::timeUp, seconds * 1000L);
        counting();
    }

    public void counting() {
        if (started && ++count >= times) {
            started = false;
            handler.removeCallbacksAndMessages(null);
            listener.Success();
        }
    }

    private void timeUp() {
        started = false;
        listener.Failed();
    }
}
