/*
 * Maps a sport status byte to walking, running or resting, and both tag 0 and any unmatched tag
 * give UNKNOWN.
 */
package com.evmero.protocol.model.enums

enum class ESportStatus(val tag: Byte, val des: String) {
    UNKNOWN(0, "未知"),
    WALK(1, "走路"),
    RUNNING(2, "跑步"),
    REST(3, "静息");

    companion object {

        fun getStatusByTag(tag: Byte): ESportStatus {
            return values().firstOrNull { it.tag == tag } ?: UNKNOWN
        }
    }
}
