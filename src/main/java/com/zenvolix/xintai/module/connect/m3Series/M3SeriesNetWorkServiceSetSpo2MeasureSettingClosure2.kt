/*
 * Stores a new nested map holding the captured interval under the configuration's oxygen upload
 * entry.
 */
package com.zenvolix.xintai.module.connect.m3Series

/**
 * 配置血氧测量频率
 */
internal class M3SeriesNetWorkServiceSetSpo2MeasureSettingClosure2(private val interval: Int) : (HashMap<String, Any>) -> Unit {
    override fun invoke(config: HashMap<String, Any>) {
        config["upBO"] = hashMapOf("interval" to interval)
    }
}
