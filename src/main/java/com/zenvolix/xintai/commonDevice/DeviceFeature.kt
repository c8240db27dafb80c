package com.zenvolix.xintai.commonDevice

/** The kinds of data a device can measure. */
enum class DeviceFeature {
    HR, HRV, SPO2, SLEEP, SPORT, BP, ECG, TW, GPS, STRESS
}
