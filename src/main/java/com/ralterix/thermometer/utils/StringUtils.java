/*
 * Small static helpers: a null-or-empty string test, the whole-day difference between two
 * yyyy-MM-dd strings, and an inclusive list of consecutive integers.
 */
package com.ralterix.thermometer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class StringUtils {

    public static boolean isEmpty(String data) {
        return (null == data || data.length() == 0);
    }

    // 两个 yyyy-MM-dd 日期相差的天数（dateEnd - dateBegin），解析失败返回 0
    public static int Date(String dateEnd, String dateBegin) {
        int dateSpace = 0;
        try {
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
            // UTC keeps daylight-saving shifts out, so each day is exactly 86,400,000 ms. Integer
            // division then gives whole days, and a begin date one day after the end date gives
            // -1.
            myFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateEnd1 = myFmt.parse(dateEnd);
            Date dateBegin1 = myFmt.parse(dateBegin);
            long dateSpaceCount = (dateEnd1.getTime() - dateBegin1.getTime()) / (1000 * 60 * 60 * 24);
            dateSpace = (int) dateSpaceCount;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return dateSpace;

    }

    /**
     * Both bounds are included, so (3, 5) gives [3, 4, 5]. When begin is greater than end the list
     * is empty.
     */
    public static List<Integer> getNumList(int begin, int end) {
        List<Integer> nums = new ArrayList<>();
        for (int i = begin; i <= end; i++) {
            nums.add(i);
        }
        return nums;
    }

}
