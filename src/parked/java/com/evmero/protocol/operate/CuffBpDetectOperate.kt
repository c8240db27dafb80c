/*
 * Runs one cuff blood-pressure measurement session. startDetect must come first, because it stores
 * the listener, empties the caches and sends the start command. Incoming stream packets then go to
 * collectData, and result frames go to handler, which decodes each one and forwards it. stopDetect
 * sends the matching stop command. The four caches are shared between collectData, handler and
 * startDetect.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.ICuffBPDetectDataListener
import com.evmero.protocol.model.datas.VPCuffBPTestData
import com.evmero.protocol.model.enums.EVPCuffBPTestStatus
import com.evmero.protocol.util.VpBleByteUtil

/**
 * Caches raw cuff blood-pressure stream packets, grouped by their first byte, and reports each
 * result frame through the listener; copies of the caches are attached to the result only on the frame
 * marked complete.
 */
class CuffBpDetectOperate() : BaseOperate() {

    private var bpDetectListener: ICuffBPDetectDataListener? = null
    /**
     * These caches hold the received arrays themselves, not copies, and they persist until the
     * next startDetect.
     */
    private val ppg80Datas = ArrayList<ByteArray>()
    private val ppg85Datas = ArrayList<ByteArray>()

    private val gsensorDatas = ArrayList<ByteArray>()

    private val cuffDatas = ArrayList<ByteArray>()

    /**
     * Packets whose first byte matches none of the four values are not cached.
     */
    override fun collectData(datas: ByteArray?) {
        super.collectData(datas)
        datas?.apply {
            // 按包头把原始数据分类缓存
            when (this[0].toInt()) {
                -128 -> {
                    ppg80Datas.add(this)
                }
                -123 -> {
                    ppg85Datas.add(this)
                }
                -119 -> {
                    gsensorDatas.add(this)
                }
                -108 -> {
                    cuffDatas.add(this)
                }
            }

        }
    }

    override fun startDetect(
        mClient: BluetoothClient?,
        mac: String?,
        iBleWriteResponse: BleWriteResponse?,
        isDeviceCode: Boolean,
        bpDetectDataListener: ICuffBPDetectDataListener
    ) {
        super.startDetect(mClient, mac, iBleWriteResponse, isDeviceCode, bpDetectDataListener)
        this.bpDetectListener = bpDetectDataListener

        // The caches are cleared before the start command is sent, so packets left over from a
        // previous session are not attached to this one.
        ppg80Datas.clear()
        ppg85Datas.clear()
        gsensorDatas.clear()
        cuffDatas.clear()

        // Start command: byte 0 is -112, byte 1 is 1 (start), byte 2 is the cuff command and byte
        // 3 is the isDeviceCode flag. The remaining bytes stay zero.
        val bytes = ByteArray(20).apply {
            this[0] = -112
            this[1] = 1
            this[2] = CMD_CUFF_BP_V3
            this[3] = (if (isDeviceCode) 1 else 0).toByte()
        }
        super.send(bytes, mClient, mac, iBleWriteResponse)
    }


    override fun handler(datas: ByteArray?) {
        super.handler(datas)
        if (datas == null) return
        //[1][2] 收缩压，[3][4] 舒张压，[5] 为0x0A表示数据完整，[6] 状态，[8] 心率，[9][10] 压力值，[11] 频率
        val vpCuffBP = VPCuffBPTestData()
        // The frame must hold at least 12 bytes, or indexing throws. Byte 7 is never read.
        val pressureValue1 = VpBleByteUtil.twoByteToUnsignedInt2(datas[1], datas[2])
        val pressureValue2 = VpBleByteUtil.twoByteToUnsignedInt2(datas[3], datas[4])
        vpCuffBP.sbpValue = pressureValue1
        vpCuffBP.dbpValue = pressureValue2
        val intToByte = datas[6].toInt() and 0xff
        vpCuffBP.status = EVPCuffBPTestStatus.fromRawValue(intToByte)
        val heart = datas[8].toInt() and 0xff
        vpCuffBP.heartValue = heart
        val pressu = datas[9]
        val pressuHigh = datas[10]
        vpCuffBP.pressureValue = VpBleByteUtil.twoByteToUnsignedInt2(pressu, pressuHigh)
        vpCuffBP.rate = datas[11].toInt() and 0xff
        //判断数据是否完整
        val isFinish = (datas[5].toInt() == 0x0A)
        // Copies of the cached lists are handed over, so the next startDetect clearing the
        // caches leaves what the listener received intact.
        if (isFinish) {
            vpCuffBP.ppg80Datas = ArrayList(ppg80Datas)
            vpCuffBP.ppg85Datas = ArrayList(ppg85Datas)
            vpCuffBP.gsensorDatas = ArrayList(gsensorDatas)
            vpCuffBP.cuffDatas = ArrayList(cuffDatas)

        }
        // The listener is called for every frame, complete or not, and gets the cache copies only
        // when isFinish is true. Before startDetect sets the listener, frames are decoded and then
        // dropped.
        bpDetectListener?.apply {
            onCuffDataChange(isFinish, vpCuffBP)
        }

    }

    override fun stopDetect(
        mClient: BluetoothClient?,
        mac: String?,
        iBleWriteResponse: BleWriteResponse?,
        getStop: Boolean
    ) {
        super.stopDetect(mClient, mac, iBleWriteResponse, getStop)
        // This differs from the start command only in byte 1, which is 0 here, and in byte 3,
        // which carries getStop.
        val bytes = ByteArray(20).apply {
            this[0] = -112
            this[1] = 0
            this[2] = CMD_CUFF_BP_V3
            this[3] = (if (getStop) 1 else 0).toByte()
        }
        super.send(bytes, mClient, mac, iBleWriteResponse)
    }


    companion object {


        /**
         * Written at index 2 of both the start and the stop command.
         */
        private const val CMD_CUFF_BP_V3: Byte = 5

    }

}
