/*
 * A bottom sheet with one wheel column filled from selectData; onCreate sets the title and
 * adapter, and onClick either dismisses on cancel or passes the chosen string to the listener
 * after a short delay, without dismissing.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.click.AntiShake;
import com.jd.commonlibrary.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * A one-column wheel picker at the bottom, starting at the first item; confirm hands back the chosen text and
 * the caller closes it.
 */
public class SelectWheelXpopup extends BottomPopupView implements View.OnClickListener {
    private final SelectTimeListener listener;
    private final String title;
    private final List<String> selectData;
    /**
     * Assigned in onCreate, so onClick depends on the popup having been created.
     */
    private WheelView select_one;

    public SelectWheelXpopup(Context context, String title, List<String> selectData, SelectTimeListener listener) {
        super(context);
        this.title = title;
        this.selectData = selectData;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_select_one_title)).setText(title);
        select_one = (WheelView) findViewById(R.id.select_one);
        // Non-cyclic, so the wheel stops at the first and last items instead of wrapping.
        select_one.setCyclic(false);
        select_one.setAdapter(new ArrayWheelAdapter<>(selectData));
        select_one.setCurrentItem(0);
        findViewById(R.id.tv_select_time_cancel).setOnClickListener(this);
        findViewById(R.id.tv_select_time_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap that AntiShake.check flags for this id is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.tv_select_time_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_select_time_submit) {
            // The text is read now, so the value passed on is the item shown at the tap; an empty
            // selectData would make this get fail.
            final String selected = selectData.get(select_one.getCurrentItem());
            // The Handler uses the calling thread's looper and delivers the choice 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onClick(selected);
                }
            }, 500);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_select_one_wheel;
    }

    public interface SelectTimeListener {
        void onClick(String selectName);
    }
}
