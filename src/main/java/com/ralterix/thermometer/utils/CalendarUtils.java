/*
 * Static date helpers built on Calendar and SimpleDateFormat in the device's default zone and
 * locale. They cover month length, day-of-week lookup, the first weekday of a month and the last
 * day of a month. Months passed in are 1-based and converted to Calendar's 0-based months.
 */
package com.ralterix.thermometer.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期操作
 */

public class CalendarUtils {
    //获取本月共有几天
    public static int getCurrentMonthDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll, unlike add, never changes the month, so stepping back from day 1 wraps to the
        // month's last day, for example 31 in March.
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 得到某年的某月的天数且这个月的最后一天是几号
     */

    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // DATE is set to 1 before rolling, so today's day of month can't spill into the next month
        // when the target month is shorter.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 根据指定日期获取星期几
     * @param curtime
     * @return -1 指定日期有问题
     */
    public static String getDayOfWeekByDate(String curtime) {
        // "-1" is returned when parsing fails. Otherwise "E" yields the short weekday name in the
        // default locale.
        String dayofweek = "-1";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(curtime);
            SimpleDateFormat sdf2 = new SimpleDateFormat("E");
            dayofweek = sdf2.format(date);
        } catch (Exception e) {
            System.out.println("错误!");
        }
        return dayofweek;
    }

    /**
     * 根据日期获取这天是星期几
     *
     * @throws ParseException
     */

    public static int getWeek(int day, int month, int year) throws ParseException {
        // Returns Calendar's DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday. Unparseable input
        // throws ParseException.
        String date = day + " " + month + " " + year;
        SimpleDateFormat format = new SimpleDateFormat("dd MM yyyy");
        Date d = format.parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int index = calendar.get(Calendar.DAY_OF_WEEK);
        return index;
    }

    /**
     * 获取这个月的第一天是星期几
     */

    public static int getFirstDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Starting from the epoch rather than now keeps the time-of-day fields fixed, so only
        // year, month and day vary.
        cal.setTimeInMillis(0);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);//设置为这个月的第一天
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Prints the date `day` days from now; the returned value is always 1 whatever the input.
     */
    public static int getDay(int day) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, day);
        Date nextDate = cal.getTime();
        DateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        System.out.println(format.format(nextDate));
        return 1;
    }


    /**
     * 取月得最后一天
     */
    public static Calendar getMonthLastDay(Calendar currentDate) {
        // The clone leaves the caller's Calendar untouched. From January 31, adding a month clamps
        // to the end of February, setting day 1 gives February 1, and subtracting a day lands on
        // January 31.
        Calendar lastDate = (Calendar) currentDate.clone();
        lastDate.add(Calendar.MONTH, 1);// 加一个月
        lastDate.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        lastDate.add(Calendar.DATE, -1);// 日期倒数一天,既得到本月最后一天
        return lastDate;
    }


}
