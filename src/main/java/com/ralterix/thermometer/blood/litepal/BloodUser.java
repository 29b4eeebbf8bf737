package com.ralterix.thermometer.blood.litepal;

import org.litepal.crud.DataSupport;

/**
 * A user of this phone (the person a memory group belongs to).
 */
public class BloodUser extends DataSupport {
    private int id;
    /** 1为手机主人 */
    private int me;
    private String name;

    public int getId() {
        return id;
    }

    public void setMe(int me) {
        this.me = me;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
