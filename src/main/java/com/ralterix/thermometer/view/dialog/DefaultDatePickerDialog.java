/*
 * Shows a bottom dialog that holds a wheel picker for year, month and day, and passes a confirmed
 * date to a listener the caller supplies. Each constructor builds the picker into the bound
 * content frame, sets a date range that ends at the current moment, and shows the picker at once.
 * A click on tv02 makes the picker report its current date through the inner callback, which hands
 * it to the listener set by setOnTimeSelectListener, and then closes the dialog. A click on tv01
 * closes the dialog without reporting anything.
 */
package com.ralterix.thermometer.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.dialog.BaseBottomDialog;

import java.util.Calendar;
import java.util.Date;

public class DefaultDatePickerDialog extends BaseBottomDialog {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Both constructors build and show this picker, so it is non-null for setData and for the
     * click handler.
     */
    private TimePickerView timePickerView;

    @OnClick({R.id.tv01, R.id.tv02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv01:
                getDialog().dismiss();
                break;
            case R.id.tv02:
                // returnData makes the picker call its select callback with the date currently on
                // the wheels, and it must run before dismiss so the listener gets the value first.
                timePickerView.returnData();
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Receives the confirmed date and must be set before tv02 is clicked, because the inner
     * callback calls it without a null check.
     */
    private OnTimeSelectListener onTimeSelectListener;


    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public DefaultDatePickerDialog(Context context, int output) {
        super(context);
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1916, 1, 1) means 1 February 1916; with endDate at
        // the current time, a dialog opened today offers dates from then up to today.
        startDate.set(1916, 1, 1);
        Calendar endDate = Calendar.getInstance();


//时间选择器 ，自定义布局
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                onTimeSelectListener.onTimeSelect(date, v);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDividerColor(Color.DKGRAY).setContentTextSize(20)
                .setDate(selectedDate)//如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(content)
                .setBackgroundId(0)
                .setOutSideCancelable(false)
                .build();
        // Together with setOutSideCancelable(false), this stops outside taps and the back key from
        // closing the picker on its own, so it stays shown inside the dialog.
        timePickerView.setKeyBackCancelable(false);
        timePickerView.show();
    }

    /**
     * Moves the wheels to the given date; the picker is built in the constructor, so this can be
     * called any time after construction.
     */
    public void setData(Calendar date) {
        timePickerView.setDate(date);
    }

    /**
     * Same setup as the other constructor except for the earliest date: month index 0 makes it 23
     * January 2013.
     */
    public DefaultDatePickerDialog(Context context) {
        super(context);
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();

//时间选择器 ，自定义布局
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                onTimeSelectListener.onTimeSelect(date, v);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDividerColor(Color.DKGRAY).setContentTextSize(20)
                .setDate(selectedDate)//如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(content)
                .setBackgroundId(0)
                .setOutSideCancelable(false)
                .build();
        timePickerView.setKeyBackCancelable(false);
        timePickerView.show();
    }

    @Override
    public int setLayoutId() {
        return R.layout.default_dialog_date_picker;
    }


}
