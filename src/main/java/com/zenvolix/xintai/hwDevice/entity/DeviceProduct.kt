/*
 * Device makers, each with its product string; there is one entry.
 */
package com.zenvolix.xintai.hwDevice.entity

enum class DeviceProduct(val product:String) {
    HUAWEI("huawei")
}
