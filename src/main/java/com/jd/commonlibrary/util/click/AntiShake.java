package com.jd.commonlibrary.util.click;

/**
 * 防止重复点击：同一个控件在间隔时间内的再次点击返回true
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
