/*
 * Opens the older blood pressure screens directly and checks their main flows. The first test
 * binds a simulated monitor from the first tab's connect button and then measures from the measure
 * tab. The guide page must close after three taps and clear its show flag. A down and an up touch
 * on each scaling view must yield exactly one click per view.
 */
package com.ralterix.thermometer;

import static com.ralterix.thermometer.TestBackend.shows;
import static com.ralterix.thermometer.TestBackend.tap;
import static com.ralterix.thermometer.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.inuker.bluetooth.library.BluetoothClient;
import com.ralterix.thermometer.blood.activity.BloodMainActivity;
import com.ralterix.thermometer.blood.activity.GuidePageActivity;
import com.ralterix.thermometer.blood.litepal.BloodUser;
import com.ralterix.thermometer.cache.CacheUtils;

import monitor.SimulatedMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The older screen set, started by the host. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void bloodMainShowsItsTabsAndAResultFromTheMonitor() throws Exception {
        TestBackend.fresh();
        TestBackend.login("13800000013");
        // The same permissions that MonitorTest grants, so the connect flow skips straight to the
        // result handling.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MonitorTest.BLE);
        SimulatedMonitor monitor = new SimulatedMonitor("DBP-6294B", "A4:C1:38:00:00:02", "0000A4C138000002", 5,
                new ArrayList<>(), SimulatedMonitor.readings("2026-12-16 09:00,142,91,77,0,1"));
        BluetoothClient.addPeripheral(monitor);
        try {
            BloodMainActivity main = TestBackend.open(BloodMainActivity.class);
            View decor = main.getWindow().getDecorView();
            // Opening the screen leaves exactly one BloodUser row marked as the user's own.
            assertEquals(1, DataSupport.where("me = ?", "1").find(BloodUser.class).size());
            // the first tab's connect button, the system's permission dialog, the bind dialogs
            tap(decor, "连接设备");
            int[] granted = new int[MonitorTest.BLE.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Delivers the permission result directly with request code 1984, as in
            // MonitorTest.bind.
            main.onRequestPermissionsResult(1984, MonitorTest.BLE, granted);
            Dialog intro = ShadowDialog.getLatestDialog();
            tap(intro.getWindow().getDecorView(), "确定");
            waitUntil(() -> shows(decor, "DBP-6294B"));
            tap(decor, "DBP-6294B");
            // The bind is stored once the last device is cached, and this happens before the
            // success delay has run out.
            waitUntil(() -> com.ralterix.thermometer.blood.cache.BloodCacheUtils.getLastBloodDevice() != null);
            // the bind succeeds two seconds after the monitor's answer, and the first tab shows again
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            tap(decor, "测量");
            monitor.pressStart();
            waitUntil(() -> shows(decor, "142") && shows(decor, "91"));
        } finally {
            // Unregisters the monitor even when an assertion fails, so the peripheral does not
            // leak into other tests.
            BluetoothClient.removePeripheral(monitor);
        }
    }

    @Test
    public void guidePageClosesOnTheThirdTap() throws Exception {
        TestBackend.fresh();
        // Sets the flag so the guide has a reason to show, and so the test can see the guide clear
        // it.
        CacheUtils.setShowBloodGuide(true);
        GuidePageActivity guide = TestBackend.open(GuidePageActivity.class);
        // Before each of the three taps, the guide must still be open; so it must not close on the
        // first or second tap.
        for (int tap = 1; tap <= 3; tap++) {
            assertFalse(guide.isFinishing());
            tap(guide.getWindow().getDecorView(), "点击继续");
        }
        assertTrue(guide.isFinishing());
        // Closing the guide also clears the flag, so the guide is not shown again.
        assertFalse(CacheUtils.isShowBloodGuide());
    }

    @Test
    public void aTapOnAScalingViewClicksOnce() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.LinearLayout box = new android.widget.LinearLayout(activity);
        View[] views = {new com.ralterix.thermometer.blood.view.ScaleImageView(activity), new com.ralterix.thermometer.blood.view.ScaleLinearLayout(activity)};
        int[] clicks = new int[1];
        for (View v : views) {
            box.addView(v, 50, 50);
            v.setOnClickListener(x -> clicks[0]++);
        }
        activity.setContentView(box);
        // Runs the pending layout so that both 50x50 views have their size before they are
        // touched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (View v : views) {
            // The down and up events both fall at (10,10) inside the view, 50 ms apart, which is
            // one short tap.
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        }
        // Idles again so any click posted to the main looper runs before the count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Two views, one tap each, so any extra or missed click changes this count.
        assertEquals(2, clicks[0]);
    }
}
