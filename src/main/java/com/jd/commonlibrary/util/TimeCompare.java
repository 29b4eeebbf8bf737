/*
 * Static helpers for an Android app. They cover date-string and month-boundary calculations built
 * on SimpleDateFormat and Calendar, and regex format checks for phone numbers, ID numbers and
 * email addresses. They also cover click debouncing, price text sizing, phone masking, dotted
 * version comparison, network and top-activity queries, and an input filter for spaces. The
 * methods are independent, except that isFastClick keeps the last click time in a static field
 * shared by every caller in the process.
 */
package com.jd.commonlibrary.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeCompare {
    /**
     * One timestamp for the whole process, so clicks on different buttons debounce each other;
     * starting at 0 makes the first call return false.
     */
    private static long lastClickTime;
    private final static int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔


    /**
     * Returns 1 when endTime is earlier than startTime, 2 when equal, 3 when later, and 0 when
     * parsing throws, because the exception is swallowed. Only year, month and day are compared,
     * e.g. "2-01-05" against "2-01-04" gives 1.
     */
    public static int timeCompare(String startTime, String endTime) {
        int i = 0;
        String style = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(style);
        Date dt1;
        try {
            dt1 = sdf.parse(startTime);
            Date dt2 = sdf.parse(endTime);
            if (dt2.getTime() < dt1.getTime()) {

                i = 1;

            } else if (dt2.getTime() == dt1.getTime()) {
                i = 2;

            } else if (dt2.getTime() > dt1.getTime()) {
                i = 3;
            }

        } catch (Exception e) {
        }
        return i;

    }


    // 判断手机号码是否合理
    public static boolean isTelPhoneNumber(String TelPhoneNumber) {
        // Null or any length other than 11 returns false before the pattern is compiled; otherwise
        // the whole string must start with 1 and match the pattern.
        if (TelPhoneNumber != null && TelPhoneNumber.length() == 11) {
            Pattern p =null;
            Matcher m = null;
            boolean b=false;
            p=Pattern.compile("^1[1|2|3|4|5|6|7|8|9][0-9]\\d{8}$"); //验证手机号
            m = p.matcher(TelPhoneNumber);
            b = m.matches();
            return b;

        } else {
            return false;
        }
    }

    // 判断身份证号是否合理
    public static boolean isLegalId(String id) {
        // Accepts 15 digits, or 17 digits plus a digit or X; uppercasing first lets a trailing
        // lowercase x pass. Only the shape is checked, and a null id throws NullPointerException.
        if (id.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)"))
            return true;
        return false;
    }

    // 验证邮箱
    public static boolean isValidEmail(String email)
    {
        return Pattern.matches("^[\\w.-]+@([\\w-]+\\.)+[A-Za-z]{2,4}$", email);
    }

    /**
     * 判断是否是快速点击
     */
    public static boolean isFastClick() {
        // With clicks at 5000 and 5800 ms the second returns true; the time is stored even for
        // fast clicks, so taps 900 ms apart keep returning true.
        long time = System.currentTimeMillis();
        boolean isFast = time - lastClickTime < FAST_CLICK_DELAY_TIME;  //同一按钮的快速点击
        lastClickTime = time;
        return isFast;
    }

    //价格字号处理变小算法
    public static SpannableString changTVsize(String string) {
        // Text from the first dot to the end is drawn at 60% size, so "12.50" shows ".50" smaller;
        // text without a dot is returned unstyled.
        SpannableString ss = new SpannableString(string);
        if (string.contains(".")) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
            ss.setSpan(sizeSpan, string.indexOf("."), string.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }





    //获取栈顶的activity
    public static String getTopActivity(Context context)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most one task is requested; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        return runningTaskInfos.get(0).topActivity.getClassName();
    }

    //手机号加****
    public static String changPhoneNumber(String number ){
        // Keeps characters 0–2 and 7–10 and replaces 3–6 with four asterisks, so "13812345678"
        // becomes "138****5678". Characters past index 10 are dropped, and inputs of 10 or fewer
        // characters return "".
        StringBuffer phoneNumber = new StringBuffer();
        if(number.length() > 10)
        {
        StringBuffer stringBuffer= phoneNumber.append(number.substring(0,3));
        String phone4=number.substring(3,7);
        stringBuffer.append(phone4.replace(phone4,"****"));
        phoneNumber.append(number.substring(7,11));
        return phoneNumber.toString();
}
        else
        {
            return "";
        }
    }


    /**
     * @description: (版本号比较)*
     */

    public static int compareVersion(String version1, String version2)
            throws Exception {
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        //一位的版本段前补0
       String[] a1 =version1.split("\\.");
        for(int i = 0;i < a1.length;i++){
            String temp = a1[i];
            if(temp.length()==1){
                a1[i]="0"+a1[i];
            }
        }
        String[] a2 = version2.split("\\.");
        for(int i = 0;i < a2.length;i++){
            String temp = a2[i];
            if(temp.length() == 1){
                a2[i]="0"+a2[i];
            }
        }

        int count = Math.min(a1.length, a2.length);
        int result = 0;
        for (int i = 0; i < count; i++) {
            // A longer segment counts as larger before any lexical comparison. Only the sign of
            // the result is meaningful, since it is a length or compareTo difference.
            int d1 = a1[i].length()-a2[i].length();
            if (d1 != 0) {
                result = d1;
                break;
            }
            int d2 = a1[i].compareTo(a2[i]);
            if (d2 != 0) {
                result = d2;
                break;
            }
        }

        // When every shared segment is equal, the version with more segments is larger, e.g.
        // "1.2.1" against "1.2" returns 1.
        if (result == 0) {
            if (a1.length == a2.length) {
                return 0;
            } else if (a1.length > a2.length) {
                return a1.length - a2.length;
            } else {
                return a1.length - a2.length;
            }
        } else {
            return result;
        }
    }

    /**
     * 判断网络是否可用
     */
    public static Boolean getNetworkConnection(Context context){
      ConnectivityManager connectivityManager =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null){
            return false;
        }else {
            NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Returns true only for an available active network of type WIFI or MOBILE; any other
            // type returns false.
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()){
                if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)//WIFI
                    return true;
                else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)//MOBILE  2G 4G
                    return true;
            }
        }
        return false;
    }






    //返回毫秒值,精确到毫秒 (该月的最小值)
    public static long getMinTimestampOfMonth(int year, int month) {
        Calendar calendar=Calendar.getInstance();
        //1- 获取该月的 1 号0点零分零秒零毫秒
        calendar.set(year, month-1, 1, 0, 0, 0);
        // Calendar months are 0-based, hence month-1. The six-argument set leaves the millisecond
        // from getInstance, so it is zeroed here; the device default time zone applies.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    //返回毫秒值,精确到毫秒 (该月的最大值)
    public static long getMaxTimestampOfMonth(int year, int month) {
        Calendar calendar=Calendar.getInstance();
        //2- 获取该月最大天数
        calendar.set(year, month-1, 1);
        // Gives 28 to 31, depending on the month and, for February, the year.
        int maxdays = calendar.getActualMaximum(Calendar.DATE);
        //3- 获取该月的最大天数 23点59分59秒999毫秒
        calendar.set(year, month-1, maxdays, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();}

    /**
     * <p>禁止输入空格键</p>
     * <p>InputFilter是属性过滤器</p>
     * 使用示例，emd1为EditText：
     *   InputFilter[] filters = {new SpaceFilter()};
     *   emd1.setFilters(filters);
     */
    public static class  SpaceFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Drops input only when the inserted text is exactly one space; pasted text such as "a
            // b" still passes, and returning null keeps the input unchanged.
            if (source.equals(" ")) return "";
            return null;
        }
    }

}
