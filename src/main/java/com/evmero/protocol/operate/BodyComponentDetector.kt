/*
 * Runs a live body-composition measurement on the device and reports its progress and result to a
 * listener. startDetect sends the start command (0x93, 0x04, 0x01), stopDetect sends the same
 * frame with sub-code 0x02, and handler takes the replies to command 0x04. A status reply carries
 * a state. A progress state gives minutes and seconds. A success state carries the result split
 * over numbered packets, which are gathered in packetBuffer and parsed once the last one arrives.
 * Failed, busy and low-power states are passed on as failures, and a stop reply triggers
 * onDetectStop.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IBodyComponentDetectListener
import com.evmero.protocol.model.datas.BodyComponent
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.enums.DetectState
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.LogUtil2

class BodyComponentDetector : BaseOperate() {
    companion object {
        private const val CMD_DETECT = 0x04
    }

    /**
     * Holds the packets of the result being received; only success-state packets are added.
     */
    private val packetBuffer = mutableListOf<ByteArray>()
    /**
     * Set by startDetect; until then, replies reach no listener.
     */
    private var detectListener: IBodyComponentDetectListener? = null

    private fun buildDetectComponent(packetBuffer: MutableList<ByteArray>): BodyComponent? {
        if (packetBuffer.isEmpty()) return null
        // Joins bytes 6..19 of each packet end to end, 14 per packet, so byte 6 of the second
        // packet lands at bytes[14]. The stored-record reader instead takes 15 bytes starting at
        // offset 5.
        val bytes = ByteArray(packetBuffer.size * 14) { 0 }
        packetBuffer.forEachIndexed { index: Int, item ->
            item.forEachIndexed { offset, value ->
                if (offset >= 6 && offset - 6 < 14) {
                    bytes[index * 14 + offset - 6] = value
                }
            }
        }
        // The payload must begin with 0xA0 and be at least 30 bytes long. Two packets give only 28
        // bytes, so at least three packets are needed.
        if (bytes.size < 30 || bytes[0] != 0xA0.toByte()) {
            return null
        }
        // Each value comes from two adjacent bytes, passed to bytesToInt with the higher offset
        // first.
        val weight = ByteUtil.bytesToInt(bytes[3], bytes[2])
        val bmi = ByteUtil.bytesToInt(bytes[5], bytes[4])
        val bodyFatRate = ByteUtil.bytesToInt(bytes[7], bytes[6])
        val subcutaneousFatRate = ByteUtil.bytesToInt(bytes[9], bytes[8])
        val visceralFatLevel = ByteUtil.bytesToInt(bytes[11], bytes[10])
        val musclePercentage = ByteUtil.bytesToInt(bytes[13], bytes[12])
        val skeletalMuscleRate = ByteUtil.bytesToInt(bytes[15], bytes[14])
        val moistureRate = ByteUtil.bytesToInt(bytes[17], bytes[16])
        val proteinRate = ByteUtil.bytesToInt(bytes[19], bytes[18])
        val boneSalt = ByteUtil.bytesToInt(bytes[21], bytes[20])
        val boneMass = ByteUtil.bytesToInt(bytes[23], bytes[22])
        val bmr = ByteUtil.bytesToInt(bytes[25], bytes[24])
        val visceraMassLelve = ByteUtil.bytesToInt(bytes[27], bytes[26])
        val muscleHealthLelve = ByteUtil.bytesToInt(bytes[29], bytes[28])
        val bodyComponent = BodyComponent(
            weight,
            bmi,
            bodyFatRate,
            subcutaneousFatRate,
            visceralFatLevel,
            musclePercentage,
            skeletalMuscleRate,
            moistureRate,
            proteinRate,
            boneSalt,
            boneMass,
            bmr,
            visceraMassLelve,
            muscleHealthLelve
        ).apply {
            // A live result's payload is not parsed for a timestamp, so timeBean is an empty
            // TimeData.
            this.timeBean = TimeData()
            idType = 2
        }

        return bodyComponent
    }

    override fun startDetect(
        mClient: BluetoothClient?,
        mac: String?,
        writeResponse: BleWriteResponse?,
        detectListener: IBodyComponentDetectListener?
    ) {
        super.startDetect(mClient, mac, writeResponse, detectListener)
        this.detectListener = detectListener
        // The start frame is 20 bytes; everything after byte 2 stays zero.
        val data = ByteArray(20)
        data[0] = 0x93.toByte()
        data[1] = CMD_DETECT.toByte()
        data[2] = 0x01
        super.send(data, mClient, mac, writeResponse)
    }

    override fun handler(data: ByteArray) {
        super.handler(data)
        LogUtil2.log(
            "-身体成分测量-",
            "收到数据: ${ByteUtil.toHexString(data)}"
        )
        // The command byte (1) and the sub-code (2) must both be present.
        if (data.size < 3) {
            return
        }
        if (data[1] == CMD_DETECT.toByte()) {
            when (data[2]) {
                0x01.toByte() -> {
                    // A status reply needs bytes 3 to 5: the state, then two bytes whose meaning
                    // depends on that state.
                    if (data.size < 6) {
                        return
                    }
                    val state = DetectState.code2State(data[3])

                    when (state) {
                        DetectState.PROGRESS -> {
                            // In progress replies, bytes 4 and 5 are passed on as minutes and
                            // seconds.
                            val min = data[4].toInt()
                            val second = data[5].toInt()

                            detectListener?.onDetecting(min, second)
                        }
                        DetectState.SUCCESS -> {
                            // In success replies, bytes 4 and 5 are instead the packet number
                            // (from 1) and the packet total.
                            val packetIndex: Byte = data[4]
                            val packetCount: Byte = data[5]

                            // Packet 1 starts a new result. A buffer that already holds
                            // packetCount packets (the count is read unsigned) is also cleared, so
                            // leftovers from an unfinished result are dropped.
                            if (packetIndex == 0x01.toByte() || packetBuffer.size >= (packetCount.toInt() and 0xFF)) {
                                packetBuffer.clear()
                            }
                            packetBuffer.add(data)
                            if (packetIndex == packetCount) {
                                val record = buildDetectComponent(packetBuffer)
                                // A null build, from a short or unmarked payload, is reported
                                // as a failure.
                                if (record != null) {
                                    // A live result gets id -1 and type 2 before it is reported.
                                    record.id = -1
                                    record.idType = 2
                                    detectListener?.onDetectSuccess(record)
                                } else {
                                    detectListener?.onDetectFailed(DetectState.FAILED)
                                }
                            }
                        }

                        DetectState.FAILED, DetectState.BUSY, DetectState.LOW_POWER -> {
                            detectListener?.onDetectFailed(state)
                        }
                    }
                }
                0x02.toByte() -> {
                    //停止
                    detectListener?.onDetectStop()
                }
            }
        }
    }

    override fun stopDetect(mClient: BluetoothClient?, mac: String?, writeResponse: BleWriteResponse?) {
        super.stopDetect(mClient, mac, writeResponse)
        // The stop frame differs from the start frame only in sub-code 0x02 at byte 2.
        val data = ByteArray(20)
        data[0] = 0x93.toByte()
        data[1] = CMD_DETECT.toByte()
        data[2] = 0x02
        super.send(data, mClient, mac, writeResponse)
    }


}
