/*
 * Holds a ringtone's name and uri as two private fields, with no accessors.
 */
package com.ralterix.thermometer.AnewActivity.old;

/**
 * Reminder ringtone.
 */
public class Ringtone {
    private String name;
    private String uri;
}
