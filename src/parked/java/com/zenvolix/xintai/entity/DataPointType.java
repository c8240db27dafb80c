/*
 * Constant holder of int codes 1 through 8, one for each kind of data point. The private
 * constructor allows only the single INSTANCE, and the codes themselves are used as plain ints.
 */
package com.zenvolix.xintai.entity;

public final class DataPointType {
    public static final int $stable = 0;
    public static final int ALTITUDE = 5;
    public static final int CALORIES = 2;
    public static final int DISTANCE = 3;
    public static final int DURATION = 4;
    public static final int EXERCISE_HEART_RATE = 7;
    public static final DataPointType INSTANCE = new DataPointType();
    public static final int RESTING_HEART_RATE = 6;
    public static final int SPO2 = 8;
    public static final int STEP_COUNT = 1;

    private DataPointType() {
    }
}
