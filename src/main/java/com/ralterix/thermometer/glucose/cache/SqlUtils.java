/*
 * Computes glucose statistics and chart series for a date range by running raw SQL on the
 * glucosemeasureresult table through LitePal's DataSupport, and deletes records by id.
 * getAbstractMap collects overall max, min, average and count, range-bucket counts for two groups
 * of measuretime tags, and one row per MeasureTime value; getRangeSql and getBoundarySql build the
 * bucket columns it and its per-tag queries share. getTrendMap returns one chart line per
 * MeasureTime from per-day rows, while getTrendMap2 walks the range day by day, using
 * differentDays for the day count and getAverage for three daily averages. Every result is a
 * String-keyed map for the caller to read.
 */
package com.ralterix.thermometer.glucose.cache;

import android.database.Cursor;

import com.google.gson.Gson;
import com.ralterix.thermometer.GlobalVariable;
import com.ralterix.thermometer.utils.LoggerUtils;
import com.ralterix.thermometer.utils.common.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class SqlUtils {
    public static Map<String, Object> getAbstractMap(Date startTime, Date endTime) {
        Map<String, Object> map = new HashMap<>();
        // The bound is endTime plus 86400000 ms (24 hours), exclusive, so when endTime is a
        // midnight the whole of that day is included: endTime at 00:00 gives rows up to, but not
        // including, 00:00 the next day. The leading space lets it follow "where" or "and"
        // directly.
        String whereString = " createdate>=" + startTime.getTime() + " and createdate<" + (endTime.getTime() + 86400000);
        //测量平均值
        String average = "SELECT  MAX( VALUE ) AS maxValue,  MIN( VALUE ) AS minValue,  sum( VALUE ) / count( * ) AS average,  count( * ) AS allCount  FROM  glucosemeasureresult where" + whereString;
        LogUtil.i("SqlUtils", average);
        // An aggregate query without GROUP BY yields exactly one row, so this loop runs once; with
        // no matching rows count is 0 and MAX, MIN and the sum are NULL.
        Cursor cursor = DataSupport.findBySQL(average);
        while (cursor.moveToNext()) {
            map.put("maxValue", cursor.getDouble(cursor.getColumnIndex("maxValue")));
            map.put("minValue", cursor.getDouble(cursor.getColumnIndex("minValue")));
            map.put("average", cursor.getDouble(cursor.getColumnIndex("average")));
            map.put("allCount", cursor.getInt(cursor.getColumnIndex("allCount")));
        }
        cursor.close();

        //饭前统计
        String beforeString = "SELECT  " + getRangeSql(GlucoseCacheUtils.getBeforeLowerLimit(), GlucoseCacheUtils.getBeforeUpperLimit(), GlucoseCacheUtils.getBeforeMax());
        beforeString += ("FROM    glucosemeasureresult    WHERE measuretime in(1,3,5,7) and ");
        beforeString += whereString;
        LogUtil.i("SqlUtils", beforeString);
        cursor = DataSupport.findBySQL(beforeString);
        while (cursor.moveToNext()) {
            map.put("veryHigh", cursor.getInt(cursor.getColumnIndex("veryHigh")));
            map.put("high", cursor.getInt(cursor.getColumnIndex("high")));
            map.put("normal", cursor.getInt(cursor.getColumnIndex("normal")));
            map.put("low", cursor.getInt(cursor.getColumnIndex("low")));
        }
        cursor.close();

        //饭后统计
        String afterString = "SELECT  " + getRangeSql(GlucoseCacheUtils.getAfterLowerLimit(), GlucoseCacheUtils.getAfterUpperLimit(), GlucoseCacheUtils.getAfterMax());
        // The "and" has no trailing space, but whereString starts with one, so the SQL stays
        // valid.
        afterString += ("FROM    glucosemeasureresult    WHERE measuretime in(2,4,6) and");
        afterString += whereString;
        LogUtil.i("SqlUtils", afterString);
        cursor = DataSupport.findBySQL(afterString);
        while (cursor.moveToNext()) {
            //分饭前饭后进行处理
            map.put("veryHigh", (int) map.get("veryHigh") + cursor.getInt(cursor.getColumnIndex("veryHigh")));
            map.put("high", (int) map.get("high") + cursor.getInt(cursor.getColumnIndex("high")));
            map.put("normal", (int) map.get("normal") + cursor.getInt(cursor.getColumnIndex("normal")));
            map.put("low", (int) map.get("low") + cursor.getInt(cursor.getColumnIndex("low")));
        }
        cursor.close();

        List<Map<String, Object>> maps = new ArrayList<>();
        // One query per MeasureTime value. Its tag is bound to the ? placeholder, and rangeType 1
        // picks the before limits while any other rangeType picks the after limits. Each timeMap
        // is added to the list in enum order, one per value.
        for (MeasureTime measureTime : MeasureTime.values()) {
            String sqlString = "SELECT";
            //支持判断饭前饭后被替换掉
            String bloodString = "    sum( VALUE ) / count( * ) AS average,    count( * ) AS allCount,  %FEAT%    FROM    glucosemeasureresult   WHERE    measuretime =? and";
            if (measureTime.getRangeType() == 1) {
                bloodString = bloodString.replace("%FEAT%", getRangeSql(GlucoseCacheUtils.getBeforeLowerLimit(), GlucoseCacheUtils.getBeforeUpperLimit(), GlucoseCacheUtils.getBeforeMax()));
            } else {
                bloodString = bloodString.replace("%FEAT%", getRangeSql(GlucoseCacheUtils.getAfterLowerLimit(), GlucoseCacheUtils.getAfterUpperLimit(), GlucoseCacheUtils.getAfterMax()));
            }
            sqlString += bloodString;
            cursor = DataSupport.findBySQL(sqlString + whereString, String.valueOf(measureTime.getTag()));
            Map<String, Object> timeMap = new HashMap<>();
            while (cursor.moveToNext()) {
                timeMap.put("measureTime", measureTime.getTag());
                timeMap.put("average", cursor.getDouble(cursor.getColumnIndex("average")));
                timeMap.put("allCount", cursor.getInt(cursor.getColumnIndex("allCount")));

                timeMap.put("veryHigh", cursor.getInt(cursor.getColumnIndex("veryHigh")));
                timeMap.put("high", cursor.getInt(cursor.getColumnIndex("high")));
                timeMap.put("normal", cursor.getInt(cursor.getColumnIndex("normal")));
                timeMap.put("low", cursor.getInt(cursor.getColumnIndex("low")));
            }
            cursor.close();
            maps.add(timeMap);
        }
        map.put("list", maps);
        LoggerUtils.json("数据库查询", map);
        return map;
    }

    /**
     * Returns four SUM(CASE …) columns: veryHigh when the value is above the top limit, high when
     * it is above upperLimit and at most the top limit, normal when it lies within
     * lowerLimit..upperLimit inclusive, and low when it is below lowerLimit. The tokens are
     * placeholders filled by replaceAll.
     */
    private static String getRangeSql(double lowerLimit, double upperLimit, double upLimit) {
        String range = "  sum( CASE WHEN ( VALUE > max  ) THEN 1 ELSE 0 END ) AS veryHigh," +
                "  sum( CASE WHEN ( VALUE > upperLimit AND VALUE <= max ) THEN 1 ELSE 0 END ) AS high," +
                "  sum( CASE WHEN ( VALUE >= lowerLimit AND VALUE <= upperLimit ) THEN 1 ELSE 0 END ) AS normal," +
                "  sum( CASE WHEN ( VALUE <lowerLimit ) THEN 1 ELSE 0 END ) AS low ";
        // Values and limits get the same transformation, so both sides are compared at the same
        // scale and precision. With unit 1, a stored 126 becomes ROUND(126/18.00,1) = 7.0, and a
        // limit of 126.0 becomes 7.0 too, so that reading counts as normal when it is the upper
        // limit.
        if (GlucoseGlobalVariable.NOW_GLUCOSE_UNIT == 1) {
            // replaceAll makes a single pass, so the VALUE inside the replacement text is not
            // replaced again.
            range = range.replaceAll("VALUE", "ROUND( VALUE /18.00, 1 )");
        } else {
            range = range.replaceAll("VALUE", "ROUND( VALUE , 0 )");
        }
        //替换限制条件
        range = range.replaceAll("lowerLimit", getBoundarySql(lowerLimit));
        range = range.replaceAll("upperLimit", getBoundarySql(upperLimit));
        range = range.replaceAll("max", getBoundarySql(upLimit));
        return range;
    }

    /**
     * Embeds the limit's Java decimal text in a ROUND expression that matches the value
     * transformation in getRangeSql. For example, 180.0 with unit 1 becomes "ROUND( 180.0/18.00, 1
     * )", which SQLite evaluates to 10.0.
     */
    private static String getBoundarySql(double value) {
        String s = "";
        if (GlucoseGlobalVariable.NOW_GLUCOSE_UNIT == 1) {
            s = "ROUND( " + value + "/" + "18.00, 1 )";
        } else {
            s = "ROUND( " + value + " , 0 )";
        }
        return s;
    }

    /**
     * 趋势图表中的数据请求
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static Map<String, Object> getTrendMap(Date startTime, Date endTime) {
        String whereString = " createdate>=" + startTime.getTime() + " and createdate<" + (endTime.getTime() + 86400000);
        Map<String, Object> map = new HashMap<>();
        //开始时间，用于提供给图表使用
        map.put("startTime", startTime.getTime());
        // This before-group query is reused for the after group by swapping the tag list with a
        // plain-text replace, so the literal "(1,3,5,7)" must match exactly.
        String afterOrBefore = "SELECT  sum( VALUE ) / count( * ) AS average FROM  glucosemeasureresult where measuretime in(1,3,5,7) and";
        afterOrBefore += whereString;
        //饭前
        Cursor cursor = DataSupport.findBySQL(afterOrBefore);
        while (cursor.moveToNext()) {
            map.put("beforeAverage", cursor.getDouble(cursor.getColumnIndex("average")));
        }
        cursor.close();
        //饭后
        afterOrBefore = afterOrBefore.replace("(1,3,5,7)", "(2,4,6)");
        cursor = DataSupport.findBySQL(afterOrBefore);
        while (cursor.moveToNext()) {
            map.put("afterAverage", cursor.getDouble(cursor.getColumnIndex("average")));
        }
        cursor.close();

        // The inner query sorts one tag's rows by time and labels each with its local-time
        // calendar day. The outer GROUP BY keeps one row per day; which row's VALUE and createdate
        // survive is left to SQLite. TTTTTT is a placeholder for the range filter.
        String perDay = "SELECT  *  FROM  ( SELECT  strftime ( '%Y-%m-%d', datetime ( createdate / 1000, 'unixepoch', 'localtime' ) ) AS date," +
                "   VALUE  " +
                ",  createdate  FROM  glucosemeasureresult  WHERE  measuretime = ? and " +
                "TTTTTT ORDER BY  createdate ASC   ) AS DATA  GROUP BY DATA.date ";
        perDay = perDay.replace("TTTTTT", whereString);

        List<GlucoseChartLineBean> glucoseChartLineBeen = new ArrayList<>();
        // The axis range starts at 2..15 and only widens to fit values outside it, so minValue
        // never exceeds 2 and maxValue is never below 15.
        double maxValue = 15;
        double minValue = 2;
        for (MeasureTime measureTime : MeasureTime.values()) {

            GlucoseChartLineBean lineBean = new GlucoseChartLineBean(MeasureTime.getChartColorByTag(measureTime.getTag()));
            lineBean.setTag(measureTime.getTag());
            List<GlucoseChartLineBean.GlucoseChartPointBean> pointBeen = new ArrayList<>();
            cursor = DataSupport.findBySQL(perDay, String.valueOf(measureTime.getTag()));
            while (cursor.moveToNext()) {
                GlucoseChartLineBean.GlucoseChartPointBean chartPointBean = new GlucoseChartLineBean.GlucoseChartPointBean();
                chartPointBean.setCreateDate(cursor.getLong(cursor.getColumnIndex("createdate")));
                double value = cursor.getDouble(cursor.getColumnIndex("VALUE"));
                chartPointBean.setValue(value);
                chartPointBean.setDate(cursor.getString(cursor.getColumnIndex("date")));
                pointBeen.add(chartPointBean);
                if (value > maxValue) {
                    maxValue = value;
                }
                if (value < minValue) {
                    minValue = value;
                }
            }
            cursor.close();
            lineBean.setPointBeans(pointBeen);
            glucoseChartLineBeen.add(lineBean);
        }
        map.put("maxValue", maxValue);
        map.put("minValue", minValue);
        map.put("lines", glucoseChartLineBeen);
        LoggerUtils.json("SqlUtils", map);
        return map;
    }

    public static Map<String, Object> getTrendMap2(Date startTime, Date endTime) {
        Map<String, Object> map = new HashMap<>();
        //开始时间，用于提供给图表使用
        map.put("startTime", startTime.getTime() / 1000 * 1000);
        // differentDays gives the gap in calendar days, so adding 1 counts both ends: the same
        // start and end day gives one iteration.
        int differentDays = differentDays(startTime, endTime) + 1;

        List<GlucoseChartLineBean> glucoseChartLineBeen = new ArrayList<>();
        GlucoseChartLineBean redLine = new GlucoseChartLineBean("#ff0000");
        GlucoseChartLineBean blueLine = new GlucoseChartLineBean("#f39700");
        GlucoseChartLineBean greenLine = new GlucoseChartLineBean("#8fc31f");
        // The lines are added in a fixed order: tag 1 first, tags 3 and 5 second, and tags 2, 4, 6
        // and 7 third.
        glucoseChartLineBeen.add(redLine);
        glucoseChartLineBeen.add(blueLine);
        glucoseChartLineBeen.add(greenLine);
        for (int i = 0; i < differentDays; i++) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(startTime.getTime());
            instance.add(Calendar.DATE, i);
            // Each day window runs from startTime shifted by i calendar days to one calendar day
            // later, end exclusive, both truncated to whole seconds.
            long dayStartTime = instance.getTimeInMillis() / 1000 * 1000;
            instance.add(Calendar.DATE, 1);
            long dayEndTime = instance.getTimeInMillis() / 1000 * 1000;
            //------------------------------   计算某天的空腹平均值  ---------------------------------
            double emptyAverage = getAverage(dayStartTime, dayEndTime, "(1)");
            // An average of exactly 0 is treated as no data, so that day gets no point on the
            // line.
            if (emptyAverage != 0) {
                GlucoseChartLineBean.GlucoseChartPointBean pointBean = new GlucoseChartLineBean.GlucoseChartPointBean();
                pointBean.setValue(emptyAverage);
                pointBean.setCreateDate(dayStartTime);
                redLine.getPointBeans().add(pointBean);
            }
            //------------------------------   计算某天的饭前平均值   ---------------------------------
            double beforeDinnerAverage = getAverage(dayStartTime, dayEndTime, "(3,5)");
            if (beforeDinnerAverage != 0) {
                GlucoseChartLineBean.GlucoseChartPointBean pointBean = new GlucoseChartLineBean.GlucoseChartPointBean();
                pointBean.setValue(beforeDinnerAverage);
                pointBean.setCreateDate(dayStartTime);
                blueLine.getPointBeans().add(pointBean);
            }
            //------------------------------   计算某天的饭后平均值  ---------------------------------
            double afterDinnerAverage = getAverage(dayStartTime, dayEndTime, "(2,4,6,7)");
            LogUtil.i("平均值" + afterDinnerAverage);
            if (afterDinnerAverage != 0) {
                GlucoseChartLineBean.GlucoseChartPointBean pointBean = new GlucoseChartLineBean.GlucoseChartPointBean();
                pointBean.setValue(afterDinnerAverage);
                pointBean.setCreateDate(dayStartTime);
                greenLine.getPointBeans().add(pointBean);
            }
        }
        // The axis bounds and the two averages are constants here, not computed from the data.
        map.put("maxValue", 600.0);
        map.put("minValue", 9.0);
        map.put("lines", glucoseChartLineBeen);
        map.put("afterAverage", 0.0);
        map.put("beforeAverage", 0.0);
        LogUtil.i("列表数据", new Gson().toJson(glucoseChartLineBeen));
        return map;
    }

    /**
     * Averages VALUE over [startTime, endTime) for the given tag list, restricted to the user id
     * in GlobalVariable.ACCOUNT_PID. measureTime must be a parenthesised list such as "(3,5)",
     * because it is spliced directly after "in". The result stays 0 only if the cursor has no row.
     */
    private static double getAverage(long startTime, long endTime, String measureTime) {
        String whereString = " createdate>=" + startTime + " and createdate<" + endTime;
        double average = 0;
        String sql = "SELECT\n" +
                "\tAVG( VALUE ) AS average \n" +
                "FROM\n" +
                "\tglucosemeasureresult \n" +
                "WHERE\n" +
                "\tmeasuretime in MEASURETIME_TAG and" + whereString + " and userid =" + GlobalVariable.ACCOUNT_PID;
        sql = sql.replaceAll("MEASURETIME_TAG", measureTime);
        Cursor cursor = DataSupport.findBySQL(sql);
        while (cursor.moveToNext()) {
            average = cursor.getDouble(cursor.getColumnIndex("average"));
        }
        cursor.close();
        return average;
    }

    public static void delData(String ids) {
        // ids is spliced into the in-list as written, so a comma-separated string such as "3,7,9"
        // deletes the rows with those three ids.
        DataSupport.deleteAll(GlucoseMeasureResult.class, "id in (" + ids + ")");
    }

    /**
     * Uses the default time zone of Calendar.getInstance(), so the result is local midnight of the
     * given date.
     */
    public static long getBeginOfDay(Date startTime) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(startTime.getTime());

        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    /**
     * Returns the last millisecond of the local day (23:59:59.999), the inclusive end matching
     * getBeginOfDay.
     */
    public static long getEndOfDay(Date endTime) {
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(endTime.getTime());
        instance2.set(Calendar.HOUR_OF_DAY, 23);
        instance2.set(Calendar.MINUTE, 59);
        instance2.set(Calendar.SECOND, 59);
        instance2.set(Calendar.MILLISECOND, 999);
        return instance2.getTimeInMillis();
    }

    /**
     * 求两个日期之间的相隔天数
     *
     * @param date1 日期1
     * @param date2 日期2
     * @return 相隔天数
     */
    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) //不同年
        {
            int timeDistance = 0;
            // Adds the full length of each year from year1 up to, but not including, year2, using
            // the Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) //闰年
                {
                    timeDistance += 366;
                } else //不是闰年
                {
                    timeDistance += 365;
                }
            }
            // For example, from day 365 of a non-leap year to day 1 of the next year: 365 + (1 -
            // 365) = 1.
            return timeDistance + (day2 - day1);
        } else //同一年
        {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            // Within one year this is negative when date2 falls before date1.
            return day2 - day1;
        }
    }
}
