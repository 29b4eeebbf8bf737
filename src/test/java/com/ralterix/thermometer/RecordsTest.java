/*
 * Checks the Curve tab and the month list against readings that are built the way the app stores
 * frames from the monitor. reading() builds a type-83 frame for a day of the current month. The
 * Curve test saves it locally, while upload() posts it to the backend in the app's upload format.
 * The chart's points are read through reflection on its private list, and the month list test
 * deletes one record and checks both the screen and the server.
 */
package com.ralterix.thermometer;

import static com.ralterix.thermometer.TestBackend.shows;
import static com.ralterix.thermometer.TestBackend.tap;
import static com.ralterix.thermometer.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.ralterix.thermometer.AnewActivity.ui.CurveDetailNewActivity;
import com.ralterix.thermometer.AnewActivity.ui.MainNewActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.view.BloodChartViewByLastDay;

import monitor.SimulatedMonitor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The Curve tab's week strip and chart, the month list. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * The device id without the "0000" prefix that the app's stored deviceId carries; bpId is this
     * id followed by the frame data.
     */
    private static final String DEVICE = "A4C138000001";
    private BackendServer backend;
    /**
     * The token is captured after login and used by upload() and the direct API reads.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        TestBackend.login("13800000007");
        token = "" + SP.get(RuntimeEnvironment.getApplication(), SpContent.userToken, "");
    }

    /** A reading on this day of the current month, at 08:00, as the app stores one from the monitor. */
    private static BloodMeasureResult reading(int day, int systolic) {
        // Only the day, hour and minute are set, so the year and month are the current ones and
        // the seconds and milliseconds are kept from now.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 8);
        c.set(Calendar.MINUTE, 0);
        // The arguments are the time, the systolic value, 80 diastolic, 70 pulse and two further
        // fields; upload() sends the same 80 and 70.
        String data = new SimulatedMonitor.Reading(c.getTimeInMillis(), systolic, 80, 70, 0, 1).data();
        String frame = SimulatedMonitor.frame("83", data);
        BloodMeasureResult r = new BloodMeasureResult("83", frame);
        r.setUserId(String.valueOf(GlobalVariable.ACCOUNT_PID));
        r.setDeviceId("0000" + DEVICE);
        // The start data is the frame without its first eight and last four characters, and
        // upload() reuses it in bpId.
        r.setStartData(frame.substring(8, frame.length() - 4));
        return r;
    }

    /** The readings the chart placed as points. */
    @SuppressWarnings("unchecked")
    private static List<BloodMeasureResult> chartReadings(BloodChartViewByLastDay chart) throws Exception {
        // bloodPoints is private, so reflection reads the points the chart actually placed.
        Field f = BloodChartViewByLastDay.class.getDeclaredField("bloodPoints");
        f.setAccessible(true);
        List<BloodMeasureResult> readings = new java.util.ArrayList<>();
        for (BloodChartViewByLastDay.BloodPoint p : (List<BloodChartViewByLastDay.BloodPoint>) f.get(chart)) readings.add(p.getBloodMeasureResult());
        return readings;
    }

    @Test
    public void curveTabDrawsTheLocalReadingsAndMovesByAWeek() throws Exception {
        MainNewActivity main = TestBackend.open(MainNewActivity.class);
        // The reading is saved after Home is open but before the Curve tab loads, so the tab must
        // read it when it is shown.
        reading(3, 131).save();
        tap(main.getWindow().getDecorView(), "曲线");
        BloodChartViewByLastDay chart = main.findViewById(R.id.bloodChartView);
        TextView month = main.findViewById(R.id.tvTime);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added to match the title's month number.
        waitUntil(() -> month.getText().toString().equals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月"));
        waitUntil(() -> {
            try {
                return chartReadings(chart).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The one point on the chart is the saved reading with systolic 131.
        assertEquals(131, (int) chartReadings(chart).get(0).getSystolicPressure());

        // the 3rd minus 7 days lies in the month before
        tap(main.getWindow().getDecorView(), "前7天");
        Calendar before = Calendar.getInstance();
        before.set(Calendar.DAY_OF_MONTH, 3);
        // The 3rd minus seven days falls from the 24th to the 27th of the month before, and in
        // January it falls in the year before; so the year is taken from the same Calendar.
        before.add(Calendar.DAY_OF_MONTH, -7);
        waitUntil(() -> month.getText().toString().equals(before.get(Calendar.YEAR) + "年" + (before.get(Calendar.MONTH) + 1) + "月"));
    }

    private void upload(int day, int systolic) throws Exception {
        BloodMeasureResult r = reading(day, systolic);
        // The server takes the time to the minute, in the phone's default locale.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(r.getTimeStamp());
        TestBackend.call("api/bpRecord/upload", "[{\"bpId\":\"" + DEVICE + r.getStartData() + "\",\"deviceId\":\"" + DEVICE
                + "\",\"deviceNo\":\"DBP-6294B\",\"ihb\":\"0\",\"diastolic\":\"80\",\"heartRate\":\"70\",\"systolic\":\"" + systolic
                + "\",\"groupId\":\"1\",\"time\":\"" + time + "\"}]", token);
    }

    @Test
    public void monthListFetchesListsAndDeletesAReading() throws Exception {
        // Two records on the 1st and 2nd of the current month, so both fall in the month that the
        // list opens on.
        upload(1, 121);
        upload(2, 122);
        CurveDetailNewActivity list = TestBackend.open(CurveDetailNewActivity.class);
        View decor = list.getWindow().getDecorView();
        waitUntil(() -> shows(decor, "当月统计数据2条"));
        // The delete icon appears only once the list rows are bound, so the wait avoids tapping
        // too early.
        waitUntil(() -> list.findViewById(R.id.iv_curve_detail_delete) != null);
        tap(decor, "删除");
        tap(decor, "确定");
        waitUntil(() -> shows(decor, "当月统计数据1条"));
        String rows = TestBackend.call("api/bpRecord/getDataByTime/" + SP.get(list, SpContent.userId, ""),
                "{\"dateStr\":\"" + new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Calendar.getInstance().getTime()) + "\"}", token);
        // Splitting on "bpId" gives one more piece than the number of rows, so one row gives two
        // pieces and a count of 1.
        assertEquals(1, rows.split("bpId").length - 1);
        // The delete must have gone through the delete API, whose path starts with this prefix.
        assertTrue(backend.requests.stream().anyMatch(p -> p.startsWith("api/bpRecord/delete/")));
    }
}
