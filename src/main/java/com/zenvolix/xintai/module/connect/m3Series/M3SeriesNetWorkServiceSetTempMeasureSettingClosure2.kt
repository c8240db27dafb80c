/*
 * Stores a new nested map holding the captured interval under the configuration's temperature
 * upload entry.
 */
package com.zenvolix.xintai.module.connect.m3Series

/**
 * 配置体温测量频率
 */
internal class M3SeriesNetWorkServiceSetTempMeasureSettingClosure2(private val interval: Int) : (HashMap<String, Any>) -> Unit {
    override fun invoke(config: HashMap<String, Any>) {
        config["upBodyTemperature"] = hashMapOf("interval" to interval)
    }
}
