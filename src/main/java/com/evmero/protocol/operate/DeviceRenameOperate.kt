/*
 * Sends a rename command to the device over Bluetooth LE and passes the device's reply to a rename
 * listener. renameDevice and renameDeviceAlt follow the same path: they check the name's byte
 * length, remember the name, then write a 20-byte frame carrying flag 1 or flag 2. handleResponse
 * later takes the listener and the reply. A success status reports the remembered name, and with
 * flag 1 it also saves that name locally. One field holds the pending name, so a reply always
 * reports whichever name was accepted last.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IDeviceRenameListener
import com.evmero.protocol.model.enums.ERenameError
import com.evmero.protocol.shareprence.VpSpSaveUtil
import java.nio.charset.Charset

/**
 * 设备修改名称
 */
class DeviceRenameOperate : BaseOperate() {

    /**
     * Only handleResponse assigns this, so a length failure in encodeName reaches a listener only
     * if an earlier reply already stored one.
     */
    private var renameListener: IDeviceRenameListener? = null

    /**
     * Empty until a name passes the length check; it is not cleared after a reply.
     */
    private var deviceName = ""

    override fun renameDevice(
        deviceName: String,
        client: BluetoothClient,
        mac: String,
        code: BleWriteResponse?
    ) {
        super.renameDevice(deviceName, client, mac, code)
        // A null result means the failure was already reported, so nothing is sent and the stored
        // name stays as it was.
        val encodedName = encodeName(1,deviceName)
        if (encodedName != null){
            this.deviceName = deviceName
            val bleData = buildRenameCommand(1,encodedName)
            send(bleData, client, mac, code)
        }
    }

    private fun encodeName(flag:Int, value: String): ByteArray? {
        val stringData = value.toByteArray(Charset.defaultCharset())
        // Counts bytes in the platform default charset, not characters. Under UTF-8, an empty name
        // and a 19-byte name fail, and six Chinese characters (18 bytes) pass while seven fail.
        if (stringData.size !in 1..18) {
            renameListener?.onDeviceRenameFail(ERenameError.LENGTH_1_18_ERROR,value)
            return null
        }
        return stringData
    }

    private fun buildRenameCommand(flag:Byte, encodedName:ByteArray): ByteArray {
        //命令指令使用20个字节发送
        val bleData = ByteArray(20)
        bleData[0] = 0x84.toByte()
        bleData[1] = flag
        //保存名称数据
        var index = 0
        encodedName.forEach {
            // Bytes 0 and 1 hold the command and the flag, and the name starts at byte 2. An
            // 18-byte name fills bytes 2 to 19 exactly, and shorter names leave the tail zero.
            bleData[index++ + 2] = it
        }
        return bleData
    }

    /**
     * Byte 1 of the reply carries the flag and byte 2 the status: 1 means success, 0 means
     * failure, and any other value reports nothing.
     */
    override fun handleResponse(response: ByteArray?, listener: IListener?) {
        super.handleResponse(response, listener)
        listener?.let {
            // A null listener keeps the previously stored one.
            renameListener = listener as IDeviceRenameListener
        }

        response?.let {
            val flag = response[1]
            if (response[2].toInt() == 0x01) {
                // Only a flag 1 success saves the name; a flag 2 success only notifies.
                if (flag.toInt() == 0x01){
                    //保存端侧设备名称
                    VpSpSaveUtil.getVpSpVariInstance(context).saveDeviceName(deviceName)
                }
                renameListener?.onDeviceRenameSuccess(deviceName)
            }
            if (response[2].toInt() == 0x00) {
                renameListener?.onDeviceRenameFail(ERenameError.DEVICE_MODIFY_ERROR,deviceName)
            }
        }
    }

    override fun handler(datas: ByteArray?) {
        super.handler(datas)
    }

    override fun renameDeviceAlt(
        deviceName: String,
        client: BluetoothClient,
        mac: String,
        code: BleWriteResponse?
    ) {
        super.renameDeviceAlt(deviceName, client, mac, code)
        // Same steps as renameDevice, but with flag 2.
        val encodedName = encodeName(2,deviceName)
        if (encodedName != null){
            this.deviceName = deviceName
            val bleData = buildRenameCommand(2,encodedName)
            send(bleData, client, mac, code)
        }
    }

}
