/*
 * Binds stored temperature readings into the rows of a RecyclerView list. Each row shows the
 * reading's time and its value in Celsius or Fahrenheit, depending on GlobalVariable.UNIT.
 * Readings out of range show Hi or Lo instead of a number. Each row also gets a 1-based row
 * number, and the divider is hidden only on the last row.
 */
package com.ralterix.thermometer.AnewActivity.old;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.GlobalVariable;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.adapter.MyBaseQuickAdapter;
import com.ralterix.thermometer.litepal.TemperatureEvent;
import com.ralterix.thermometer.utils.ValueUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TemperatureDataAdapter extends MyBaseQuickAdapter<TemperatureEvent, BaseViewHolder> {
    /**
     * Passed to item.getTime so that each row renders its time as HH:mm:ss in the device's default
     * locale.
     */
    private final DateFormat mFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public TemperatureDataAdapter() {
        super(R.layout.baby_rv_temperature_data_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TemperatureEvent item) {
        double temperature = item.getTemperature();
        String tempStr;
        // UNIT 0 shows the stored value unchanged with a ℃ sign; any other value converts it to
        // Fahrenheit.
        if (GlobalVariable.UNIT == 0) {
            tempStr = ValueUtils.getDoubleValueString(temperature, 1) + "℃";
        } else {
            double v = temperature;
            // Celsius to Fahrenheit: 37.0 becomes 37 × 9 / 5 + 32 = 98.6 before it is formatted to
            // one decimal.
            tempStr = ValueUtils.getDoubleValueString(v * 9.0 / 5.0 + 32, 1) + "℉";
        }
        holder.setText(R.id.tv, item.getTime(mFormat) + " | " + tempStr);
        // The Hi and Lo limits test the stored Celsius value in both units, so a reading of 50
        // (122 ℉) or more shows Hi and anything below 0 shows Lo, overwriting the text set above.
        // Both BABY_NOW_MODE branches apply the same limits.
        if (GlobalVariable.UNIT == 0) {
            if (BabyModeEvent.BABY_NOW_MODE == 3) {
                if (item.getTemperature() >= 50)
                    holder.setText(R.id.tv, item.getTime(mFormat) + " | " + "Hi" + "℃");

                if (item.getTemperature() < 0)
                    holder.setText(R.id.tv, item.getTime(mFormat) + " | " + "Lo" + "℃");
            } else {
                if (item.getTemperature() >= 50)
                    holder.setText(R.id.tv, item.getTime(mFormat) + " | " + "Hi" + "℃");

                if (item.getTemperature() < 0)
                    holder.setText(R.id.tv, item.getTime(mFormat) + " | " + "Lo" + "℃");
            }
        } else {
            if (BabyModeEvent.BABY_NOW_MODE == 3) {
                if (item.getTemperature() >= 50)
                    holder.setText(R.id.tv, item.getTime(mFormat) + " | " + "Hi" + "℉");

                if (item.getTemperature() < 0)
                    holder.setText(R.id.tv, item.getTime(mFormat) + " | " + "Lo" + "℉");
            } else {
                if (item.getTemperature() >= 50)
                    holder.setText(R.id.tv, item.getTime(mFormat) + " | " + "Hi" + "℉");

                if (item.getTemperature() < 0)
                    holder.setText(R.id.tv, item.getTime(mFormat) + " | " + "Lo" + "℉");
            }
        }
        // Hides the divider under the final row only, by comparing the layout position with the
        // last data index.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            holder.setVisible(R.id.line, false);
        } else {
            holder.setVisible(R.id.line, true);
        }
        // Row numbers start at 1, so position 0 shows 1.
        holder.setText(R.id.tvPos, String.valueOf(holder.getLayoutPosition() + 1));
    }
}
