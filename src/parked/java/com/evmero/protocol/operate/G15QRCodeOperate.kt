/*
 * Sends a QR code record to the device and reports the device's reply. sendQRCode stores the
 * G15QRCode. buildQRCodeCommand serializes it into one command of qrCodeCmdByteLength bytes: a
 * 3-byte header followed by tag-length-value fields tagged 0xA1 to 0xA4 for content, name, group
 * and number. splitQRCodeCommand then cuts that command into MTU-sized packets, which are sent one
 * after another. A reply with 0x00 in byte 2 reports failure, and 0x01 reports success.
 */
package com.evmero.protocol.operate

import android.os.Handler
import android.os.Looper
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IG15QRCodeSendListener
import com.evmero.protocol.model.G15QRCode
import com.evmero.protocol.shareprence.VpSpGetUtil

class G15QRCodeOperate : BaseOperate() {

    companion object

    /**
     * Reassigned on every onReceive call that has a listener.
     */
    lateinit var mG15QRCodeSendListener: IG15QRCodeSendListener
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Must be set by sendQRCode before either builder runs, because both read it.
     */
    lateinit var qrCode: G15QRCode

    override fun onReceive(data: ByteArray?, listener: IListener?) {
        super.onReceive(data, listener)
        if (listener != null) {
            mG15QRCodeSendListener = listener as IG15QRCodeSendListener

            if (data != null) {
                // Any other value in byte 2 triggers no callback.
                if (data[2] == 0x00.toByte()) {
                    mG15QRCodeSendListener.onG15QRCodeSendFailed()
                } else if (data[2] == 0x01.toByte()) {
                    mG15QRCodeSendListener.onG15QRCodeSendSuccess()
                }
            }
        }
    }

    override fun sendQRCode(
        mClient: BluetoothClient?,
        address: String?,
        response: BleWriteResponse?,
        qrCode: G15QRCode
    ) {
        super.sendQRCode(mClient, address, response, qrCode)

        this.qrCode = qrCode

        // 分包发送二维码命令
        splitQRCodeCommand().forEach {
            send(it, mClient, address, response)
        }

    }

    // 构造完整的二维码命令
    private fun buildQRCodeCommand(): ByteArray {
        // 完整的二维码命令
        val fullCommand = ByteArray(qrCode.qrCodeCmdByteLength)
        fullCommand[0] = 0xA0.toByte()
        fullCommand[1] = 0x01
        fullCommand[2] = qrCode.qrType.toByte()
        // 二维码内容
        fullCommand[3] = 0xA1.toByte()
        // Each length goes into a single byte. The copy loops use each byte array's own size,
        // while the offsets advance by the declared lengths, so the two must agree.
        fullCommand[4] = qrCode.qrContentByteLength.toByte()
        for (i in qrCode.qrContentBytes.indices) {
            fullCommand[5 + i] = qrCode.qrContentBytes[i]
        }

        // Content starts at index 5, so the name tag follows it directly; for example, 10 content
        // bytes put 0xA2 at index 15.
        var startIndex = 5 + qrCode.qrContentByteLength

        // 二维码名称
        fullCommand[startIndex] = 0xA2.toByte()
        fullCommand[startIndex + 1] = qrCode.qrNameByteLength.toByte()
        startIndex += 2
        for (i in qrCode.qrNameBytes.indices) {
            fullCommand[startIndex + i] = qrCode.qrNameBytes[i]
        }

        startIndex += qrCode.qrNameByteLength
        // 二维码分组
        fullCommand[startIndex] = 0xA3.toByte()
        fullCommand[startIndex + 1] = qrCode.qrGroupByteLength.toByte()
        startIndex += 2
        for (i in qrCode.qrGroupBytes.indices) {
            fullCommand[startIndex + i] = qrCode.qrGroupBytes[i]
        }

        startIndex += qrCode.qrGroupByteLength

        // 二维码编号
        fullCommand[startIndex] = 0xA4.toByte()
        fullCommand[startIndex + 1] = qrCode.qrNumberByteLength.toByte()
        startIndex += 2
        for (i in qrCode.qrNumberBytes.indices) {
            fullCommand[startIndex + i] = qrCode.qrNumberBytes[i]
        }

        return fullCommand
    }

    private fun splitQRCodeCommand(): List<ByteArray> {
        val fullCommand = buildQRCodeCommand()
        // 每包前2字节为包头，其余为数据部分
        val mtuValue =
            20.coerceAtLeast(VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext).getMtuValue())
        // Two bytes of every packet are taken by the 0xBB 0x01 header.
        val maxDataSize = mtuValue - 2
        // 计算需要分割的包数量
        val packetCount =
            qrCode.qrCodeCmdByteLength / maxDataSize + if (qrCode.qrCodeCmdByteLength % maxDataSize == 0) 0 else 1
        val commandPackets = ArrayList<ByteArray>(packetCount)
        // 分割命令为多个包
        for (i in 0 until packetCount) {
            // Every packet is the full MTU length, so the last one is zero-padded past the end of
            // the command. In the 45-byte example, the third packet holds 9 data bytes and 9 zero
            // bytes.
            val packet = ByteArray(mtuValue)
            packet[0] = 0xBB.toByte()
            packet[1] = 0x01
            val offset = i * maxDataSize
            for (j in 0 until maxDataSize) {
                val index = offset + j
                if (index < qrCode.qrCodeCmdByteLength) {
                    packet[j + 2] = fullCommand[index]
                } else {
                    packet[j + 2] = 0x00 // 填充数据包
                }
            }
            commandPackets.add(packet)
        }
        return commandPackets
    }
}
