/* Plain stand-in for Google Fit's DataType (com.google.android.gms.fitness). */
package com.google.android.gms.fitness.data;

public final class DataType {
    public final String name;

    public DataType(String name) {
        this.name = name;
    }
}
