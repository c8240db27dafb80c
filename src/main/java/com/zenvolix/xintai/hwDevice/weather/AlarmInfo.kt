/*
 * Holds one weather alarm as nullable text fields, so any subset may be given.
 */
package com.zenvolix.xintai.hwDevice.weather

data class AlarmInfo(
        val province: String? = null,
        val district: String? = null,
        val issueContent: String? = null,
        val issueTime: String? = null,
        val city: String? = null,
        val signalLevel: String? = null,
        val signalType: String? = null
)
