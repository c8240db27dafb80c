/*
 * Starts and stops an HRV measurement on the device and forwards the outcome to a listener. Start
 * and stop each store the listener and send a 20-byte frame of 0x89 and 0x07, followed by 0x01 to
 * start or 0x02 to stop. handler ignores frames whose byte 1 is not 0x07 and dispatches on byte 2:
 * 0x01 carries a result or failure state, and 0x02 signals the stop.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IHrvDetectListener
import com.evmero.protocol.model.enums.HrvDetectState
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.LogUtil2

class HrvDetectOperate : BaseOperate() {

    /**
     * Replaced on each start or stop call; handler notifies whichever listener was set last.
     */
    private var hrvDetectListener: IHrvDetectListener? = null

    override fun handler(data: ByteArray) {
        super.handler(data)
        LogUtil2.i("-Hrv测量-", "收到数据: ${ByteUtil.bytesToHexString(data)}")
        // There is no length check, so a frame shorter than the bytes read here makes the indexing
        // throw.
        if (data[1] != 0x07.toByte()) {
            return
        }

        when (data[2]) { // 功能字节码
            0x01.toByte() -> {
                // 检测状态
                when (data[3].toInt() and 0xFF) {
                    0 -> { // 0 检测结果
                        // Read as unsigned, so the result ranges from 0 to 255.
                        val result = data[4].toInt() and 0xFF
                        hrvDetectListener?.onHrvDetect(result)
                    }
                    else -> {
                        hrvDetectListener?.run {
                            // Codes 1 and 3 both mean busy. For any other unlisted code, return
                            // exits handler itself because run is inline, so onDetectFailed is
                            // skipped.
                            val state = when (data[3].toInt() and 0xFF) {
                                1, 3 -> HrvDetectState.BUSY
                                2 -> HrvDetectState.LOW_POWER
                                4 -> HrvDetectState.WEAR_OFF
                                else -> return
                            }
                            onDetectFailed(state)
                        }
                    }
                }
            }

            0x02.toByte() -> {
                // 检测停止
                hrvDetectListener?.onDetectStop()
            }
        }
    }

    override fun startHrvDetect(
            client: BluetoothClient,
            mac: String,
            bleWriteResponse: BleWriteResponse,
            detectListener: IHrvDetectListener
    ) {
        super.startHrvDetect(client, mac, bleWriteResponse, detectListener)
        // Stored before sending so the device's replies reach this listener.
        hrvDetectListener = detectListener

        val byteArray = ByteArray(20).apply {
            this[0] = 0x89.toByte()
            this[1] = 0x07.toByte()
            this[2] = 0x01.toByte() // 0x01 开启
        }
        super.send(byteArray, client, mac, bleWriteResponse)
    }

    override fun stopHrvDetect(
            client: BluetoothClient,
            mac: String,
            bleWriteResponse: BleWriteResponse,
            detectListener: IHrvDetectListener
    ) {
        super.stopHrvDetect(client, mac, bleWriteResponse, detectListener)
        // The stop call also replaces the listener, so the onDetectStop it triggers goes to this
        // one.
        hrvDetectListener = detectListener

        val byteArray = ByteArray(20).apply {
            this[0] = 0x89.toByte()
            this[1] = 0x07.toByte()
            this[2] = 0x02.toByte() // 0x02 关闭
        }
        super.send(byteArray, client, mac, bleWriteResponse)
    }

    companion object
}
