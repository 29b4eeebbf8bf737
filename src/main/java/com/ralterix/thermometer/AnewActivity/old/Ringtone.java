package com.ralterix.thermometer.AnewActivity.old;

/**
 * 提醒铃声
 */
public class Ringtone {
    private String name;
    private String uri;
}
