/*
 * Holds a scan result's name, mac, rssi and untyped originData.
 */
package com.zenvolix.xintai.entity.device

data class XtBleScanResult(
    val name: String?,
    val mac: String?,
    val rssi: Int,
    val originData: Any? = null
) {
    companion object {
        /**
         * Shared instance with null fields and rssi 0.
         */
        val EMP = XtBleScanResult(null, null, 0, null)
    }
}
