/*
 * Writes the captured on/off value into the shared configuration map, replacing any earlier value
 * for that key.
 */
package com.zenvolix.xintai.module.connect.m3Series

/**
 * 配置连续体温的开关
 */
internal class M3SeriesNetWorkServiceSetContinuousTempSwitchClosure2(private val switchValue : Int) : (HashMap<String, Any>) -> Unit {
    override fun invoke(config: HashMap<String, Any>) {
        config["ContinuousHRSwitch"] = switchValue
    }
}
