/*
 * Encodes a contact as hex-byte strings: name bytes, then phone characters, each padded with
 * "0x00" to 40 entries, followed by 0x02 for SOS or 0x01, then 0x01.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.toHexCode

data class FSeriesContact(var contactName: String?, var contactPhone: String?, var sosFlag: Boolean = false) {
    fun toIw36Cmd(): Array<String> {
        val cmdList = mutableListOf<String>()
        val byteArray = contactName?.toByteArray() ?: ByteArray(0)
        for (byte in byteArray) {
            // toUByte prevents sign extension, so byte -1 prints as 0xFF.
            val nameHex = String.format("0x%02X", byte.toUByte().toInt())
            cmdList.add(nameHex)
        }
        // A name longer than 40 bytes gets no padding, so its field grows past 40.
        for (i in 0 until 40 - byteArray.size) cmdList.add("0x00")

        contactPhone?.let { phoneNum ->
            for (i in 0 until phoneNum.length) {
                val phoneHex = phoneNum[i].toHexCode()
                cmdList.add(phoneHex)
            }
        }
        for (i in 0 until 40 - (contactPhone?.length ?: 0)) cmdList.add("0x00")
        cmdList.add(if (sosFlag) "0x02" else "0x01")
        cmdList.add("0x01")
        return cmdList.toTypedArray()
    }
}
