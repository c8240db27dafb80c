/*
 * Starts and stops a pressure detection on a Bluetooth device with 20-byte frames and passes the
 * device's reports on to the listener given to startDetect. Replies enter through handler, which
 * routes on byte 2 (progress or stop) and then on byte 3 (error code).
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IPressureDetectListener
import com.evmero.protocol.model.enums.PressureDetectState
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.LogUtil2

class PressureDetectOperate : BaseOperate() {
    /**
     * Set only by startDetect; replies that arrive before it are logged but raise no callback.
     */
    private var listener: IPressureDetectListener? = null

    override fun handler(data: ByteArray) {
        super.handler(data)
        LogUtil2.logData("", "" + ByteUtil.bytesToString( data))
        // A progress reply is read up to index 5, so it must be at least 6 bytes long; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        if (data[1] == 0x06.toByte()) {
            if (data[2] == 0x01.toByte()) {

                // Error codes other than 0x00 to 0x04 produce no callback.
                if (data[3] == 0x00.toByte()) { //error code == 0x00
                    // Both bytes are read unsigned. onDetecting fires for every progress report,
                    // and success fires only when progress reaches 100 with a positive second
                    // value; for example, 100 and 35 give onDetectSuccess(35).
                    val remianHeart = 0xff and data[4].toInt()
                    val remainTime = 0xff and data[5].toInt()
                    listener?.onDetecting(remianHeart);
                    if (remianHeart == 100 && remainTime > 0) {
                        listener?.onDetectSuccess(remainTime)
                    }
                } else if (data[3] == 0x01.toByte() || data[3] == 0x03.toByte()) {//error code == 0x01 / 0x03
                    //设备忙
                    listener?.onDetectFailed(PressureDetectState.BUSY)
                } else if (data[3] == 0x02.toByte()) {//error code == 0x02
                    //电量低
                    listener?.onDetectFailed(PressureDetectState.LOW_POWER)
                } else if (data[3] == 0x04.toByte()) {//error code == 0x04
                    //未佩戴
                    listener?.onDetectFailed(PressureDetectState.WEAR_OFF)
                }
            } else if (data[2] == 0x02.toByte()) {//停止检测
                listener?.onDetectStop();
            }
        }
    }

    override fun startDetect(bleClient: BluetoothClient?, mac: String?, response: BleWriteResponse?, listener: IPressureDetectListener?) {
        super.startDetect(bleClient, mac, response, listener)
        this.listener = listener
        // The frame is 0x89, 0x06, then 0x01 to start or 0x02 to stop; the other 17 bytes stay
        // zero.
        val result = ByteArray(20)
        result[0] = 0x89.toByte()
        result[1] = 0x06
        result[2] = 0x01
        super.send(result, bleClient, mac, response)
    }

    override fun stopDetect(bleClient: BluetoothClient?, mac: String?, response: BleWriteResponse?) {
        super.stopDetect(bleClient, mac, response)
        val result = ByteArray(20)
        result[0] = 0x89.toByte()
        result[1] = 0x06
        result[2] = 0x02
        super.send(result, bleClient, mac, response)
    }

    companion object {
    }
}
