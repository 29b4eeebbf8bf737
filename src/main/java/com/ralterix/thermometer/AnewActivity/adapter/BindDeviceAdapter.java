package com.ralterix.thermometer.AnewActivity.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    List<String> data = new ArrayList<>();
    Context context;

    public BindDeviceAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

    /**
     * Empties the list that the base adapter renders: the one passed to the constructor, or the
     * one that setmDate last gave.
     */
    public void Clear() {
        this.data.clear();
        notifyDataSetChanged();
    }
    public void setmDate(List<String> data) {
        this.data = data;
        setNewData(data);
    }
}
