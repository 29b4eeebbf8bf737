/*
 * Saves three glucose readings on one day and checks how the statistics map bands them into high,
 * normal and low. It checks the day's totals and also the entry for each meal time. The readings
 * are built so that the same kind of value falls in different bands depending on its meal time.
 * The helper finds the entry for one meal time in the map's list.
 */
package com.ralterix.thermometer;

import static org.junit.Assert.assertEquals;

import com.ralterix.thermometer.glucose.cache.GlucoseMeasureResult;
import com.ralterix.thermometer.glucose.cache.MeasureTime;
import com.ralterix.thermometer.glucose.cache.SqlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** The glucose statistics, each reading banded by the limits of its meal time. */
@RunWith(RobolectricTestRunner.class)
public class GlucoseStatisticsTest {

    /**
     * Returns the list entry whose measureTime equals the given meal time's tag. If no entry
     * matches, it throws an AssertionError naming the meal time, so a missing entry fails the test
     * with that name rather than with a null value.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> entry(Map<String, Object> stats, MeasureTime time) {
        for (Map<String, Object> m : (List<Map<String, Object>>) stats.get("list")) {
            // The tag is boxed as an Integer because map values compare with equals, and an
            // Integer only equals another Integer.
            if (Integer.valueOf(time.getTag()).equals(m.get("measureTime"))) return m;
        }
        throw new AssertionError("no entry for " + time);
    }

    @Test
    public void readingsAreBandedByTheirMealTime() throws Exception {
        TestBackend.fresh();
        // All three readings are saved on this date, and the same date is passed as both ends of
        // the query range.
        Date day = new Date();
        // mg/dL, shown in mmol/L: 126 -> 7.0 before breakfast is high (limits 3.9-6.1, max 7.0);
        // 130 -> 7.2 after breakfast is normal (limits 3.9-7.8, max 11.1)
        new GlucoseMeasureResult(day, 1, 126, MeasureTime.BEFORE_BREAKFAST.getTag()).save();
        new GlucoseMeasureResult(day, 1, 130, MeasureTime.AFTER_BREAKFAST.getTag()).save();
        // By the same conversion, 50 mg/dL is about 2.8 mmol/L, which the test expects to be
        // counted as low.
        new GlucoseMeasureResult(day, 1, 50, MeasureTime.AFTER_LUNCH.getTag()).save();
        Map<String, Object> stats = SqlUtils.getAbstractMap(day, day);
        // Across all meal times, each of the three bands holds exactly one reading.
        assertEquals(3, stats.get("allCount"));
        assertEquals(1, stats.get("high"));
        assertEquals(1, stats.get("normal"));
        assertEquals(1, stats.get("low"));
        assertEquals(1, entry(stats, MeasureTime.BEFORE_BREAKFAST).get("high"));
        assertEquals(1, entry(stats, MeasureTime.AFTER_BREAKFAST).get("normal"));
        // The after-breakfast 7.2 is above the before-breakfast upper limit of 6.1, yet it must
        // not count as high, because each reading is judged only by its own meal time's limits.
        assertEquals(0, entry(stats, MeasureTime.AFTER_BREAKFAST).get("high"));
        assertEquals(1, entry(stats, MeasureTime.AFTER_LUNCH).get("low"));
    }
}
