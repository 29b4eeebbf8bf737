/*
 * Reports one temperature event chosen in a chart popup, together with its chart position.
 */
package com.ralterix.thermometer.AnewActivity.old;

import com.ralterix.thermometer.litepal.TemperatureEvent;

public interface ChartPopClickListener {
    public void onClick(int position, TemperatureEvent temperatureEvent);
}
