/*
 * Holds a device's identity and version details in mutable fields that default to empty strings,
 * and derives a display name from the name field.
 */
package com.zenvolix.xintai.entity

import kotlin.text.substringAfter

data class DeviceModel(
    var name: String = "",
    var mac: String = "",
    var version: String = "",
    var product: String = "",
    var sn: String = "",
    var uid: String = ""
) {
    /**
     * Keeps only the text after the first hyphen, so name "X-12" yields the fixed prefix plus
     * "12"; a name with no hyphen is appended whole.
     */
    fun getDisplayName(): String {
        return "HUAWEI HA580 PRO-" + name.substringAfter("-")
    }
}
