/*
 * Binds strings to rows but only toggles each row's divider view, hiding it on the last row; the
 * string values are not shown on screen here.
 */
package com.ralterix.thermometer.AnewActivity.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.R;

import java.util.ArrayList;
import java.util.List;

public class CurveContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    List<String> data = new ArrayList<>();
    Context context;

    public CurveContentAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //最后一项隐藏分隔线
        View view_cure_content_view = helper.getView(R.id.view_curve_content_view);
        // With 3 items, position 2 hides the divider. INVISIBLE keeps its space, and every other
        // row sets VISIBLE so a recycled last row gets its divider back.
        if (helper.getLayoutPosition()==data.size()-1){
            view_cure_content_view.setVisibility(View.INVISIBLE);
        }else {
            view_cure_content_view.setVisibility(View.VISIBLE);
        }
    }

    public void Clear() {
        // Clears the list object itself, so the list the caller passed in is emptied too.
        this.data.clear();
        notifyDataSetChanged();
    }
    public void setmDate(List<String> data) {
        this.data = data;
        setNewData(data);
    }
}
