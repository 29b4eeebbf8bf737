/*
 * Renders blood-pressure readings as a flat list with no day grouping: the header is hidden on
 * every row, and each row shows its own date and time to the minute. Pressures appear in kPa or
 * mmHg according to a stored unit string, heart rate as stored, and the fibrillation flag as 无 or
 * 有. Taps on the delete icon go to the adapter's item-child click listener.
 */
package com.ralterix.thermometer.AnewActivity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.mode.PinnedHeaderEntity;
import com.ralterix.thermometer.utils.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class CurveDetailNewAdapter extends BaseQuickAdapter<PinnedHeaderEntity<BloodMeasureResult>, BaseViewHolder> {

    List<PinnedHeaderEntity<BloodMeasureResult>> data = new ArrayList<>();
    CurveContentAdapter curveContentAdapter;
    List<PinnedHeaderEntity<BloodMeasureResult>> contentList = new ArrayList<>();
    Context context;

    public CurveDetailNewAdapter(Context context, int layoutResId, List<PinnedHeaderEntity<BloodMeasureResult>> data) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PinnedHeaderEntity<BloodMeasureResult> item) {

        TextView tv_curve_detail_time = helper.getView(R.id.tv_curve_detail_time);//头部日期

        TextView tv_curve_content_time = helper.getView(R.id.tv_curve_content_time);//每个测量的时间
        TextView tv_curve_detail_unit_1 = helper.getView(R.id.tv_curve_detail_unit_1);
        TextView tv_curve_detail_shou = helper.getView(R.id.tv_curve_detail_shou);
        TextView tv_curve_detail_unit_2 = helper.getView(R.id.tv_curve_detail_unit_2);
        TextView tv_curve_detail_shu = helper.getView(R.id.tv_curve_detail_shu);
        TextView tv_curve_detail_xinlv = helper.getView(R.id.tv_curve_detail_xinlv);
        TextView tv_curve_detail_guilv = helper.getView(R.id.tv_curve_detail_guilv);

        // The default pattern is yyyy-MM-dd HH:mm:ss, so substring(0, 16) below keeps the date,
        // hours and minutes and drops the seconds.
        String time = TimeUtils.millis2String(item.getData().getTimeStamp());

        // Hidden unconditionally, so no row depends on its neighbours and list order doesn't
        // change what each row shows.
        tv_curve_detail_time.setVisibility(View.GONE);


        tv_curve_content_time.setText(time.substring(0, 16));

        // Only the exact string kPa selects kPa; other values, including the mmHg default, show
        // mmHg.
        String lastType = SP.get(context, SpContent.LastType, "mmHg") + "";

        if (lastType.equals("kPa")) {
            tv_curve_detail_unit_1.setText("kPa");
            tv_curve_detail_unit_2.setText("kPa");

            // 120 mmHg × 0.133322 = 15.99864, which is then formatted to one decimal place.
            tv_curve_detail_shou.setText(ValueUtils.getDoubleValueString(item.getData().getSystolicPressure() * 0.133322, 1));
            tv_curve_detail_shu.setText(ValueUtils.getDoubleValueString(item.getData().getDiastolicPressure() * 0.133322, 1));
            tv_curve_detail_xinlv.setText(item.getData().getHeartRate() + "");
        } else {
            tv_curve_detail_unit_1.setText("mmHg");
            tv_curve_detail_unit_2.setText("mmHg");

            // The int cast truncates, so 80.9 shows as 80.
            tv_curve_detail_shou.setText((int) item.getData().getSystolicPressure() + "");
            tv_curve_detail_shu.setText((int) item.getData().getDiastolicPressure() + "");
            tv_curve_detail_xinlv.setText(item.getData().getHeartRate() + "");
        }

        // Zero shows 无; any non-zero value shows 有.
        if (item.getData().getFibrillation()==0){
            tv_curve_detail_guilv.setText("无");
        }else {
            tv_curve_detail_guilv.setText("有");
        }


        helper.addOnClickListener(R.id.iv_curve_detail_delete);
    }

    public void Clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void setmDate(List<PinnedHeaderEntity<BloodMeasureResult>> data) {
        this.data = data;
        setNewData(data);
    }
}
