/*
 * Shows blood pressure records as a list grouped under date headers. Each entry is either a header
 * showing only the date or a measurement row showing time, pressures, heart rate and a
 * fibrillation flag. The header date pattern is chosen once in the constructor from the app
 * language. The pressure unit is read from preferences each time a row is bound, so a unit change
 * appears as rows are rebound.
 */
package com.ralterix.thermometer.blood.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.adapter.BaseHeaderAdapter;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.mode.PinnedHeaderEntity;
import com.ralterix.thermometer.cache.CacheUtils;
import com.ralterix.thermometer.utils.ValueUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MeasureResultAdapter extends BaseHeaderAdapter<PinnedHeaderEntity<BloodMeasureResult>> {

    private DateFormat hmFormat;


    public MeasureResultAdapter(List<PinnedHeaderEntity<BloodMeasureResult>> data) {
        super(data);
        // Chinese gets a year-month-day pattern with Chinese characters; every other language gets
        // yyyy-MM-dd.
        if (CacheUtils.getLanguage().equals("zh")) {
            hmFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        } else {
            hmFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }

    }

    @Override
    protected void addItemTypes() {
        // These view type numbers must match the types carried by the PinnedHeaderEntity items,
        // which convert checks.
        addItemType(1, R.layout.blood_rv_measure_result_head_item);
        addItemType(2, R.layout.blood_rv_measure_result_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, PinnedHeaderEntity<BloodMeasureResult> item) {
        int itemViewType = holder.getItemViewType();
        // 1: date header, 2: measurement row
        if (itemViewType == 1) {
            // Header rows return early because their layout has only the date tag and none of the
            // measurement fields.
            holder.setText(R.id.tvTag, TimeUtils.millis2String(item.getData().getTimeStamp(), hmFormat));
            return;
        }
        if (itemViewType == 2) {
            // Rows show the full time from TimeUtils' default format, while headers use the
            // date-only hmFormat.
            holder.setText(R.id.tvTime, TimeUtils.millis2String(item.getData().getTimeStamp()));
            // Falls back to mmHg when no unit has been saved; only the exact string "kPa" switches
            // units.
            String lastType = "" + SP.get(mContext, SpContent.LastType, "mmHg");
            if (lastType.equals("kPa")) {
                // Converts from mmHg by multiplying by 0.133322, to one decimal; 120 mmHg comes to
                // about 16.0 kPa. Heart rate is not converted in either unit.
                holder.setText(R.id.tv01, ValueUtils.getDoubleValueString(item.getData().getSystolicPressure() * 0.133322, 1));
                holder.setText(R.id.tv02, ValueUtils.getDoubleValueString(item.getData().getDiastolicPressure() * 0.133322, 1));
                holder.setText(R.id.tv03, "" + item.getData().getHeartRate());
                holder.setText(R.id.tvUnit02, "kPa");
                holder.setText(R.id.tvUnit01, "kPa");
            } else {
                // The int cast truncates instead of rounding, so 120.7 displays as 120.
                holder.setText(R.id.tv01, "" + (int) item.getData().getSystolicPressure());
                holder.setText(R.id.tv02, "" + (int) item.getData().getDiastolicPressure());
                holder.setText(R.id.tv03, "" + item.getData().getHeartRate());
                holder.setText(R.id.tvUnit02, "mmHg");
                holder.setText(R.id.tvUnit01, "mmHg");
            }
            // A fibrillation value of 0 selects one string, and any other value selects the other.
            if (item.getData().getFibrillation() == 0) {
                holder.setText(R.id.tv04, R.string.blood_33);
            } else {
                holder.setText(R.id.tv04, R.string.blood_34);
            }
            // Only measurement rows register the delete button, so header rows never send that
            // child click.
            holder.addOnClickListener(R.id.tvDel);
        }
    }


}
