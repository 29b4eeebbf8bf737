/*
 * Lists a device's memory groups as numbered labels, highlights the current group and saves a
 * tapped group as the new current one. The list comes from the group count in BloodCacheUtils. The
 * highlight depends on groupNum matching a list string exactly, so the cached current group must
 * use the same "0"-prefixed form.
 */
package com.ralterix.thermometer.blood.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.adapter.MyBaseQuickAdapter;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GroupAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    private Calendar chooseCalendar;
    private String groupNum;

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public GroupAdapter() {
        super(R.layout.blood_rv_group);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap at position 2 yields "03"; groupNum changes first, and
                // notifyDataSetChanged then redraws every row so that the old highlight is
                // cleared.
                setGroupNum("0" + (position + 1));
                notifyDataSetChanged();
                // Persists the choice so that later screens and the next adapter instance start
                // with this group highlighted.
                BloodCacheUtils.setNowGroupNum("0" + (position + 1));
            }
        });
        List<String> datas = new ArrayList<>();
        // With a count of 3 the items are "01", "02" and "03"; a tenth group becomes "010", which
        // still shows as "10" once the leading zero is removed.
        for (int i = 0; i < BloodCacheUtils.getDeviceAllGroupNum(); i++) {
            datas.add(String.valueOf("0" + (i + 1)));
        }
        replaceData(datas);
        // Runs after the data is set, so the first bind already highlights the cached group.
        setGroupNum(BloodCacheUtils.getNowGroupNum());
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        if (item.equals(groupNum)) {
            holder.setTextColor(R.id.tv, Color.parseColor("#FFFF7C7C"));
        } else {
            holder.setTextColor(R.id.tv, Color.parseColor("#FFCCCCCC"));
        }
        // Removes the leading "0" for display, so "03" shows as "3".
        holder.setText(R.id.tv, item.replaceFirst("^0", ""));
    }
}
