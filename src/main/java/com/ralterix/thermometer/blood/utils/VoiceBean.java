/*
 * Holds one item to be spoken, tagged by voiceType as a string key, an int or a double, and maps
 * string keys to raw audio resource ids for MediaPlayerUtils. Each typed constructor sets
 * voiceType and one data field only, leaving the others at 0 or null.
 */
package com.ralterix.thermometer.blood.utils;

import com.ralterix.thermometer.R;

public class VoiceBean {

    /**
     * Type tags compared against getVoiceType(). MediaPlayerUtils.setVoices handles only
     * VOICE_TYPE_STRING and VOICE_TYPE_INT, so VOICE_TYPE_Double entries produce no clip there.
     */
    public static final int VOICE_TYPE_STRING=1;
    public static final int VOICE_TYPE_INT=2;
    public static final int VOICE_TYPE_Double=3;

    private int voiceType;
    private double doubleData;
    private int intData;
    private String stringData;


    /**
     * Looks up the R.raw id for a key by exact string match. A null key throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public static Integer getRawIdByString(String fileName) {
        switch (fileName) {
            case "4a":
                return R.raw.blood_4a;
            case "0a":
                return R.raw.blood_0a;
            case "3d":
                return R.raw.blood_3d;
            case "7a":
                return R.raw.blood_7a;
            case "7d":
                return R.raw.blood_7d;
            case "8a":
                return R.raw.blood_8a;

            case "8d":
                return R.raw.blood_8d;

            case "9a":
                return R.raw.blood_9a;

            case "9d":
                return R.raw.blood_9d;

            case "10a":
                return R.raw.blood_10a;

            case "11a":
                return R.raw.blood_11a;

            case "12a":
                return R.raw.blood_12a;
            case "12d":
                return R.raw.blood_12d;

            case "13a":
                return R.raw.blood_13a;
            case "13d":
                return R.raw.blood_13d;

            case "14a":
                return R.raw.blood_14a;

            case "15a":
                return R.raw.blood_15a;
            case "15d":
                return R.raw.blood_15d;

            case "16a":
                return R.raw.blood_16a;
            case "16d":
                return R.raw.blood_16d;


            case "17a":
                return R.raw.blood_17a;
            case "17d":
                return R.raw.blood_17d;

            case "18a":
                return R.raw.blood_18a;

            case "19a":
                return R.raw.blood_19a;

            case "20a":
                return R.raw.blood_20a;

            case "21a":
                return R.raw.blood_21a;

            case "22a":
                return R.raw.blood_22a;

            case "23a":
                return R.raw.blood_23a;

            case "24a":
                return R.raw.blood_24a;
            // Any key not listed falls back to the same resource as "9d", so callers never get
            // null back.
            default:
                return R.raw.blood_9d;
        }
    }

    /**
     * Leaves voiceType at 0, which matches none of the type constants, so setVoices skips such an
     * entry unless setVoiceType is called.
     */
    public VoiceBean() {
    }

    public VoiceBean(int voiceType, String stringData) {
        this.voiceType = voiceType;
        this.stringData = stringData;
    }

    public VoiceBean(int voiceType, int intData) {
        this.voiceType = voiceType;
        this.intData = intData;
    }

    public VoiceBean(int voiceType, double doubleData) {
        this.voiceType = voiceType;
        this.doubleData = doubleData;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public double getDoubleData() {
        return doubleData;
    }

    public void setDoubleData(double doubleData) {
        this.doubleData = doubleData;
    }

    public String getStringData() {
        return stringData;
    }

    public void setStringData(String stringData) {
        this.stringData = stringData;
    }

    public int getIntData() {
        return intData;
    }

    public void setIntData(int intData) {
        this.intData = intData;
    }
}
