/*
 * Builds fixed 20-byte command frames that start a text or image transfer or stop one, and sends
 * them through the inherited send. The handler parses frames coming back from the device, keeps
 * the transferring flag in step, and reports each outcome to the most recently supplied listener.
 * The listener must be set by a start or stop call before any reply arrives, and bind must run
 * before a device-initiated stop, or the lateinit access throws. A single shared instance is
 * reached through the companion's instance property.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.ITextImageTransferListener
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.LogUtil

class TextImageTransfer private constructor() : BaseOperate() {

    /**
     * Set only by bind and read only when answering a device-initiated stop.
     */
    lateinit var client: BluetoothClient
    lateinit var mac: String
    /**
     * Set true on a start acknowledgement; cleared on completion, failure or any confirmed stop.
     */
    var transferring = false
    /**
     * Overwritten by each start or stop call, so replies always go to the latest caller's
     * listener.
     */
    lateinit var textImageTransferListener: ITextImageTransferListener

    companion object {
        val instance: TextImageTransfer
            get() = SingletonHolder.getInstance()
    }

    object SingletonHolder {
        /**
         * Created eagerly when SingletonHolder is first loaded; the private constructor leaves
         * this as the only instance.
         */
        private val instance = TextImageTransfer()
        fun getInstance(): TextImageTransfer = instance
    }

    /**
     * Remembers the connection used to answer stop requests coming from the device.
     */
    fun bind(client: BluetoothClient, mac: String) {
        this.client = client
        this.mac = mac
    }

    override fun startImageTransfer(
        client: BluetoothClient?,
        mac: String?,
        response: BleWriteResponse?,
        listener: ITextImageTransferListener
    ) {
        super.startImageTransfer(client, mac, response, listener)
        this.textImageTransferListener = listener
        // Only bytes 0 to 6 are filled; bytes 7 to 19 stay zero.
        val data = ByteArray(20)

        data[0] = 0x83.toByte()

        data[1] = 0x01.toByte()

        data[2] = 0x01.toByte()

        data[3] = 0xA0.toByte()

        data[4] = 0x01.toByte()

        data[5] = 0x00.toByte()

        //0 text, 1 image
        data[6] = 0x01.toByte()
        LogUtil.log("-文本图片传输-", "开始图片传输：${ByteUtil.toHexString(data)}")
        send(data, client, mac, response)
    }


    override fun startTextTransfer(
        client: BluetoothClient?,
        mac: String?,
        response: BleWriteResponse?,
        listener: ITextImageTransferListener
    ) {
        super.startTextTransfer(client, mac, response, listener)
        this.textImageTransferListener = listener
        // Identical to the image frame except byte 6.
        val data = ByteArray(20)
        data[0] = 0x83.toByte()
        data[1] = 0x01.toByte()
        data[2] = 0x01.toByte()
        data[3] = 0xA0.toByte()
        data[4] = 0x01.toByte()
        data[5] = 0x00.toByte()
        //0 text, 1 image
        data[6] = 0x00.toByte()
        LogUtil.log("-文本图片传输-","开始文本传输：${ByteUtil.toHexString(data)}")
        send(data,client,mac,response)
    }


    override fun stopTransfer(
        client: BluetoothClient,
        mac: String,
        response: BleWriteResponse,
        listener: ITextImageTransferListener
    ) {
        super.stopTransfer(client, mac, response, listener)
        this.textImageTransferListener = listener
        val data = ByteArray(20)
        data[0] = 0x83.toByte()
        data[1] = 0x01.toByte()
        data[2] = 0x01.toByte()
        // Differs from the start frames in byte 3 (0xA1 instead of 0xA0), which is the value the
        // handler uses to route stop frames.
        data[3] = 0xA1.toByte()
        data[4] = 0x01.toByte()
        data[5] = 0x00.toByte()
        data[6] = 0x01.toByte()
        LogUtil.log("-文本图片传输-","终止图文传输-请求：${ByteUtil.toHexString(data)}")
        send(data,client,mac,response)
    }

    override fun handler(data: ByteArray?) {
        super.handler(data)
        LogUtil.log("-文本图片传输-","收到图文传输->：${ByteUtil.toHexString(data)}")
        data?.let {
            // Indexes up to data[7], so a non-null frame shorter than 8 bytes throws.
            if (0xA0.toByte() == data[3]) {
                // For example, a frame with byte 6 = 0x01 and byte 7 = 0x00 reports completion of
                // a text transfer.
                val isText = data[7] == 0.toByte()
                if (data[6] == 0x00.toByte()) {//0 started, 1 complete, otherwise failed
                    transferring = true
                    textImageTransferListener.onTextImageTransferStartSuccess(isText)
                } else {
                    transferring=false
                    if (data[6] == 0x01.toByte()) {
                        textImageTransferListener.onTextImageTransferComplete(isText)
                    } else {
                        textImageTransferListener.onTextImageTransferStartFailed(isText)
                    }
                }
            } else if (0xA1.toByte() == data[3]) {
                // Byte 6 = 1 matches the request stopTransfer sends, so the device is asking to
                // stop and must be answered first.
                if (data[6] == 0x01.toByte()) {
                    //退出图文传输
                    sendStopReply(client, mac, BleWriteResponse { result->
                        if(result==0){
                            transferring=false
                            textImageTransferListener.onTextImageTransferStopSuccess()
                        }
                    })
                } else {
                    // Any other byte 6 value is taken as an answer to our own stop request and
                    // finishes immediately.
                    transferring=false
                    textImageTransferListener.onTextImageTransferStopSuccess()
                }
            }
        }
    }

    /**
     * Same as the stop request except byte 6 is 0, which keeps the handler from treating it as
     * another stop request.
     */
    private fun sendStopReply(client: BluetoothClient, mac: String, response: BleWriteResponse){
        val data = ByteArray(20)
        data[0] = 0x83.toByte()
        data[1] = 0x01.toByte()
        data[2] = 0x01.toByte()
        data[3] = 0xA1.toByte()
        data[4] = 0x01.toByte()
        data[5] = 0x00.toByte()
        data[6] = 0x00.toByte()
        LogUtil.log("-文本图片传输-","终止图文传输-回复：${ByteUtil.toHexString(data)}")
        send(data,client,mac,response)
    }
}
