/*
 * Holds a device's Bluetooth state: the connection status plus open, auto-reconnect, media and
 * pairing flags, all copied from the constructor arguments in the init block. BTStatus maps raw
 * status codes to enum values.
 */
package com.evmero.protocol.model.datas

class BTInfo(
    status: BTStatus,
    isBTOpen: Boolean,
    isAutoCon: Boolean,
    isAudioOpen: Boolean,
    isHavePairInfo: Boolean
) {
    /**
     * Has no initializer; Kotlin accepts this because the init block below assigns it during
     * construction.
     */
    var status: BTStatus
    var isBTOpen = false
    var isAutoCon = false
    var isAudioOpen = false
    var isHavePairInfo = false
    /**
     * Labels each field in Chinese and breaks the text over lines for log display.
     */
    override fun toString(): String {
        return "BTInfo(BT状态=" + status +
                ",\n BT开关是否打开=" + isBTOpen +
                ", 是否自动回连=" + isAutoCon +
                ",\n多媒体是否打开=" + isAudioOpen +
                ", 设备是否有配对信息=" + isHavePairInfo +
                ")"
    }

    /**
     * 连接状态
     */
    enum class BTStatus(var value: Int) {
        DISCONNECTED(0x00), CONNECTED(0x01), BROADCASTING(0x02);

        companion object {
            /**
             * Scans the values in declaration order for a matching code; an unknown code such as
             * 0x05 falls back to DISCONNECTED instead of throwing.
             */
            fun getBTStatusByValue(value: Int): BTStatus {
                for (c in BTStatus.values()) {
                    if (c.value == value) {
                        return c
                    }
                }
                return DISCONNECTED
            }
        }
    }

    init {
        this.status = status
        this.isBTOpen = isBTOpen
        this.isAutoCon = isAutoCon
        this.isAudioOpen = isAudioOpen
        this.isHavePairInfo = isHavePairInfo
    }
}
