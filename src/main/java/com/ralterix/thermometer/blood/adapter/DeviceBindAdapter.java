/*
 * Lists the memory groups of a device and shows whether each one is bound to a user. A bind user
 * id of 0 means no user is bound, and the row then offers to add a binding instead of deleting
 * one.
 */
package com.ralterix.thermometer.blood.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.adapter.MyBaseQuickAdapter;
import com.ralterix.thermometer.blood.litepal.MemoryGroup;

public class DeviceBindAdapter extends MyBaseQuickAdapter<MemoryGroup, BaseViewHolder> {

    public DeviceBindAdapter() {
        super(R.layout.blood_rv_device_bind_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemoryGroup item) {
        holder.setText(R.id.tv01, "记忆组" + item.getMemoryNumber());
        if (item.getBindUserId() == 0) {
            holder.setText(R.id.tvDelBind, "添加绑定");
            holder.setText(R.id.tv02, "暂未绑定");
        } else {
            holder.setText(R.id.tvDelBind, "删除绑定");
            // The bound user's name is read only in this branch, where the id is non-zero, so an
            // unbound group never needs a user.
            holder.setText(R.id.tv02, "绑定人Id: " + item.getBindUserId() + "    " + item.getBloodUser().getName());
        }
        // The button is registered as a child click in both states, so the click handler must
        // check the group's bind state to choose between adding and deleting.
        holder.addOnClickListener(R.id.tvDelBind);
    }
}
