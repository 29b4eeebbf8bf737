/*
 * Key names for the SP preference file, gathered here so that reads and writes of the same entry
 * use one string.
 */
package com.ralterix.thermometer.AnewActivity.util;

/**
 * SharedPreferences keys.
 */
public class SpContent {
    /** 隐私政策是否已同意 "0"/"1" */
    public static final String IsShowDialog = "IsShowDialog";
    /** 是否已登录 "0"/"1" */
    public static final String isLogin = "isLogin";
    public static final String REGISTERID = "REGISTERID";
    public static final String userId = "userId";
    public static final String userPhone = "userPhone";
    public static final String userToken = "userToken";
    /** 血压单位 "mmHg"/"kPa" */
    public static final String LastType = "LastType";
    public static final String LastTestStartData = "LastTestStartData";
    public static final String linkDevice = "linkDevice";
    public static final String lastTime = "lastTime";
    /** 崩溃信息 */
    public static final String resultContent = "resultContent";
    /**
     * Second name bound to the same string, so either constant reaches one entry.
     */
    public static final String rsultContent = resultContent;
    /** 分页大小（值） */
    public static final String pageSize = "10";
}
