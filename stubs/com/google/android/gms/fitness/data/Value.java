/* Plain stand-in for Google Fit's Value (com.google.android.gms.fitness): one field's value of a data point. */
package com.google.android.gms.fitness.data;

public final class Value {
    private float number;

    public void setFloat(float value) {
        number = value;
    }

    public void setInt(int value) {
        number = value;
    }

    public float asFloat() {
        return number;
    }
}
