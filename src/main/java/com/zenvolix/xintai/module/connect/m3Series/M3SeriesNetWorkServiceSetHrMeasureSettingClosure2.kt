/*
 * Stores a new nested map holding the captured interval under the configuration's heart rate
 * upload entry.
 */
package com.zenvolix.xintai.module.connect.m3Series

/**
 * 配置心率测量频率
 */
internal class M3SeriesNetWorkServiceSetHrMeasureSettingClosure2(private val interval: Int) : (HashMap<String, Any>) -> Unit {
    override fun invoke(config: HashMap<String, Any>) {
        config["upHeartRate"] = hashMapOf("interval" to interval)
    }
}
