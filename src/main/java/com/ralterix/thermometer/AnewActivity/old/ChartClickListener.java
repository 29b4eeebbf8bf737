/*
 * Chart click callback passing a position, its temperature events and the click's x and y.
 */
package com.ralterix.thermometer.AnewActivity.old;

import com.ralterix.thermometer.litepal.TemperatureEvent;

import java.util.List;

public interface ChartClickListener {
    public void onClick(int position, List<TemperatureEvent> temperatureEvents, float x, float y);
}
