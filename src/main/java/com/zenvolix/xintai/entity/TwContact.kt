/*
 * Contact record that serializes to phone, encoded name and SOS flag.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.encodeToUnicode

data class TwContact(
    val phone: String = "",
    val name: String = "",
    val isSos: Boolean = false,
) {
    fun toStr(): String {
        // An empty phone gives two bare commas, so the name and flag are dropped.
        return if (phone.isEmpty()) ",,"
        else return "${phone},${name.encodeToUnicode()},${if(isSos) "1" else "0"}"
    }
}
