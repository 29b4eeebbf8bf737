/* Plain stand-in for Google Fit's HealthFields (com.google.android.gms.fitness) and the codes for their values. */
package com.google.android.gms.fitness.data;

public final class HealthFields {
    public static final Field FIELD_BLOOD_PRESSURE_SYSTOLIC = new Field("blood_pressure_systolic");
    public static final Field FIELD_BLOOD_PRESSURE_DIASTOLIC = new Field("blood_pressure_diastolic");
    public static final Field FIELD_BODY_POSITION = new Field("body_position");
    public static final Field FIELD_BLOOD_PRESSURE_MEASUREMENT_LOCATION = new Field("blood_pressure_measurement_location");
}
