/* Plain stand-in for Google Fit's DataSet (com.google.android.gms.fitness): data points of one source. */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public final class DataSet {
    public final DataSource source;
    private final List<DataPoint> points = new ArrayList<>();

    private DataSet(DataSource source) {
        this.source = source;
    }

    public static DataSet create(DataSource source) {
        return new DataSet(source);
    }

    public DataPoint createDataPoint() {
        return new DataPoint();
    }

    public void add(DataPoint point) {
        points.add(point);
    }
}
