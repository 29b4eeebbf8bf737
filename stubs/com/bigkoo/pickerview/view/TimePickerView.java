/* Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): year, month, day, hour, minute and
 * second wheels (those the type asks for) inside the custom layout's "timepicker" box, shown over the decor view;
 * returnData hands the chosen date, kept inside the range, to the listener. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Creates its own six wheels inside the layout's timepicker view, or the layout root when there is
 * none, whereas the library reads the wheels the layout declares by id; centerLabel is never read,
 * and show and dismiss add or remove the view at once with no animation.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final FrameLayout root;
    private final View content;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    private boolean keyBackCancelable = true;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? options.startDate : yearStart(1900);
        end = options.endDate != null ? options.endDate : yearStart(2100);
        root = new FrameLayout(context);
        root.setBackgroundColor(options.backgroundId);
        root.setClickable(true);
        root.setOnClickListener(v -> {
            if (TimePickerView.this.options.outSideCancelable) dismiss();
        });
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyBackCancelable && isShowing()) {
                dismiss();
                return true;
            }
            return false;
        });
        // Always inflates layoutRes, while the library falls back to its own time layout when no
        // custom listener is set.
        content = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
        content.setClickable(true);
        int boxId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View box = boxId != 0 ? content.findViewById(boxId) : null;
        ViewGroup container = box instanceof ViewGroup ? (ViewGroup) box : (ViewGroup) content;
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setTextSize(options.contentTextSize);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            if (options.labels != null) wheel.setLabel(options.labels[i]);
            if (options.textXOffsets != null) wheel.setTranslationX(options.textXOffsets[i]);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> {
                if (field < 2) refreshDays();
            });
            container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(content, lp);
        if (options.customListener != null) options.customListener.customLayout(content);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, 0, 1, 0, 0, 0);
        return c;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) values.add(v);
        return values;
    }

    private int value(int i) {
        Object item = wheels[i].getAdapter().getItem(wheels[i].getCurrentItem());
        return (Integer) item;
    }

    private void refreshDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(value(2), days);
        wheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, days)));
        wheels[2].setCurrentItem(day - 1);
    }

    public void setDate(Calendar date) {
        wheels[0].setAdapter(new ArrayWheelAdapter<>(range(start.get(Calendar.YEAR), end.get(Calendar.YEAR))));
        wheels[1].setAdapter(new ArrayWheelAdapter<>(range(1, 12)));
        wheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, 31)));
        wheels[3].setAdapter(new ArrayWheelAdapter<>(range(0, 23)));
        wheels[4].setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        wheels[5].setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        Calendar c = clamp(date);
        wheels[0].setCurrentItem(c.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        for (int i = 1; i < 6; i++) {
            int v = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setCurrentItem(i == 1 || i == 2 ? v - 1 : v);
        }
        refreshDays();
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) return (Calendar) start.clone();
        if (c.after(end)) return (Calendar) end.clone();
        return c;
    }

    /** Hands the wheels' date, kept inside the range, to the builder's listener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        // The listener is called without a null check and is handed the content view. The month
        // and day wheels are not limited to the range, so the date is clamped here instead.
        options.timeSelectListener.onTimeSelect(clamp(c).getTime(), content);
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    public void show() {
        if (isShowing()) return;
        ViewGroup decor = options.decorView;
        if (decor == null) decor = ((Activity) options.context).getWindow().getDecorView().findViewById(android.R.id.content);
        decor.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.requestFocus();
    }

    public void dismiss() {
        if (isShowing()) ((ViewGroup) root.getParent()).removeView(root);
    }
}
