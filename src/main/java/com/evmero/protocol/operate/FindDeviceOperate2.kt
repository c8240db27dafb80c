/*
 * Handles the find-device and find-phone exchange with a BLE device. It builds 20-byte commands
 * that start with 0xB5 and carry an opcode in byte 1, and it sends them through BaseOperate.send.
 * Incoming frames are dispatched on byte 1: 0x02 and 0x00 go to a find-phone listener, and the
 * start or stop opcode reports find-device status from byte 2 to a find-device listener. Which
 * branch runs depends on both the frame and the type of listener passed in.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IFindDevicelistener
import com.evmero.protocol.listener.data.IFindPhonelistener

class FindDeviceOperate2 : BaseOperate() {
    //寻找设备开启传输0x0A，关闭传输0x0B
    private var startCmd: Byte = 0x0A
    private var stopCmd: Byte = 0x0B
    override fun onReceive(data: ByteArray?, listener: IListener) {
        super.handler(data)
        if (data == null) return

        // The phone branches are tried first and match only when the listener is a find-phone
        // listener. Every other frame falls to the else branch, which acts only for a find-device
        // listener.
        when {
            data[1] == 0x02.toByte() && listener is IFindPhonelistener -> {
                //设备发送指令到手机
                listener.deviceFindingCYPhone()
                return
            }

            isFindPhone(data) && listener is IFindPhonelistener -> {
                //设备发送指令到手机
                listener.findPhone()
                return
            }
            else -> {
                if (listener is IFindDevicelistener) {
                    handleFindDeviceCommand(data, listener)
                }
            }
        }
    }

    private fun handleFindDeviceCommand(data: ByteArray?, listener: IFindDevicelistener) {
        when {
            // Requires at least 4 bytes even though only bytes 1 and 2 are read. Opcodes other
            // than start and stop are ignored.
            data != null && data.size > 3 -> when (data[1]) {
                startCmd, stopCmd -> notifyFindDeviceStatus(data, listener)
            }

            else -> {}
        }
    }

    override fun startFindDevice(
        mClient: BluetoothClient?,
        mac: String?,
        response: BleWriteResponse?,
        mode: Int
    ) {
        super.startFindDevice(mClient, mac, response, mode)

        // For any mode other than 1 or 2, this all-zero 20-byte array stays in place and is still
        // sent.
        var findDeviceCommand = ByteArray(20)

        // 1: 开始寻找设备, 2: 停止寻找设备
        when (mode) {
            1 -> {
                findDeviceCommand = buildFindCommand(startCmd)
            }

            2 -> {
                findDeviceCommand = buildFindCommand(stopCmd)
            }
        }

        super.send(findDeviceCommand, mClient, mac, response)
    }

    fun buildFindCommand(cmd: Byte): ByteArray {
        val findDeviceCommand = ByteArray(20)
        // Byte 0 is the frame header and byte 1 is the opcode, so the remaining 18 bytes stay
        // zero.
        findDeviceCommand[0] = 0xB5.toByte()
        findDeviceCommand[1] = cmd
        return findDeviceCommand
    }

    override fun stopFindPhone(
        mClient: BluetoothClient?,
        mac: String?,
        response: BleWriteResponse?
    ) {
        super.stopFindPhone(mClient, mac, response)
        val findPhoneCommand = ByteArray(20)
        findPhoneCommand[0] = 0xB5.toByte()
        // Opcode 0x02 is the same value that incoming find-phone frames carry in byte 1.
        findPhoneCommand[1] = 0x02
        super.send(findPhoneCommand, mClient, mac, response)
    }

    private fun notifyFindDeviceStatus(data: ByteArray, listener: IFindDevicelistener) {
        // 通用的状态通知方法
        when (data[2]) {
            0x00.toByte() -> listener.unSupportFindDeviceByPhone()
            0x01.toByte() -> listener.findingDevice()
            0x02.toByte() -> listener.findedDevice()
            0x03.toByte() -> listener.unFindDevice()
        }
    }

    fun isFindPhone(data: ByteArray?): Boolean {
        // Requires more than 2 bytes and opcode 0x00 in byte 1.
        return (data != null) && (data.size > 2) && data[1] == 0x00.toByte()
    }
}
