/* Plain stand-in for Google Fit's Field (com.google.android.gms.fitness): a named value of a data point. */
package com.google.android.gms.fitness.data;

public final class Field {
    public final String name;

    public Field(String name) {
        this.name = name;
    }
}
