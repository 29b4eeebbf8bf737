/*
 * Shows each scanned BleDevice as one list row.
 */
package com.ralterix.thermometer.blood.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.AnewActivity.old.BleDevice;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.adapter.MyBaseQuickAdapter;

public class BloodDeviceAdapter extends MyBaseQuickAdapter<BleDevice, BaseViewHolder> {
    public BloodDeviceAdapter() {
        super(R.layout.blood_device_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BleDevice item) {
        // Puts the device name and its address on two lines of the same text view.
        helper.setText(R.id.tvDeviceName, item.getName() + "\n" + item.getAddress());
    }
}
