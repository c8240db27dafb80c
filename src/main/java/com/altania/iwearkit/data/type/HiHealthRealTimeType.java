/*
 * Declares the real-time heart rate code, which getCategory classifies REALTIME.
 */
package com.altania.iwearkit.data.type;

public class HiHealthRealTimeType extends HiHealthDataType {
    public static final int REALTIME_HEARTRATE = 50001;

    public HiHealthRealTimeType() {
    }
}
