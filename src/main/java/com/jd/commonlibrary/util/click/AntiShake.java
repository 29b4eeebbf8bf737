package com.jd.commonlibrary.util.click;

/**
 * Guards against repeated taps: a second tap on the same view within the interval returns true.
 */
public class AntiShake {
    private static final long INTERVAL = 500;
    private static Object lastId;
    private static long lastTime;

    public static boolean check(Object id) {
        long now = System.currentTimeMillis();
        boolean repeated = id != null && id.equals(lastId) && now - lastTime < INTERVAL;
        lastId = id;
        lastTime = now;
        return repeated;
    }
}
