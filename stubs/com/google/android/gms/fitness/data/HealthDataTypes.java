/* Plain stand-in for Google Fit's HealthDataTypes (com.google.android.gms.fitness). */
package com.google.android.gms.fitness.data;

public final class HealthDataTypes {
    public static final DataType TYPE_BLOOD_PRESSURE = new DataType("com.google.blood_pressure");
}
