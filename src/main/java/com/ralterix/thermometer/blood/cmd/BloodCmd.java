/*
 * Builds outgoing frames and parses incoming ones for a hex-string protocol framed as START, a
 * 2-byte length, a 1-byte type, data, a check byte and END. getCmd assembles a frame from cmdType
 * and data. getBloodCmdByString cuts the first frame off a received string by its length byte and
 * verifies its checksum. It keeps whatever follows that frame in cacheCmd and sets
 * needAnalysisCache when that remainder is itself framed, so a caller can parse it again. Static
 * helpers convert between the current time and five hex fields (years since 2000, month, day,
 * hour, minute), read through the yyMMddHHmm format.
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

/**
 * FAAAAAAF(起始) 包长度 命令类型 数据 校验字节 F55F(结束)
 * 数据起始字节（FAAAAAAF）
 * <p>
 * 数据长度：2Bytes（说明：数据长度是包括校验字节位和起始字节在内的整包数据长度）
 * <p>
 * 数据类型：1Byte
 * <p>
 * 数据字节：N Bytes
 * <p>
 * 校验字节：1Byte
 * <p>
 * 数据结束字节（F55F）
 *
 * 获取时间格式 yyMMddHHmm
 *
 */

public class BloodCmd {


    /**
     * Request codes run from 01 to 0F. Each reply code below is its request code plus 0x80, and
     * getStringByCmdType gives a request and its reply the same label.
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
     * 00 marks a six-character pressure string. FF marks a string that could not be parsed or
     * failed its checksum.
     */
    public static final String CMD_TYPE_PRESSURE = "00";
    public static final String CMD_TYPE_UN_KNOW = "FF";


    /**
     * Shared by the time helpers: mFormat parses the ten-digit decimal string that parseToIntS
     * builds, and mFormat2 renders the result as text.
     */
    private static final DateFormat mFormat = new SimpleDateFormat("yyMMddHHmm", Locale.getDefault());
    private static final DateFormat mFormat2 = new SimpleDateFormat("yy/MM/dd HH:mm", Locale.getDefault());


    private static String START = "FAAAAAAF";
    private static String END = "F55F";
    /**
     * After getBloodCmdByString, holds the part of the input not yet parsed; when parsing fails
     * before a frame is cut, it holds the whole input.
     */
    private String cacheCmd = "";

    public String getCacheCmd() {
        return cacheCmd;
    }

    public void setCacheCmd(String cacheCmd) {
        this.cacheCmd = cacheCmd;
    }

    public boolean isNeedAnalysisCache() {
        return needAnalysisCache;
    }

    public void setNeedAnalysisCache(boolean needAnalysisCache) {
        this.needAnalysisCache = needAnalysisCache;
    }

    /**
     * Set only when the remainder in cacheCmd both starts with START and ends with END.
     */
    private boolean needAnalysisCache = false;
    private String cmdType;
    private String data = "";

    /**
     * Matching is exact and case-sensitive, so the type must be uppercase, as getBloodCmdByString
     * stores it. Unlisted codes fall to the default label, and a null type throws
     * NullPointerException from the switch.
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

    public BloodCmd(String cmdType) {
        this.cmdType = cmdType;
    }

    public BloodCmd(String cmdType, String data) {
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
     * The checksum input is length, type and data without START or END, the same span the parser
     * recomputes over.
     */
    public String getCmd() {
        return START + getCmdLength() + getCmdType() + data + Cfun.accSum(Cfun.hex2byte(getCmdLength() + getCmdType() + data)) + END;
    }

    /**
     * The frame size in bytes is the data bytes plus 10: 4 for START, 2 for the length, 1 for the
     * type, 1 for the check byte and 2 for END. Four hex characters of data (2 bytes) give 12. The
     * 00 prefix fills the high byte of the length field.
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
     * The result starts as type FF with cacheCmd set to the whole input. Every failure returns it
     * in that state, or with the remainder already stored when a frame was cut.
     */
    public static BloodCmd getBloodCmdByString(String cmd) {
        LogUtil.i("准备解析命令-->" + cmd);
        BloodCmd bloodCmd = new BloodCmd(CMD_TYPE_UN_KNOW);
        bloodCmd.setCacheCmd(cmd);
        // Any six-character input is treated as a live pressure reading before framing is checked,
        // and the whole string becomes the data.
        if (cmd.length() == 6) {
            bloodCmd.setCmdType(CMD_TYPE_PRESSURE);
            bloodCmd.setData(cmd);
            return bloodCmd;
        } else if (cmd.startsWith(START)) {
            try {
                // Characters 10 to 12 are the low byte of the length field, after the 8 characters
                // of START and the 00 high byte. A frame with one data byte has length 0B, which
                // is 11 bytes, so cmdLength is 22 characters.
                int intData = Integer.parseInt(cmd.substring(10, 12), 16);
                int cmdLength = intData * 2;
                LogUtil.i("数据长度-->" + cmd.substring(10, 12) + "  " + cmdLength);
                // A length byte larger than the input makes substring throw. The catch then leaves
                // type FF and the whole input in cacheCmd.
                String nowReadCmd = cmd.substring(0, cmdLength);
                LogUtil.i("====截取当前命令" + nowReadCmd);
                if (nowReadCmd.startsWith(START) && nowReadCmd.endsWith(END)) {
                    // Stored before the checksum test, so a frame with a bad checksum is still
                    // consumed and only the remainder is kept for the next parse.
                    String cacheCmd = cmd.substring(cmdLength);
                    LogUtil.i("====剩余缓存命令" + cacheCmd);
                    bloodCmd.setCacheCmd(cacheCmd);
                    // The check byte is the two characters just before END. The sum is recomputed
                    // over everything between START and those two characters.
                    String checkByte = nowReadCmd.substring(nowReadCmd.length() - END.length() - 2, nowReadCmd.length() - END.length());
                    String mgCmd = nowReadCmd.substring(START.length());
                    String accSum = Cfun.accSum(Cfun.hex2byte(mgCmd.substring(0, mgCmd.length() - END.length() - 2)));
                    if (!accSum.equals(checkByte)) {
                        return bloodCmd;
                    }
                    // Uppercased so that lowercase input still matches the uppercase type codes.
                    bloodCmd.setCmdType(nowReadCmd.substring(12, 14).toUpperCase());
                    // Data runs from just after the type to just before the last 6 characters,
                    // which are the check byte and END.
                    bloodCmd.setData(nowReadCmd.substring(14, nowReadCmd.length() - 6));
                    // A remainder that holds only part of a frame does not set the flag, though it
                    // is still kept in cacheCmd.
                    if (cacheCmd.startsWith(START) && cacheCmd.endsWith(END)) {
                        bloodCmd.setNeedAnalysisCache(true);
                    }
                }
            } catch (Exception e) {
                LogUtil.i("截取报错");
            }
        }
        return bloodCmd;
    }

    /**
     * Only calls the time encoder and discards its result.
     */
    public static void main(String[] args) {
        getNowTimeToCmdString();
    }

    /**
     * Calendar months start at 0, hence the +1, and the year is counted from 2000. How each field
     * is padded depends on Cfun.ToHEXString.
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
     * Reads five 2-character hex fields from the start of cmd. A cmd shorter than 10 characters
     * makes substring throw StringIndexOutOfBoundsException.
     */
    public static Date getDateByCmdString(String cmd) {
        String strTime = parseToIntS(cmd.substring(0, 2)) + parseToIntS(cmd.substring(2, 4)) + parseToIntS(cmd.substring(4, 6)) + parseToIntS(cmd.substring(6, 8)) + parseToIntS(cmd.substring(8, 10));
        Date strToDateLong = TimeUtils.string2Date(strTime, mFormat);
        return strToDateLong;
    }

    /**
     * Uses the same decoding, then renders the millisecond value in yy/MM/dd HH:mm form.
     */
    public static String getTimeByCmdString(String cmd) {
        String strTime = parseToIntS(cmd.substring(0, 2)) + parseToIntS(cmd.substring(2, 4)) + parseToIntS(cmd.substring(4, 6)) + parseToIntS(cmd.substring(6, 8)) + parseToIntS(cmd.substring(8, 10));
        long strToDateLong = TimeUtils.string2Millis(strTime, mFormat);
        return TimeUtils.millis2String(strToDateLong, mFormat2);
    }

    public static long getTimeMillisByCmdString(String cmd) {
        String strTime = parseToIntS(cmd.substring(0, 2)) + parseToIntS(cmd.substring(2, 4)) + parseToIntS(cmd.substring(4, 6)) + parseToIntS(cmd.substring(6, 8)) + parseToIntS(cmd.substring(8, 10));
        LogUtil.i("格式化时间" + strTime);
        return TimeUtils.string2Millis(strTime, mFormat);
    }

    /**
     * Decodes one hex field to decimal text padded to two digits: 1F gives 31, 09 gives 09, and
     * text that is not hex gives 00. Values of 100 or more come out as three digits.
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
     * Serializes the instance fields, including cacheCmd and needAnalysisCache, through Gson and
     * logs the JSON before returning it.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        LogUtil.i("获取命令" + json);
        return json;
    }


}
