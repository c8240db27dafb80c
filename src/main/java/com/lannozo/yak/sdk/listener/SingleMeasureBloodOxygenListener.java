/*
 * Single callback delivering one blood oxygen reading as a plain int.
 */
package com.lannozo.yak.sdk.listener;

public interface SingleMeasureBloodOxygenListener {

    //实时监测的血氧结果
    void onResult(int bloodOxygenValue);

}
