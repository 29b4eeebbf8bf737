/*
 * Uses the same frame layout, type codes and time helpers as BloodCmd, with a parser that keeps no
 * leftover input. getBloodCmdByString takes the span from the first START to the last END. It
 * requires the length byte to equal that span's byte count exactly and verifies the checksum, and
 * only then fills in type and data. Every failure returns type FF, so callers must check the type
 * before using the data.
 */
package com.ralterix.thermometer.blood.cmd;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.ralterix.thermometer.AnewActivity.old.Cfun;
import com.ralterix.thermometer.utils.common.LogUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BloodCmd2 {


    /**
     * Request codes 01 to 0F. The reply codes below are these plus 0x80 and share their labels.
     */
    public static final String SEND_CMD_TYPE_01 = "01";
    public static final String SEND_CMD_TYPE_02 = "02";
    public static final String SEND_CMD_TYPE_03 = "03";
    public static final String SEND_CMD_TYPE_04 = "04";
    public static final String SEND_CMD_TYPE_05 = "05";
    public static final String SEND_CMD_TYPE_06 = "06";
    public static final String SEND_CMD_TYPE_07 = "07";
    public static final String SEND_CMD_TYPE_08 = "08";
    public static final String SEND_CMD_TYPE_09 = "09";
    public static final String SEND_CMD_TYPE_0A = "0A";
    public static final String SEND_CMD_TYPE_0B = "0B";
    public static final String SEND_CMD_TYPE_0C = "0C";
    public static final String SEND_CMD_TYPE_0D = "0D";
    public static final String SEND_CMD_TYPE_0E = "0E";
    public static final String SEND_CMD_TYPE_0F = "0F";

    public static final String GET_CMD_TYPE_81 = "81";
    public static final String GET_CMD_TYPE_82 = "82";
    public static final String GET_CMD_TYPE_83 = "83";
    public static final String GET_CMD_TYPE_84 = "84";
    public static final String GET_CMD_TYPE_85 = "85";
    public static final String GET_CMD_TYPE_86 = "86";
    public static final String GET_CMD_TYPE_87 = "87";
    public static final String GET_CMD_TYPE_88 = "88";
    public static final String GET_CMD_TYPE_89 = "89";
    public static final String GET_CMD_TYPE_8A = "8A";
    public static final String GET_CMD_TYPE_8B = "8B";
    public static final String GET_CMD_TYPE_8C = "8C";
    public static final String GET_CMD_TYPE_8D = "8D";
    public static final String GET_CMD_TYPE_8E = "8E";
    public static final String GET_CMD_TYPE_8F = "8F";


    /**
     * 00 marks a six-character pressure string. FF is the result of every failed parse.
     */
    public static final String CMD_TYPE_PRESSURE = "00";
    public static final String CMD_TYPE_UN_KNOW = "FF";


    /**
     * mFormat reads the ten-digit decimal time string, and mFormat2 formats it for output.
     */
    private static final DateFormat mFormat = new SimpleDateFormat("yyMMddHHmm", Locale.getDefault());
    private static final DateFormat mFormat2 = new SimpleDateFormat("yy/MM/dd HH:mm", Locale.getDefault());


    /**
     * START is 8 hex characters and END is 4. The parser's fixed offsets 10, 12 and 14 and the
     * trailing 6 depend on these lengths.
     */
    private static String START = "FAAAAAAF";
    private static String END = "F55F";

    /**
     * There is no field for leftover input, so anything after the parsed span is dropped.
     */
    private String cmdType;
    private String data = "";


    /**
     * Expects uppercase codes, as the parser stores them. Any other value gets the unknown label,
     * and a null value throws NullPointerException.
     */
    public static String getStringByCmdType(String cmdType) {
        String result;
        switch (cmdType) {
            case SEND_CMD_TYPE_01:
            case GET_CMD_TYPE_81:
                result = "开始测量";
                break;
            case SEND_CMD_TYPE_02:
            case GET_CMD_TYPE_82:
                result = "结束测量";
                break;
            case SEND_CMD_TYPE_03:
            case GET_CMD_TYPE_83:
                result = "测量结果";
                break;
            case SEND_CMD_TYPE_04:
            case GET_CMD_TYPE_84:
                result = "时间同步";
                break;
            case SEND_CMD_TYPE_05:
            case GET_CMD_TYPE_85:
                result = "单位切换到mmhg";
                break;
            case SEND_CMD_TYPE_06:
            case GET_CMD_TYPE_86:
                result = "单位切换kPa";
                break;
            case SEND_CMD_TYPE_07:
            case GET_CMD_TYPE_87:
                result = "语音播报开启";
                break;
            case SEND_CMD_TYPE_08:
            case GET_CMD_TYPE_88:
                result = "语音播报关闭";
                break;
            case SEND_CMD_TYPE_09:
            case GET_CMD_TYPE_89:
                result = "设置记忆组";
                break;
            case SEND_CMD_TYPE_0A:
            case GET_CMD_TYPE_8A:
                result = "开始读取";
                break;
            case SEND_CMD_TYPE_0B:
            case GET_CMD_TYPE_8B:
                result = "结束读取";
                break;
            case SEND_CMD_TYPE_0C:
            case GET_CMD_TYPE_8C:
                result = "读取型号";
                break;
            case SEND_CMD_TYPE_0D:
            case GET_CMD_TYPE_8D:
                result = "测量报错";
                break;
            case SEND_CMD_TYPE_0E:
            case GET_CMD_TYPE_8E:
                result = "弃用";
                break;
            case SEND_CMD_TYPE_0F:
            case GET_CMD_TYPE_8F:
                result = "低电压报错";
                break;
            case CMD_TYPE_UN_KNOW:
                result = "未知命令";
                break;
            case CMD_TYPE_PRESSURE:
                result = "实时压力";
                break;
            default:
                result = "未知命令";
                break;
        }
        return result;
    }

    public BloodCmd2(String cmdType) {
        this.cmdType = cmdType;
    }

    public BloodCmd2(String cmdType, String data) {
        this.cmdType = cmdType;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The checksum covers length, type and data, the same span the parser checks.
     */
    public String getCmd() {
        return START + getCmdLength() + getCmdType() + data + Cfun.accSum(Cfun.hex2byte(getCmdLength() + getCmdType() + data)) + END;
    }

    /**
     * Adds 10 bytes of framing to the data bytes. For example, 6 hex characters of data (3 bytes)
     * give 13.
     */
    private String getCmdLength() {
        String cmdLength = "00" + Cfun.ToHEXString((data.length() / 2) + 10).toUpperCase();
        return cmdLength;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    /**
     * Returns type FF for input without both markers, for END found only before START, for a
     * length mismatch and for a checksum mismatch.
     */
    public static BloodCmd2 getBloodCmdByString(String cmd) {
        BloodCmd2 bloodCmd = new BloodCmd2(CMD_TYPE_UN_KNOW);
        // Any six-character string counts as a pressure reading before any framing check.
        if (cmd.length() == 6) {
            bloodCmd.setCmdType(CMD_TYPE_PRESSURE);
            bloodCmd.setData(cmd);
            return bloodCmd;
        } else if (cmd.contains(START) && cmd.contains(END)) {
            int startIndex = cmd.indexOf(START);
            int endIndex = cmd.lastIndexOf(END);
            // Spans from the first START to the last END, so two frames in one input are taken
            // together and then fail the length check. An END found only before START returns
            // type "FF".
            if (endIndex < startIndex) {
                return bloodCmd;
            }
            String itemCmd = cmd.substring(startIndex, endIndex + END.length());
            if (itemCmd.startsWith(START) && itemCmd.endsWith(END)) {
                // The span is at least 12 characters, so this substring stays in range. Because
                // there is no try block, non-hex characters here throw NumberFormatException to
                // the caller.
                int intData = Integer.parseInt(itemCmd.substring(10, 12), 16);
                // An exact match is required. A frame with one data byte is 22 characters, so its
                // length byte must be 0B (11), and any extra characters between START and END fail
                // here.
                if (itemCmd.length() / 2 != intData) {
                    return bloodCmd;
                }
                // The check byte sits just before END. The sum is recomputed over everything from
                // after START up to it.
                String checkByte = itemCmd.substring(itemCmd.length() - END.length() - 2, itemCmd.length() - END.length());
                String mgCmd = itemCmd.substring(START.length());
                String accSum = Cfun.accSum(Cfun.hex2byte(mgCmd.substring(0, mgCmd.length() - END.length() - 2)));
                if (!accSum.equals(checkByte)) {
                    return bloodCmd;
                }
                // Uppercased so that lowercase input matches the code constants.
                bloodCmd.setCmdType(itemCmd.substring(12, 14).toUpperCase());
                // Removes the last 6 characters, the check byte and END, to leave only the data.
                bloodCmd.setData(itemCmd.substring(14, itemCmd.length() - 6));
            }
        }
        return bloodCmd;
    }

    /**
     * Only runs the time encoder and ignores its result.
     */
    public static void main(String[] args) {
        getNowTimeToCmdString();
    }

    /**
     * Month gets +1 because Calendar months start at 0, and the year is offset from 2000.
     */
    public static String getNowTimeToCmdString() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR) - 2000;
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        return Cfun.ToHEXString(year) + Cfun.ToHEXString(month) + Cfun.ToHEXString(day) + Cfun.ToHEXString(hour) + Cfun.ToHEXString(minute);
    }

    /**
     * Needs at least 10 characters, or substring throws. Each hex field becomes two decimal digits
     * before mFormat parses them.
     */
    public static Date getDateByCmdString(String cmd) {
        String strTime = parseToIntS(cmd.substring(0, 2)) + parseToIntS(cmd.substring(2, 4)) + parseToIntS(cmd.substring(4, 6)) + parseToIntS(cmd.substring(6, 8)) + parseToIntS(cmd.substring(8, 10));
        Date strToDateLong = TimeUtils.string2Date(strTime, mFormat);
        return strToDateLong;
    }

    /**
     * Decodes like getDateByCmdString, then renders the time in yy/MM/dd HH:mm form.
     */
    public static String getTimeByCmdString(String cmd) {
        String strTime = parseToIntS(cmd.substring(0, 2)) + parseToIntS(cmd.substring(2, 4)) + parseToIntS(cmd.substring(4, 6)) + parseToIntS(cmd.substring(6, 8)) + parseToIntS(cmd.substring(8, 10));
        long strToDateLong = TimeUtils.string2Millis(strTime, mFormat);
        return TimeUtils.millis2String(strToDateLong, mFormat2);
    }

    /**
     * Logs the decimal string before parsing it into milliseconds.
     */
    public static long getTimeMillisByCmdString(String cmd) {
        String strTime = parseToIntS(cmd.substring(0, 2)) + parseToIntS(cmd.substring(2, 4)) + parseToIntS(cmd.substring(4, 6)) + parseToIntS(cmd.substring(6, 8)) + parseToIntS(cmd.substring(8, 10));
        LogUtil.i("格式化时间" + strTime);
        return TimeUtils.string2Millis(strTime, mFormat);
    }

    /**
     * Converts hex to decimal text padded to two digits, for example 0C to 12. Input that is not
     * hex gives 00, and values of 100 or more give three digits.
     */
    public static String parseToIntS(String str) {
        int i = 0;
        try {
            i = Integer.parseInt(str, 16);
        } catch (NumberFormatException ex) {
        }
        if (i < 10) {
            return "0" + i;
        } else {
            return i + "";
        }
    }

    /**
     * Serializes cmdType and data through Gson and logs the JSON before returning it.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        LogUtil.i("获取命令" + json);
        return json;
    }


}
