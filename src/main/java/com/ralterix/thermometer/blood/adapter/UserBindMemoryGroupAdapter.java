/*
 * Lists the memory groups bound to a user, and for each one shows its device and offers to delete
 * the binding. A group whose device no longer exists shows a deleted notice instead and cannot be
 * unbound from its row.
 */
package com.ralterix.thermometer.blood.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.adapter.MyBaseQuickAdapter;
import com.ralterix.thermometer.blood.litepal.BloodDevice;
import com.ralterix.thermometer.blood.litepal.MemoryGroup;

public class UserBindMemoryGroupAdapter extends MyBaseQuickAdapter<MemoryGroup, BaseViewHolder> {


    public UserBindMemoryGroupAdapter() {
        super(R.layout.blood_rv_user_memory_group_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemoryGroup item) {
        BloodDevice bloodDevice = item.getBloodDevice();
        // When the device is gone, the deleted notice is set and the delete-bind text and
        // click are cleared.
        if (bloodDevice == null) {
            helper.setText(R.id.tv01, "设备已删除");
            helper.setText(R.id.tvDelBind, "");
            helper.getView(R.id.tvDelBind).setOnClickListener(null);
        } else {
            // Shows the device name, MAC address and memory group number on three lines.
            helper.setText(R.id.tv01, "设备名称：" + bloodDevice.getDeviceName() + "\nmac地址："
                    + bloodDevice.getDeviceMac() + "\n记忆组编号：" + item.getMemoryNumber());
            helper.setText(R.id.tvDelBind, "删除绑定");
            // The click is registered again on every bind because recycled rows may come from the
            // deleted-device branch, which cleared the listener.
            helper.addOnClickListener(R.id.tvDelBind);
        }
    }
}
