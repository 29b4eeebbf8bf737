/*
 * Runs the blood pressure app against a simulated monitor that is registered as a Bluetooth
 * peripheral. The shared bind() flow goes from Home's Bluetooth prompt, through the permission
 * result and the device list, to the bind-success popup. The measurement, voice, unit, share and
 * memory-download tests each build on that flow. monitor() keeps the peripheral in a field so that
 * tearDown can unregister it. The last three tests check the frame parser on its own and check
 * that My Devices cleans up after itself.
 */
package com.ralterix.thermometer;

import static com.ralterix.thermometer.TestBackend.shows;
import static com.ralterix.thermometer.TestBackend.tap;
import static com.ralterix.thermometer.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import backend.BackendServer;

import com.inuker.bluetooth.library.BluetoothClient;
import com.ralterix.thermometer.AnewActivity.ui.MainNewActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodCmd;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;

import monitor.SimulatedMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The simulated monitor: bind, a measurement, the memory download. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    /**
     * These are granted to the app in setUp and passed back as granted in the simulated permission
     * result; OlderScreensTest reuses the array.
     */
    static final String[] BLE = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    BackendServer backend;
    /**
     * This field is set by monitor() and unregistered after each test, so a peripheral does not
     * carry over into the next test.
     */
    SimulatedMonitor monitor;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        TestBackend.login("13800000005");
        shadowOf(app).grantPermissions(BLE);
    }

    @After
    public void tearDown() {
        // Unregisters the peripheral that monitor() stored, so the next test starts with no
        // peripheral from this one.
        BluetoothClient.removePeripheral(monitor);
    }

    SimulatedMonitor monitor(List<SimulatedMonitor.Reading> memory, List<SimulatedMonitor.Reading> measurements) {
        // The arguments are a name, an address, an id, a count, the stored memory readings and the
        // readings a measurement produces. The id minus its first four characters is what the scan
        // list shows, as bind() checks.
        monitor = new SimulatedMonitor("DBP-6294B", "A4:C1:38:00:00:01", "0000A4C138000001", 5, memory, measurements);
        BluetoothClient.addPeripheral(monitor);
        return monitor;
    }

    /** From the Home tab's connect button to the bind-success popup; the phone's Bluetooth is off at first. */
    static MainNewActivity bind() {
        MainNewActivity main = TestBackend.open(MainNewActivity.class);
        View decor = main.getWindow().getDecorView();
        // The phone's Bluetooth starts off, so Home first asks for it to be turned on.
        waitUntil(() -> shows(decor, "请打开蓝牙用于连接设备"));
        tap(decor, "确定");
        // the first tap has the app turn Bluetooth on, the second binds
        tap(decor, "绑定设备");
        assertTrue(android.bluetooth.BluetoothAdapter.getDefaultAdapter().isEnabled());
        tap(decor, "绑定设备");
        // the system's permission dialog: the user allows
        int[] granted = new int[BLE.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The permission result is delivered straight to the activity with request code 1984,
        // standing in for the system dialog's answer.
        main.onRequestPermissionsResult(1984, BLE, granted);
        Dialog intro = ShadowDialog.getLatestDialog();
        tap(intro.getWindow().getDecorView(), "确定");
        // The scan list shows the id without its leading "0000", here "A4C138000001".
        waitUntil(() -> shows(decor, "0000A4C138000001".substring(4)));
        tap(decor, "DBP-6294B");
        waitUntil(() -> shows(decor, "绑定成功"));
        return main;
    }

    @Test
    public void bindingShowsTheMonitorAsConnected() {
        monitor(new ArrayList<>(), new ArrayList<>());
        MainNewActivity main = bind();
        assertEquals("A4:C1:38:00:00:01", BloodCacheUtils.getLastBloodDevice().getAddress());
        // The first frame the monitor received must start with this prefix; received keeps the
        // frames in the order they arrived.
        assertTrue(monitor.received.get(0).startsWith("FAAAAAAF000F04"));
        // Dismisses the bind-success popup so the Home tab is in front again.
        tap(main.getWindow().getDecorView(), "确定");
    }

    @Test
    public void aMeasurementIsShownSavedAndUploaded() throws Exception {
        // Each reading is a time followed by numbers; the first three are the systolic, diastolic
        // and pulse values that Home shows, here 135, 88 and 76.
        monitor(new ArrayList<>(), SimulatedMonitor.readings("2026-12-16 08:30,135,88,76,1,1"));
        MainNewActivity main = bind();
        tap(main.getWindow().getDecorView(), "确定");
        // Starts the measurement on the monitor, which then sends its reading to the app.
        monitor.pressStart();
        View decor = main.getWindow().getDecorView();
        waitUntil(() -> shows(decor, "135") && shows(decor, "88") && shows(decor, "76"));
        // Exactly one row is stored locally in group "01".
        assertEquals(1, org.litepal.crud.DataSupport.where("group = ?", "01").find(BloodMeasureResult.class).size());
        // backend.requests records each request path, so the wait ends once the upload has reached
        // the server.
        waitUntil(() -> backend.requests.contains("api/bpRecord/upload"));
        // Reads the records back through the API with the stored user id and token, to confirm the
        // upload was stored on the server.
        String rows = TestBackend.call("api/bpRecord/getDataByPage/" + SP.get(app, SpContent.userId, ""), "{\"pageNum\":\"1\",\"pageSize\":\"10\"}",
                String.valueOf(SP.get(app, SpContent.userToken, "")));
        assertTrue(rows, rows.contains("\"systolic\":\"135\""));
    }

    @Test
    public void theResultIsReadAloudAndTheIconSwitchesBack() {
        monitor(new ArrayList<>(), SimulatedMonitor.readings("2026-12-16 08:30,118,76,70,0,1"));
        MainNewActivity main = bind();
        View decor = main.getWindow().getDecorView();
        tap(decor, "确定");
        monitor.pressStart();
        waitUntil(() -> shows(decor, "118"));
        ImageView icon = main.findViewById(R.id.iv_home_main_voice);
        tap(decor, "语音");
        // Right after the tap, the voice icon is the start drawable; the wait then passes once the
        // icon has become the stop drawable.
        assertEquals(R.drawable.icon_home_voice_start, shadowOf(icon.getDrawable()).getCreatedFromResId());
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_home_voice_stop);
    }

    @Test
    public void unitChangeInMineReachesTheHomeTab() {
        monitor(new ArrayList<>(), SimulatedMonitor.readings("2026-12-16 08:30,120,90,70,0,1"));
        MainNewActivity main = bind();
        View decor = main.getWindow().getDecorView();
        tap(decor, "确定");
        monitor.pressStart();
        waitUntil(() -> shows(decor, "120") && shows(decor, "mmHg"));
        tap(decor, "我的");
        tap(decor, "单位");
        ((com.contrarywind.view.WheelView) main.findViewById(R.id.select_one)).setCurrentItem(1);
        tap(decor, "确定");
        waitUntil(() -> "kPa".equals(SP.get(app, SpContent.LastType, "")));
        tap(decor, "首页");
        // 120 mmHg is 16.0 kPa, 90 mmHg 12.0 kPa
        waitUntil(() -> shows(decor, "16.0") && shows(decor, "12.0") && shows(decor, "kPa"));
    }

    @Test
    public void sharingOffersAPictureOfHome() {
        monitor(new ArrayList<>(), SimulatedMonitor.readings("2026-12-16 08:30,118,76,70,0,1"));
        MainNewActivity main = bind();
        View decor = main.getWindow().getDecorView();
        tap(decor, "确定");
        monitor.pressStart();
        waitUntil(() -> shows(decor, "118"));
        // the user has allowed the app all-files access in the settings
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        tap(decor, "分享");
        android.content.Intent[] chooser = new android.content.Intent[1];
        // Drains started intents until one is a chooser. The array is a holder, because a lambda
        // can only write into effectively final variables.
        waitUntil(() -> {
            android.content.Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && android.content.Intent.ACTION_CHOOSER.equals(next.getAction())) chooser[0] = next;
            return chooser[0] != null;
        });
        android.content.Intent send = chooser[0].getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The shared picture must be passed as a content URI, not as a file path.
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(android.content.Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void memoryDownloadSavesTheStoredReadings() {
        // The two stored readings are separated by ";" and have different times.
        monitor(SimulatedMonitor.readings("2026-12-14 07:00,121,79,70,0,1;2026-12-15 07:10,124,81,72,0,1"), new ArrayList<>());
        MainNewActivity main = bind();
        View decor = main.getWindow().getDecorView();
        tap(decor, "确定");
        tap(decor, "下载记录");
        tap(decor, "同意");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "测量记录已读取完成"));
        // Counting distinct times makes the check hold even if the app saves more than one copy of
        // a reading.
        assertEquals(2, readingsByTime().size());
    }

    /** The stored readings, one per time (the app saves each copy the monitor sends). */
    java.util.Set<Long> readingsByTime() {
        java.util.Set<Long> times = new java.util.HashSet<>();
        for (BloodMeasureResult r : org.litepal.crud.DataSupport.where("group = ?", "01").find(BloodMeasureResult.class)) times.add(r.getTimeStamp());
        return times;
    }

    @Test
    public void memoryDownloadWithoutAnswerEndsInTheFaultDialog() {
        monitor(SimulatedMonitor.readings("2026-12-14 07:00,121,79,70,0,1"), new ArrayList<>());
        MainNewActivity main = bind();
        View decor = main.getWindow().getDecorView();
        tap(decor, "确定");
        BluetoothClient.removePeripheral(monitor);   // the monitor no longer answers
        tap(decor, "下载记录");
        tap(decor, "同意");
        // Lets 11 seconds of main-looper time pass with no answer from the monitor; after that the
        // read-failed dialog must be showing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "读取测量记录失败，请重试"));
    }

    @Test
    public void aFrameWithAWrongChecksumIsNotAccepted() {
        // An empty frame of type 84 parses to that type, which shows the frame builder's output is
        // accepted.
        BloodCmd good = BloodCmd.getBloodCmdByString(SimulatedMonitor.frame("84", ""));
        assertEquals("84", good.getCmdType());
        // Changes the byte just before the closing F55F from 8E to 8F. If the frame did not
        // contain that text, replace would change nothing and the next assertion would fail.
        String bad = SimulatedMonitor.frame("84", "").replace("8E" + "F55F", "8F" + "F55F");
        assertEquals(BloodCmd.CMD_TYPE_UN_KNOW, BloodCmd.getBloodCmdByString(bad).getCmdType());
    }

    @Test
    public void leavingMyDevicesLetsGoOfTheServiceAndTheEvents() {
        // setup() takes the activity through create, start and resume, so its service binding and
        // event registration have happened.
        org.robolectric.android.controller.ActivityController<com.ralterix.thermometer.AnewActivity.ui.BindDeviceActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.ralterix.thermometer.AnewActivity.ui.BindDeviceActivity.class).setup();
        screen.pause().stop().destroy();
        // Once the activity is destroyed, no service connection may still be bound.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(screen.get()));
    }
}
