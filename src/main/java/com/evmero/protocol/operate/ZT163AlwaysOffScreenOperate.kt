/*
 * Sends the ZT163 always-off-screen read and set commands to the device over BLE as three-byte
 * frames, and turns the device's replies into listener callbacks. One shared instance is reached
 * through instance. Each read or set call stores the listener it is given and replaces any earlier
 * one, so every later reply goes to the listener passed last. handler reads byte 2 of a reply as
 * the command that was echoed back and byte 3 as its status.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IZT163DeviceAlwaysOffScreenOptListener
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.LogUtil2

/**
 * 功能：ZT163设备的常灭屏功能
 */
class ZT163AlwaysOffScreenOperate private constructor() : BaseOperate() {

    companion object{
        private const val TAG = "-云桥ZT163设备常灭屏-"
        val instance: ZT163AlwaysOffScreenOperate
            get() = InstanceHolder.instance
    }
    /**
     * Kotlin initialises this holder object once, on the first access to instance, so every caller
     * shares one operate object and one stored listener.
     */
    private object InstanceHolder {
        val instance = ZT163AlwaysOffScreenOperate()
    }

    private var listener: IZT163DeviceAlwaysOffScreenOptListener?=null

    override fun readAlwaysOffScreenState(
        mClient: BluetoothClient?,
        mac: String?,
        mBleWriteResponse: BleWriteResponse?,
        listener: IZT163DeviceAlwaysOffScreenOptListener?
    ) {
        super.readAlwaysOffScreenState(mClient, mac, mBleWriteResponse, listener)
        this.listener = listener

        // The third byte 3 marks a read. The device's answer to it is handled by the branch for
        // command 3 in handler.
        val data = byteArrayOf(0x8F.toByte(), 7, 3)
        LogUtil2.info(TAG,"读取设备常灭屏状态："+ByteUtil.logBytes(data))
        send(data, mClient, mac, mBleWriteResponse)

    }

    override fun setAlwaysOffScreenState(
        isOn: Boolean,
        mClient: BluetoothClient?,
        mac: String?,
        mBleWriteResponse: BleWriteResponse?,
        listener: IZT163DeviceAlwaysOffScreenOptListener?
    ) {
        super.setAlwaysOffScreenState(isOn, mClient, mac, mBleWriteResponse, listener)
        this.listener = listener
        // The third byte is 1 when turning the mode on and 2 when turning it off. The device
        // echoes this byte back, so handler can tell which of the two requests succeeded.
        val data = byteArrayOf(0x8F.toByte(), 7, (if (!isOn) 2 else 1).toByte())
        LogUtil2.info(TAG,"设置设备常灭屏>${if(isOn)"开启" else "关闭"}："+ByteUtil.logBytes(data))
        send(data, mClient, mac, mBleWriteResponse)

    }

    override fun handler(packet: ByteArray?) {
        super.handler(packet)
        LogUtil2.info(TAG,"设备常灭屏上报数据->："+ ByteUtil.logBytes(packet))
        if(packet!=null){
            // The reply must be at least 4 bytes long. A byte is turned into a char through toInt,
            // so 0x01 becomes char code 1, and a negative byte gives a large char code that falls
            // into the else branch.
            val typeCMD = packet[2].toInt().toChar()

            val typeStatus = packet[3].toInt().toChar()
            when(typeCMD){
                1.toChar(),2.toChar() -> {
                    when(typeStatus){
                        1.toChar()->{
                            // Command echo 1 reports true (mode turned on) and echo 2 reports
                            // false.
                            listener?.onZT163DeviceAlwaysOffScreenSettingSuccess(if(typeCMD==1.toChar())true else false)
                        }
                        else->{
                            listener?.onZT163DeviceAlwaysOffScreenSettingFailed()
                        }
                    }
                }
                3.toChar()->{
                    when(typeStatus){
                        // For a read, status 0 means the device does not support the feature.
                        // Status 2 reports true, and any other non-zero status reports false.
                        0.toChar()->{
                            listener?.onFunctionNotSupport()
                        }
                        else->{
                            listener?.onZT163DeviceAlwaysOffScreenReport(if(typeStatus==2.toChar())true else false)
                        }
                    }
                }
                else->{
                    LogUtil2.error(TAG,"设备常灭屏上报异常数据！！！")
                }
            }

        }
    }

}
