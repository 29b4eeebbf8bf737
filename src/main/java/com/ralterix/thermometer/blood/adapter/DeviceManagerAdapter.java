/*
 * Shows each stored BloodDevice as a row of three labelled lines: its name, its MAC address, and
 * its total number of memory groups.
 */
package com.ralterix.thermometer.blood.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.adapter.MyBaseQuickAdapter;
import com.ralterix.thermometer.blood.litepal.BloodDevice;

public class DeviceManagerAdapter extends MyBaseQuickAdapter<BloodDevice, BaseViewHolder> {

    public DeviceManagerAdapter() {
        super(R.layout.blood_rv_device_manager_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, BloodDevice item) {
        holder.setText(R.id.tv01, "设备名称: " + item.getDeviceName());
        holder.setText(R.id.tv02, "Mac: " + item.getDeviceMac());
        holder.setText(R.id.tv03, "记忆组总数: " + item.getMemoryNum());
    }
}
