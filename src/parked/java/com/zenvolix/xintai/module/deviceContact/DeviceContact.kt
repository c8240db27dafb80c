package com.zenvolix.xintai.module.deviceContact

import com.zenvolix.xintai.tools.toHexCode

data class DeviceContact(
    val name: String?,
    val phone: String?,
    val sosFlag: Boolean = false
) {
    // Name bytes padded to 40 entries, phone chars padded to 40 entries, then the SOS flag and 0x01
    fun toIw36Cmd(): Array<String> {
        val cmd = mutableListOf<String>()
        name?.toByteArray()?.forEach {
            cmd.add("0x%02X".format(it.toUByte().toInt()))
        }
        // Padding counts encoded bytes, not chars, so multi-byte names pad less; a name over 40
        // bytes gets no padding and lengthens the command.
        for (i in 0 until 40 - (name?.toByteArray()?.size ?: 0)) {
            cmd.add("0x00")
        }
        phone?.forEach {
            cmd.add(it.toHexCode())
        }
        // Phone padding counts chars because each char is emitted as one hex entry.
        for (i in 0 until 40 - (phone?.length ?: 0)) {
            cmd.add("0x00")
        }
        // SOS contacts are marked 0x02, ordinary ones 0x01.
        cmd.add(if (sosFlag) "0x02" else "0x01")
        cmd.add("0x01")
        return cmd.toTypedArray()
    }
}
