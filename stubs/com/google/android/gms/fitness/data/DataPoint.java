/* Plain stand-in for Google Fit's DataPoint (com.google.android.gms.fitness): a time interval and field values. */
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * getValue creates a field's Value on first use and keeps it.
 */
public final class DataPoint {
    private final Map<String, Value> values = new HashMap<>();
    private long startMillis;
    private long endMillis;

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        startMillis = unit.toMillis(start);
        endMillis = unit.toMillis(end);
        return this;
    }

    public Value getValue(Field field) {
        Value v = values.get(field.name);
        if (v == null) values.put(field.name, v = new Value());
        return v;
    }
}
