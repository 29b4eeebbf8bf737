/*
 * Draws one index dot per Boolean, using a solid pink circle for true and a light pink circle for
 * false. Clear and setmDate keep the local data field on the list the base adapter shows.
 */
package com.ralterix.thermometer.AnewActivity.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.R;

import java.util.ArrayList;
import java.util.List;

public class OperateGuideIndexAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {
    List<Boolean> data = new ArrayList<>();
    Context context;


    public OperateGuideIndexAdapter(Context context, int layoutResId, List<Boolean> data) {
        super(layoutResId, data);

        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        View view_operate_index_view = helper.getView(R.id.view_operate_index_view);

        // The item is unboxed here, so the list must not contain null entries.
        if (item) {
            view_operate_index_view.setBackgroundResource(R.drawable.circle_home_pink);
        } else {
            view_operate_index_view.setBackgroundResource(R.drawable.circle_home_pink_light);
        }
    }


    /**
     * Empties in place the list shared with the base adapter and the caller, which leaves no dots
     * drawn after the refresh.
     */
    public void Clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setmDate(List<Boolean> mDatas) {
        data = mDatas;
        setNewData(mDatas);
    }
}
