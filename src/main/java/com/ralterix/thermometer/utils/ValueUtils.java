package com.ralterix.thermometer.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ValueUtils {


    /**
     * @param num   the number you want to format
     * @param digit the remain digit you want
     * @return the formatted number string with the given digits
     */
    public static String getDoubleValueString(double num, int digit) {
        // Uses a point as the decimal mark and half-up rounding, so digit 2 turns 0.125 into "0.13".
        String formatStr = "%." + digit + "f";
        return String.format(Locale.US, formatStr, num);
    }

    /**
     * @param value the value need to format
     * @return the final number with 1 digit
     */
    public static String getM1(double value) {
        // At least one integer digit and exactly one decimal, in the default locale; DecimalFormat
        // rounds half-even.
        DecimalFormat decimalFormat = new DecimalFormat("######0.0");
        return decimalFormat.format(value);
    }

    /**
     * @param value the value need to format
     * @return the final number with 0 digit
     */
    public static String getM0(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("######0");
        return decimalFormat.format(value);
    }

    /**
     * @param value
     * @return results with two decimals places in the right of number
     */
    public static double m2(double value) {
        // Half-even rounding: 0.125 becomes 0.12, unlike getDoubleValueString's "0.13".
        String pattern = "######0.00";
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        String str = df.format(value);
        return Double.parseDouble(str);
    }

    public static String showM2(double value) {
        DecimalFormat formate = new DecimalFormat("######0.00");
        return formate.format(value);
    }

    public static String showM0(double value) {
        DecimalFormat formate = new DecimalFormat("######0");
        return formate.format(value);
    }

    public static String showM1(double value) {
        DecimalFormat formate = new DecimalFormat("######0.0");
        return formate.format(value);
    }

}
