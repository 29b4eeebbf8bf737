/*
 * Renders family members' blood-pressure records, whose numbers arrive as strings, in the same row
 * layout as the measurement lists. Each number is parsed to a double before display, then
 * converted to kPa or cut to an integer according to a stored unit string. The day header is
 * hidden, the time string is shown as given, and the delete control is hidden, so rows offer no
 * delete action.
 */
package com.ralterix.thermometer.AnewActivity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.AnewActivity.bean.FamilyBloodListBean;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.utils.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyBloodListAdapter extends BaseQuickAdapter<FamilyBloodListBean.DataDTO, BaseViewHolder> {

    List<FamilyBloodListBean.DataDTO> data = new ArrayList<>();
    Context context;

    public FamilyBloodListAdapter(Context context, int layoutResId, List<FamilyBloodListBean.DataDTO> data) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyBloodListBean.DataDTO item) {

        TextView tv_curve_detail_time = helper.getView(R.id.tv_curve_detail_time);//头部日期

        TextView tv_curve_content_time = helper.getView(R.id.tv_curve_content_time);//每个测量的时间
        TextView tv_curve_detail_unit_1 = helper.getView(R.id.tv_curve_detail_unit_1);
        TextView tv_curve_detail_shou = helper.getView(R.id.tv_curve_detail_shou);
        TextView tv_curve_detail_unit_2 = helper.getView(R.id.tv_curve_detail_unit_2);
        TextView tv_curve_detail_shu = helper.getView(R.id.tv_curve_detail_shu);
        TextView tv_curve_detail_xinlv = helper.getView(R.id.tv_curve_detail_xinlv);
        TextView tv_curve_detail_guilv = helper.getView(R.id.tv_curve_detail_guilv);

        // Shown unchanged, unlike the device-reading lists, which format a millisecond timestamp.
        String time = item.getTime();

        tv_curve_detail_time.setVisibility(View.GONE);
        tv_curve_content_time.setText(time);

        String lastType = SP.get(context, SpContent.LastType, "mmHg") + "";

        // Only the exact string kPa selects kPa; anything else shows mmHg.
        if (lastType.equals("kPa")) {
            tv_curve_detail_unit_1.setText("kPa");
            tv_curve_detail_unit_2.setText("kPa");

            // Double.parseDouble throws NumberFormatException on non-numeric text and
            // NullPointerException on null, which fails the bind. "118.6" gives 118.6 × 0.133322 =
            // 15.8119…, then one-decimal formatting.
            tv_curve_detail_shou.setText(ValueUtils.getDoubleValueString(Double.parseDouble(item.getSystolic()) * 0.133322, 1));
            tv_curve_detail_shu.setText(ValueUtils.getDoubleValueString(Double.parseDouble(item.getDiastolic()) * 0.133322, 1));
            // Heart rate is parsed and then truncated, so "72.0" shows 72 in both units.
            tv_curve_detail_xinlv.setText((int) Double.parseDouble(item.getHeartRate()) + "");
        } else {
            tv_curve_detail_unit_1.setText("mmHg");
            tv_curve_detail_unit_2.setText("mmHg");

            tv_curve_detail_shou.setText((int) Double.parseDouble(item.getSystolic()) + "");
            tv_curve_detail_shu.setText((int) Double.parseDouble(item.getDiastolic()) + "");
            tv_curve_detail_xinlv.setText((int) Double.parseDouble(item.getHeartRate()) + "");
        }

        // Only the exact text "0" shows 无; any other text, such as "1" or an empty string, shows
        // 有, and a null value would throw here.
        if (item.getIhb().equals("0")) {
            tv_curve_detail_guilv.setText("无");
        } else {
            tv_curve_detail_guilv.setText("有");
        }

        RelativeLayout iv_curve_detail_delete = helper.getView(R.id.iv_curve_detail_delete);
        // INVISIBLE still reserves the control's space in the row, and no click listener is
        // registered for it.
        iv_curve_detail_delete.setVisibility(View.INVISIBLE);
    }

    public void Clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void setmDate(List<FamilyBloodListBean.DataDTO> data) {
        this.data = data;
        setNewData(data);
    }
}
