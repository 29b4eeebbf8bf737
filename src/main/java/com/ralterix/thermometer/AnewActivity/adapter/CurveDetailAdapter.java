/*
 * Renders blood-pressure readings as rows with a day header, measurement time, systolic and
 * diastolic values, heart rate and an irregular-beat mark. A row's header depends on the item
 * before it in data: the day shows only when it differs from the row above. Same-day readings must
 * therefore sit next to each other to share one header. Pressures appear in kPa or mmHg according
 * to a stored unit string. Taps on the delete icon go to the adapter's item-child click listener.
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

public class CurveDetailAdapter extends BaseQuickAdapter<PinnedHeaderEntity<BloodMeasureResult>, BaseViewHolder> {

    List<PinnedHeaderEntity<BloodMeasureResult>> data = new ArrayList<>();
    CurveContentAdapter curveContentAdapter;
    List<PinnedHeaderEntity<BloodMeasureResult>> contentList = new ArrayList<>();
    Context context;

    public CurveDetailAdapter(Context context, int layoutResId, List<PinnedHeaderEntity<BloodMeasureResult>> data) {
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

        // TimeUtils formats with its default pattern yyyy-MM-dd HH:mm:ss, so substring(0, 10)
        // below is the yyyy-MM-dd day part.
        String time = TimeUtils.millis2String(item.getData().getTimeStamp());

        // The first row always gets the day text, since there is no earlier row to compare with.
        if (helper.getLayoutPosition() == 0) {

            tv_curve_detail_time.setText(time.substring(0, 10));

        } else {
            //与上一项同一天时隐藏头部日期
            String nowTime = time.substring(0, 10);
            tv_curve_detail_time.setText(nowTime);
            // Looks up the row above in data by layout position, so data must be the list being
            // displayed. A reading on the same day as the previous one hides the header, and the
            // first reading of a new day shows it.
            String lastTime = TimeUtils.millis2String(data.get(helper.getLayoutPosition() - 1).getData().getTimeStamp());
            lastTime = lastTime.substring(0, 10);
            if (nowTime.equals(lastTime)) {
                tv_curve_detail_time.setVisibility(View.GONE);
            } else {
                tv_curve_detail_time.setVisibility(View.VISIBLE);
            }
        }

        tv_curve_content_time.setText(time);


        // Only the exact string kPa switches units; any other stored value, including the mmHg
        // default, falls to the mmHg branch.
        String lastType = SP.get(context, SpContent.LastType, "mmHg") + "";

        if (lastType.equals("kPa")) {
            tv_curve_detail_unit_1.setText("kPa");
            tv_curve_detail_unit_2.setText("kPa");

            // 0.133322 kPa per mmHg: 120 mmHg gives 15.99864 before it is formatted to one decimal
            // place.
            tv_curve_detail_shou.setText(ValueUtils.getDoubleValueString(item.getData().getSystolicPressure() * 0.133322, 1));
            tv_curve_detail_shu.setText(ValueUtils.getDoubleValueString(item.getData().getDiastolicPressure() * 0.133322, 1));
            tv_curve_detail_xinlv.setText(item.getData().getHeartRate() + "");
        } else {
            tv_curve_detail_unit_1.setText("mmHg");
            tv_curve_detail_unit_2.setText("mmHg");

            // The int cast drops the fraction, so 120.7 shows as 120.
            tv_curve_detail_shou.setText((int) item.getData().getSystolicPressure() + "");
            tv_curve_detail_shu.setText((int) item.getData().getDiastolicPressure() + "");
            tv_curve_detail_xinlv.setText(item.getData().getHeartRate() + "");

        }

        // A fibrillation value of 0 shows 无 (none); any other value shows 有 (present).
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
