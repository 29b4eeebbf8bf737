/*
 * Lists the seven days of the week that holds a chosen date and highlights the chosen day.
 * setChooseCalendar must run first, since it stores the chosen date that convert compares against
 * and also fills the list.
 */
package com.ralterix.thermometer.blood.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.adapter.MyBaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BloodCalendarAdapter extends MyBaseQuickAdapter<Calendar, BaseViewHolder> {

    public BloodCalendarAdapter() {
        super(R.layout.blood_rv_calendar_item);
    }

    private Calendar chooseCalendar;

    /**
     * Stores a clone, so later changes to the caller's Calendar do not move the highlight.
     */
    public void setChooseCalendar(Calendar chooseCalendar) {
        this.chooseCalendar = (Calendar) chooseCalendar.clone();
        List<Calendar> calendars = new ArrayList<>();
        Calendar tagCalendar = (Calendar) chooseCalendar.clone();
        // Steps back by DAY_OF_WEEK (Sunday is 1), which lands on the day before that week's
        // Sunday; for example, Wednesday the 10th (value 4) goes back to the 6th.
        tagCalendar.add(Calendar.DATE, -tagCalendar.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            // Each of the seven steps advances one day before adding a clone, so the Wednesday
            // 10th example yields the 7th to the 13th, Sunday through Saturday. Cloning is
            // required because add mutates tagCalendar.
            tagCalendar.add(Calendar.DATE, 1);
            calendars.add((Calendar) tagCalendar.clone());
        }
        replaceData(calendars);
    }


    @Override
    protected void convert(BaseViewHolder holder, Calendar item) {
        holder.setText(R.id.tv, "" + item.get(Calendar.DATE));
        if (isSameDay(item)) {
            // Both branches set the background and colour because rows are recycled; a cell that
            // was highlighted before would otherwise keep its highlight.
            holder.setBackgroundRes(R.id.tv, R.drawable.bg_16);
            holder.setTextColor(R.id.tv, Color.parseColor("#ffffff"));
        } else {
            holder.setBackgroundRes(R.id.tv, 0);
            holder.setTextColor(R.id.tv, Color.parseColor("#999999"));
        }
    }

    /**
     * Compares only year, month and day of month, so the time of day never affects the match.
     */
    private boolean isSameDay(Calendar calendar) {
        boolean isSameYear = calendar.get(Calendar.YEAR) == chooseCalendar.get(Calendar.YEAR);
        boolean isSameMonth = calendar.get(Calendar.MONTH) == chooseCalendar.get(Calendar.MONTH);
        boolean isSameDay = calendar.get(Calendar.DAY_OF_MONTH) == chooseCalendar.get(Calendar.DAY_OF_MONTH);
        return isSameYear && isSameMonth && isSameDay;
    }
}
