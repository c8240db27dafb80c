/*
 * Runs a skin electrical (皮电) detection on the device. startGsrDetect stores the listener and
 * sends the 20-byte command 0x93 0x0A 0x01, and stopGsrDetect sends 0x93 0x0A 0x02. handler
 * decodes replies whose byte 1 is 0x0A. Sub-command 0x01 carries a state byte, a progress
 * percentage and, at 100, the result fields; sub-command 0x02 reports that detection has stopped.
 * Callbacks reach only the listener given to the latest start call.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IGsrDetectListener
import com.evmero.protocol.model.datas.GsrDetectResult
import com.evmero.protocol.model.enums.DepressionRisk
import com.evmero.protocol.model.enums.GsrDetectAck
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.LogUtil2

/**
 * 皮电功能开关
 */
class GsrDetectOperate : BaseOperate() {

    companion object

    /**
     * Stays null until startGsrDetect runs, so replies that arrive earlier are decoded but
     * reported to no one.
     */
    private var gsrDetectListener: IGsrDetectListener? = null

    override fun handler(data: ByteArray) {
        super.handler(data)
        LogUtil2.log("-皮电功能-", "收到数据: ${ByteUtil.bytesToString(data)}")

        if (data[1] == 0x0A.toByte()) {

            when (data[2]) {
                // 检测进度
                0x01.toByte() -> {
                    // Every device byte is masked with 0xFF so it reads unsigned; for example,
                    // 0xC8 becomes 200 rather than -56.
                    val state = data[3].toInt() and 0xFF
                    // State 0 means the run is in progress. Any other value is passed to
                    // GsrDetectAck.fromValue as the failure reason.
                    if (state == 0) {
                        val pro = data[4].toInt() and 0xFF
                        // Progress is reported on every frame, including the final 100, before any
                        // result.
                        gsrDetectListener?.onGsrDetectProgress(pro)
                        // The result needs indices 5 through 10, hence the size check. A frame at
                        // 100 that is too short reports progress but no result.
                        if (pro == 100 && data.size > 11) {
                            val gsrDetectResult = GsrDetectResult()
                            //情绪状态等级
                            gsrDetectResult.emotionLevel = data[5].toInt() and 0xFF
                            //皮肤保湿状态
                            gsrDetectResult.skinMoisture = data[6].toInt() and 0xFF
                            gsrDetectResult.depressionRisk =
                                DepressionRisk.fromValue(data[7].toInt() and 0xFF)
                            gsrDetectResult.snsActivation = data[8].toInt() and 0xFF
                            // A little-endian 16-bit value: bytes 0x2C and 0x01 give 0x012C, which
                            // is 300.
                            gsrDetectResult.cortisolValue =
                                (data[9].toInt() and 0xFF) or ((data[10].toInt() and 0xFF) shl 8)
                            gsrDetectListener?.onGsrDetectSuccess(gsrDetectResult)
                        }
                    } else {
                        gsrDetectListener?.onGsrDetectFailed(GsrDetectAck.fromValue(state))
                    }
                }
                // 检测停止
                0x02.toByte() -> {
                    gsrDetectListener?.onGsrDetectStop()
                }
            }
        }
    }

    /**
     * 开启皮电
     */
    override fun startGsrDetect(
        mClient: BluetoothClient?,
        mac: String?,
        response: BleWriteResponse?,
        listener: IGsrDetectListener?
    ) {
        super.startGsrDetect(mClient, mac, response, listener)
        // Stored before the command is sent, so the first reply can reach it.
        gsrDetectListener = listener
        val command = ByteArray(20)
        command[0] = 0x93.toByte()
        command[1] = 0x0A
        command[2] = 0x01
        super.send(command, mClient, mac, response)
    }

    /**
     * 停止皮电
     */
    override fun stopGsrDetect(
        mClient: BluetoothClient?,
        mac: String?,
        response: BleWriteResponse?
    ) {
        super.stopGsrDetect(mClient, mac, response)
        val command = ByteArray(20)
        command[0] = 0x93.toByte()
        command[1] = 0x0A
        command[2] = 0x02
        super.send(command, mClient, mac, response)
    }
}
