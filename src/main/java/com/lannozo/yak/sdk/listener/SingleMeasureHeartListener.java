/*
 * Single callback delivering one heart rate reading as a plain int.
 */
package com.lannozo.yak.sdk.listener;

public interface SingleMeasureHeartListener {

    //实时监测的心率结果
    void onResult(int heartValue);

}
