/*
 * Binds each scanned BleDevice to a row with an image chosen from its name by DeviceImageUtils,
 * its name, and its device id with the first four characters removed. Clear and setmDate keep the
 * local data field on the displayed list.
 */
package com.ralterix.thermometer.AnewActivity.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.AnewActivity.old.BleDevice;
import com.ralterix.thermometer.AnewActivity.old.DeviceImageUtils;
import com.ralterix.thermometer.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {
    List<BleDevice> data = new ArrayList<>();
    Context context;


    public SearchResultAdapter(Context context, int layoutResId, List<BleDevice> data) {
        super(layoutResId, data);

        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BleDevice item) {

        helper.setImageResource(R.id.ivImage, DeviceImageUtils.getDeviceImageRes(item.getName()));

        // substring(4, length) drops the first four characters, so an id of 10 characters shows
        // characters 4 to 9. Ids shorter than four characters throw
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.tvDeviceName, item.getName())
                .setText(R.id.tvDeviceAddress, item.getDeviceId().substring(4, item.getDeviceId().length()));

    }


    /**
     * Clears in place the list object the caller supplied, then refreshes the rows.
     */
    public void Clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setmDate(List<BleDevice> mDatas) {
        data = mDatas;
        setNewData(mDatas);
    }
}
