/*
 * Reads the memory record count from a device reply, using the last two characters of data as a
 * decimal number and recording in success whether that worked; content is not read.
 */
package com.ralterix.thermometer.blood.cmd;

import com.ralterix.thermometer.utils.common.LogUtil;

/**
 * 解析返回的血压计模式
 */
public class BloodModel {

    private int type;
    private int model;
    private int programCoding;
    private int memoryNum = 0;//记忆条数

    private boolean success = false;

    // 记忆条数取自 data 末尾两位
    public BloodModel(String data, String content) {
        try {
            // Example: data ending in "12" gives memoryNum 12, while "0A" fails because parsing is
            // decimal, not hex.
            String programCodingData = data.substring(data.length() - 2, data.length());
            memoryNum = Integer.parseInt(programCodingData);
            success = true;
        } catch (Exception e) {
            // Null data, data shorter than two characters or non-digit data ends up here, and
            // memoryNum stays 0.
            LogUtil.i("BloodModel 解析失败");
            success = false;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public int getModel() {
        return model;
    }

    public int getProgramCoding() {
        return programCoding;
    }

    public int getMemoryNum() {
        return memoryNum;
    }
}
