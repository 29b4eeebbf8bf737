/*
 * Plain holder that pairs one BloodMeasureResult with an int setWeek, each with a getter and
 * setter; the chart view keeps a list of these, but its drawing reads BloodPoint instead.
 */
package com.ralterix.thermometer.blood.view;

import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;

public class BloodChartViewData {
   private int setWeek;
   private BloodMeasureResult bloodMeasureResult;

    public int getSetWeek() {
        return setWeek;
    }

    public void setSetWeek(int setWeek) {
        this.setWeek = setWeek;
    }

    public BloodMeasureResult getBloodMeasureResult() {
        return bloodMeasureResult;
    }

    public void setBloodMeasureResult(BloodMeasureResult bloodMeasureResult) {
        this.bloodMeasureResult = bloodMeasureResult;
    }
}
