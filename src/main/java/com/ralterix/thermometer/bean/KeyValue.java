package com.ralterix.thermometer.bean;

/**
 * A key and its value, for recording device and app information.
 */
public class KeyValue {
    private String key;
    private Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
