/*
 * LitePal record that links a memory number to a bound user id and a device id. It offers lazily
 * loaded, cached lookups of the related BloodUser and BloodDevice rows. Fields marked
 * @Column(ignore = true) are not stored; they hold the loaded object and a flag recording whether
 * that lookup has already run. Each getter queries on its first call and afterwards returns the
 * cached result, even if the id has changed since. This holds until the matching flag is set back
 * to false through its setter.
 */
package com.ralterix.thermometer.blood.litepal;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class MemoryGroup extends DataSupport implements Serializable {
    /**
     * LitePal treats id as the primary key of the stored row.
     */
    private int id;
    private int memoryNumber;
    private int bindUserId;
    private int bloodDeviceId;
    @Column(ignore = true)
    private BloodUser bloodUser;
    @Column(ignore = true)
    private boolean isSearchBloodUserData = false;
    @Column(ignore = true)
    private BloodDevice bloodDevice;
    @Column(ignore = true)
    private boolean isSearchBloodDeviceData = false;

    public boolean isSearchBloodDeviceData() {
        return isSearchBloodDeviceData;
    }

    public void setSearchBloodDeviceData(boolean searchBloodDeviceData) {
        isSearchBloodDeviceData = searchBloodDeviceData;
    }

    public BloodDevice getBloodDevice() {
        // Only the first call queries, and whatever find returns, including null, is cached and
        // returned from then on.
        if (!isSearchBloodDeviceData){
            isSearchBloodDeviceData = true;
            bloodDevice = DataSupport.find(BloodDevice.class, bloodDeviceId);
        }
        return bloodDevice;
    }

    public boolean isSearchBloodUserData() {
        return isSearchBloodUserData;
    }

    public void setSearchBloodUserData(boolean searchBloodUserData) {
        isSearchBloodUserData = searchBloodUserData;
    }

    public BloodUser getBloodUser() {
        if (!isSearchBloodUserData){
            isSearchBloodUserData = true;
            // A bindUserId of 0 skips the query and caches null; the device getter has no such
            // check and always queries on its first call.
            if (bindUserId == 0){
                bloodUser = null;
                return null;
            }
            bloodUser = DataSupport.find(BloodUser.class, bindUserId);
        }
        return bloodUser;
    }

    public int getBloodDeviceId() {
        return bloodDeviceId;
    }

    public void setBloodDeviceId(int bloodDeviceId) {
        this.bloodDeviceId = bloodDeviceId;
    }

    public int getBindUserId() {
        return bindUserId;
    }

    public void setBindUserId(int bindUserId) {
        this.bindUserId = bindUserId;
    }

    public int getMemoryNumber() {
        return memoryNumber;
    }

    public void setMemoryNumber(int memoryNumber) {
        this.memoryNumber = memoryNumber;
    }

    /**
     * The id is set by LitePal when the row is saved, so it is not a row key until then.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
