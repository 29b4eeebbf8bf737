package com.ralterix.thermometer.bean;

/**
 * 键值对，用于记录设备和App信息
 */
public class KeyValue {
    private String key;
    private Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
