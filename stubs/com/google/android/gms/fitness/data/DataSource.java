/* Plain stand-in for Google Fit's DataSource (com.google.android.gms.fitness): where data points come from. */
package com.google.android.gms.fitness.data;

import android.content.Context;

/**
 * Copies the Builder's fields; build checks nothing, whereas Google Fit's throws without a data
 * type.
 */
public final class DataSource {
    public static final int TYPE_RAW = 0;
    public final DataType dataType;
    public final String appPackageName;
    public final int type;

    private DataSource(Builder b) {
        dataType = b.dataType;
        appPackageName = b.appPackageName;
        type = b.type;
    }

    public static final class Builder {
        private DataType dataType;
        private String appPackageName;
        private int type;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setAppPackageName(Context context) {
            appPackageName = context.getPackageName();
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public DataSource build() {
            return new DataSource(this);
        }
    }
}
