/*
 * Bottom dialog with two text buttons that builds lists of hour and minute labels for a time
 * written as "HH:mm". The constructor fills one list with the 24 hour labels and another with the
 * 60 minute labels, each padded to two digits. The one-argument constructor passes an empty
 * string, which is replaced by "00:00", and a click on tv01 closes the dialog.
 */
package com.ralterix.thermometer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class DefaultTimePickerDialog extends BaseBottomDialog {

    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv02)
    TextView tv02;
    private List<String> data1;
    private List<String> data2;

    @OnClick({R.id.tv01, R.id.tv02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv01:
                getDialog().dismiss();
                break;
        }
    }
    private OnPickListener onPickListener;

    public void setPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    public DefaultTimePickerDialog(Context context) {
        // The empty string passed here becomes "00:00" in the other constructor.
        this(context, "");
    }

    public DefaultTimePickerDialog(Context context, String time) {
        super(context);
        // time must not be null, and an empty string falls back to "00:00".
        if (time.equals("")) {
            time = "00:00";
        }
        // The text must contain a colon because times[1] is read below, so an input of "7" alone
        // would throw ArrayIndexOutOfBoundsException.
        String[] times = time.split(":");
        data1 = new ArrayList<>();
        data2 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Pads single digits to two characters: 7 becomes "07" and 13 stays "13", so the
            // labels match a padded input such as "07:30".
            String temp = i < 10 ? "0" + i : i + "";
            data1.add(temp);
            if(temp.equals(times[0])){

            }
        }
        for (int i = 0; i < 60; i++) {
            String temp = i < 10 ? "0" + i : i + "";
            data2.add(temp);
            if(temp.equals(times[1])){

            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.default_dialog_picker2;
    }

    /**
     * Callback that receives the picked value as text together with the dialog.
     */
    public interface OnPickListener {
        void pickIndex(String val, Dialog dialog);
    }
}
