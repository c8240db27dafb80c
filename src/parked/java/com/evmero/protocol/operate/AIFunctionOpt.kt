/*
 * Encodes the phone's replies for an AI question-and-answer flow and an AI watch-face flow into
 * byte frames for a Bluetooth device, and decodes the device's frames into listener callbacks.
 * Each outgoing frame starts with 0xE8, a packet index, a packet count and a command byte,
 * followed by a two-byte payload length and the payload. Short replies carry only a one-byte
 * status from AIAppErrorCode, while text results are split by buildPacket into 20-byte packets.
 * Incoming frames enter through handler, which dispatches on the command byte. Configuration
 * frames (0xF0 reports and 0xF2 read replies) are buffered in configPackets until the last packet
 * arrives; parseConfig then reads their tag-length-value fields into the cached
 * AIDeviceConfigBean, and readAIDeviceConfig starts the 0xF2 exchange.
 */
package com.evmero.protocol.operate

import android.text.TextUtils
import android.util.Log
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.OnAIConfigOptListener
import com.evmero.protocol.listener.data.OnAIDialOptListener
import com.evmero.protocol.listener.data.OnAIQAOptListener
import com.evmero.protocol.model.datas.AIDeviceConfigBean
import com.evmero.protocol.util.ByteUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * getInstance returns the AIFunctionOpt held by Holder, so callers that use it share the cached
 * device config, the config packet buffer and the three listeners held on that instance.
 */
class AIFunctionOpt : BaseOperate() {

    /**
     * 配置类
     */
    private var configListener: OnAIConfigOptListener? = null
    /**
     * Receives parsed configuration from 0xF0 and 0xF2 streams and the 0xF1 setting result; while
     * it is null those frames are still parsed and cached but no callback is made.
     */
    fun setConfigListener(configListener: OnAIConfigOptListener?) {
        this.configListener = configListener
    }

    /**
     * 问答类
     */
    private var qaListener: OnAIQAOptListener? = null
    /**
     * Receives the 0xA0 to 0xA4 question-and-answer events dispatched by handler; a null listener
     * drops them.
     */
    fun setQaListener(qaListener: OnAIQAOptListener?) {
        this.qaListener = qaListener
    }


    /**
     * 表盘类
     */
    private var dialListener: OnAIDialOptListener? = null
    /**
     * Receives the 0xB0 to 0xBA watch-face events dispatched by handler; a null listener drops
     * them.
     */
    fun setDialListener(dialListener: OnAIDialOptListener?) {
        this.dialListener = dialListener
    }


    /**
     * 保存AI配置信息
     */
    fun setDeviceConfig(config: AIDeviceConfigBean?) {
        // handler also calls this after each completed config stream, so a bean set here becomes
        // the base object that the next parseConfig updates rather than replaces.
        this.deviceConfig = config
    }

    /**
     * parseConfig mutates this object in place when it is non-null, so after the first parse,
     * later streams update and return that same bean.
     */
    private var deviceConfig: AIDeviceConfigBean? = null

    /**
     * AI表盘-获取预览图长度回复
     */
    override fun sendAIDialPreviewLengthReply(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?,
        code: AIAppErrorCode?,
    ) {
        // Calls the BaseOperate implementation first, then sends its own frame; every override in
        // this class follows that order.
        super.sendAIDialPreviewLengthReply(client, address, callback, code)
        // Seven-byte reply: 0xE8, packet 1 of 1, command 0xB5, payload length 1 written low byte
        // first, then the status. A null code is sent as 0, the same byte as SUCCESS.
        val byteArray = byteArrayOf(
            0xE8.toByte(),
            0x01,
            0x01,
            0xB5.toByte(),
            0x01,
            0x00,
            code?.code ?: 0.toByte()
        )
        val data = ByteUtil.bytesToHexString(byteArray)
        Log.e(TAG, "【AI表盘-获取预览图长度应答】, $code: $data")
        send(byteArray, client, address, callback)
    }

    /**
     * AI表盘-预览图数据传输完成回复
     */
    override fun sendAIDialPreviewTransferCompleteReply(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?,
        code: AIAppErrorCode?,
    ) {
        // Same seven-byte status layout as the preview-length reply, under 0xB7, the command that
        // handler also receives as the device's transfer-complete report.
        super.sendAIDialPreviewTransferCompleteReply(client, address, callback, code)
        // 使用直接拼接构造命令
        val byteArray = byteArrayOf(
            0xE8.toByte(),
            0x01,
            0x01,
            0xB7.toByte(), // 命令字 0xB7
            0x01,
            0x00,
            code?.code ?: 0.toByte()
        )
        val data = ByteUtil.bytesToHexString(byteArray)
        Log.e(TAG, "【AI表盘-预览图数据传输完成应答】," + " " + "$code: $data")
        send(byteArray, client, address, callback)
    }

    /**
     * AI表盘-开始生成表盘回复
     */
    override fun sendAIDialStartGenerateReply(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?,
        code: AIAppErrorCode?,
    ) {
        super.sendAIDialStartGenerateReply(client, address, callback, code)
        // Seven-byte status reply for 0xB2; unlike the neighbouring replies it is sent without
        // logging the frame.
        val byteArray = byteArrayOf(
            0xE8.toByte(),
            0x01,
            0x01,
            0xB2.toByte(), // 命令字 0xB2
            0x01,
            0x00,
            code?.code ?: 0.toByte()
        )
        send(byteArray, client, address, callback)
    }

    /**
     * AI表盘-开始录音应答
     */
    override fun sendAIDialStartRecordingReply(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?,
        appErrorCode: AIAppErrorCode,
    ) {
        // appErrorCode is non-null in this signature, so its byte is sent as given with no
        // fallback to 0.
        super.sendAIDialStartRecordingReply(client, address, callback, appErrorCode)
        val byteArray = byteArrayOf(
            0xE8.toByte(),
            0x01,
            0x01,
            0xB0.toByte(), // 命令字 0xB0
            0x01,
            0x00,
            // 错误状态码
            appErrorCode.code
        )
        val data = ByteUtil.bytesToHexString(byteArray)
        Log.e(TAG, "【AI表盘-开始录音】结果的命令 $appErrorCode: $data")
        send(byteArray, client, address, callback)
    }


    /**
     * AI表盘-生成结果回复
     */
    override fun sendAIDialGenerateResult(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?,
        code: AIAppErrorCode?,
        previewLength: Int,
        previewCrc32: Int
    ) {
        super.sendAIDialGenerateResult(client, address, callback, code, previewLength, previewCrc32)
        // Only SUCCESS sends the preview details; any other code, including null, takes the
        // seven-byte status-only frame below.
        if (code == AIAppErrorCode.SUCCESS) {
            Log.v(
                TAG,
                "【AI表盘-生成结果】成功,发送预览图长度：$previewLength crc：$previewCrc32"
            )
            // The payload length of 7 counts the status byte, four length bytes and two CRC bytes,
            // giving a 13-byte frame whose length field reads 0x07, 0x00, which confirms the
            // low-byte-first order used by every frame here.
            val previewLengthBytes = ByteUtil.intToFourBytes(previewLength)
            // Only the two bytes from intToTwoBytes go out, written in the reverse of the order
            // they are returned, while the four preview-length bytes keep their returned order.
            val crcBytes = ByteUtil.intToTwoBytes(previewCrc32)
            val byteArray = byteArrayOf(
                0xE8.toByte(),
                0x01,
                0x01,
                0xB4.toByte(),
                0x07,
                0x00,
                code.code,
                // 预览图长度 4字节
                previewLengthBytes[0],
                previewLengthBytes[1],
                previewLengthBytes[2],
                previewLengthBytes[3],
                // crc 2字节
                crcBytes[1],
                crcBytes[0],
            )
            val data = ByteUtil.bytesToHexString(byteArray)
            Log.e(TAG, "【AI表盘-生成结果】, ${code}: $data")
            send(byteArray, client, address, callback)

        } else {
            // previewLength and previewCrc32 are not sent on this path; only the status byte is.
            val byteArray = byteArrayOf(
                0xE8.toByte(),
                0x01,
                0x01,
                0xB4.toByte(),
                0x01,
                0x00,
                code?.code ?: 0.toByte()
            )
            val data = ByteUtil.bytesToHexString(byteArray)
            Log.e(TAG, "【AI表盘-生成结果】失败, ${code}: $data")
            send(byteArray, client, address, callback)

        }

    }

    /**
     * AI表盘-功能不可用回复
     */
    override fun sendAIDialUnavailable(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?
    ) {
        super.sendAIDialUnavailable(client, address, callback)
        // The frame reuses the start-recording command 0xB0 with status REGION_NOT_SUPPORTED_0x0F,
        // so it arrives at the device in the same form as a start-recording reply carrying status
        // 0x0F.
        Log.e(TAG, "【AI表盘】功能不可用")
        val byteArray = byteArrayOf(
            0xE8.toByte(),
            0x01,
            0x01,
            0xB0.toByte(),
            0x01,
            0x00,
            AIAppErrorCode.REGION_NOT_SUPPORTED_0x0F.code
        )
        val data = ByteUtil.bytesToHexString(byteArray)
        Log.e(TAG, "【AI表盘】功能不可用命令: ${data}")
        send(byteArray, client, address, callback)
    }

    /**
     * AI表盘-终止确认
     */
    override fun sendAIDialTerminateConfirm(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?
    ) {
        super.sendAIDialTerminateConfirm(client, address, callback)
        // buildTerminateCommand(false) yields command 0xA4 with flag 0; handler, receiving 0xA4
        // from the device, treats flag 0 as a confirmation rather than a request.
        val byteArray = buildTerminateCommand(false)
        Log.v(
            TAG,
            "【AI表盘-终止确认】: ${ByteUtil.bytesToHexString(byteArray)}"
        )
        send(byteArray, client, address, callback)
    }


    /**
     * AI问答-录音结果解析回复
     * @param client BluetoothClient框架对象
     * @param address 设备蓝牙地址
     * @param callback 蓝牙写操作回调
     * @param errorCode 错误码
     * @param text 识别出的文字内容
     */
    override fun sendAIQARecordingResult(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?,
        errorCode: AIAppErrorCode,
        text: String?
    ) {
        super.sendAIQARecordingResult(client, address, callback, errorCode, text)
        // Text is packed only for SUCCESS with non-empty text. A SUCCESS with null or empty text
        // takes the failure frame and carries status 0.
        if (errorCode == AIAppErrorCode.SUCCESS && !TextUtils.isEmpty(text)) {
            // toByteArray encodes as UTF-8, so all lengths below count encoded bytes, not
            // characters; common Chinese characters take three bytes each.
            val textByte = text!!.toByteArray()
            val byteData = ByteArray(textByte.size + 3)

            // 数据长度(2字节)，状态，内容...
            val indexByte = ByteUtil.intToTwoBytes(textByte.size + 1)
            // byteData is two length bytes, the status byte, then the text. The length value
            // counts the status and the text but not the length bytes themselves. Example: a
            // 5-byte text gives a length of 6 and an 8-byte byteData. The two bytes from
            // intToTwoBytes are stored swapped, the same swap used for the CRC in
            // sendAIDialGenerateResult.
            byteData[0] = indexByte[1]
            byteData[1] = indexByte[0]
            byteData[2] = errorCode.code
            textByte.forEachIndexed { index, byte ->
                byteData[index + 3] = byte
            }
            // 按照数据判断包个数，每包携带16字节数据
            var packageCount = byteData.size / (16)
            // Ceiling division by 16, the payload each 20-byte packet carries after its four
            // header bytes. Example: 20 text bytes give a 23-byte byteData; 23 / 16 is 1 with
            // remainder 7, so 2 packets.
            packageCount =
                if (byteData.size % (16) != 0) packageCount + 1 else packageCount
            Log.e(
                TAG,
                "【AI问答-录音结果解析】 一共需要发送" + packageCount + " 包数据， 内容：" + "$text\n byte内容：${
                    ByteUtil.bytesToHexString(
                        textByte
                    )
                }"
            )

            // Packets are numbered from 1 up to packageCount, and the loop issues all of them
            // without checking the callback in between.
            for (index in 1..packageCount) {
                // With size 20, buildPacket takes 16 bytes of byteData per packet and zero-fills
                // the tail of the last packet. Example: the second of two packets for a 23-byte
                // byteData holds bytes 16 to 22 followed by nine zeros.
                val sendData = buildPacket(0xA1.toByte(), index, packageCount, 20, byteData)
                Log.v(
                    TAG,
                    "【AI问答-录音结果解析】：第[$index / $packageCount]包: ${ByteUtil.bytesToHexString(sendData)}"
                )
                send(sendData, client, address, callback)
            }
        } else {
            // This failure frame is zero-padded to 20 bytes by copyOf, while the 0xA2 and 0xA3
            // failure frames stay at seven bytes.
            Log.e(TAG, "【AI问答-录音结果解析】解析失败")

            // 发送空结果或错误信息
            val byteArray = byteArrayOf(
                0xE8.toByte(),
                0x01,
                0x01,
                0xA1.toByte(),
                0x01,
                0x00,
                // 错误状态码
                errorCode.code
            ).copyOf(20)
            val data = ByteUtil.bytesToHexString(byteArray)
            Log.e(TAG, "【AI问答-录音结果解析】失败的命令, ${errorCode}: $data")
            send(byteArray, client, address, callback)

        }
    }


    /**
     * AI问答-重新生成结果回复
     */
    override fun sendAIQARegenerateResult(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?,
        errorCode: AIAppErrorCode,
        content: String
    ) {
        super.sendAIQARegenerateResult(client, address, callback, errorCode, content)
        // Packed and split the same way as sendAIQARecordingResult, under 0xA3; content is
        // non-null here, so only emptiness or a non-SUCCESS code leads to the failure frame.
        if (errorCode == AIAppErrorCode.SUCCESS && !TextUtils.isEmpty(content)) {
            val textByte = content.toByteArray()
            val byteData = ByteArray(textByte.size + 3)

            // 数据长度(2字节)，状态，内容...
            val indexByte = ByteUtil.intToTwoBytes(textByte.size + 1)
            byteData[0] = indexByte[1]
            byteData[1] = indexByte[0]
            byteData[2] = errorCode.code
            textByte.forEachIndexed { index, byte ->
                byteData[index + 3] = byte
            }
            // 按照数据判断包个数，每包携带16字节数据
            var packageCount = byteData.size / (16)
            packageCount =
                if (byteData.size % (16) != 0) packageCount + 1 else packageCount
            Log.e(
                TAG,
                "【AI问答-重新生成】 一共需要发送" + packageCount + " 包数据， 内容：" + "$content\n byte内容：${
                    ByteUtil.bytesToHexString(
                        textByte
                    )
                }"
            )

            for (index in 1..packageCount) {
                val sendData = buildPacket(0xA3.toByte(), index, packageCount, 20, byteData)
                Log.v(
                    TAG,
                    "【AI问答-重新生成】：第[$index / $packageCount]包: ${ByteUtil.bytesToHexString(sendData)}"
                )
                send(sendData, client, address, callback)
            }
        } else {
            // A SUCCESS with empty content sends status 0 here, unlike sendAIQAResult, which
            // substitutes AI_QA_FAILED_0x06 in that case.
            Log.e(TAG, "【AI问答】失败")
            val byteArray = byteArrayOf(
                0xE8.toByte(),
                0x01,
                0x01,
                0xA3.toByte(),
                0x01,
                0x00,
                // 错误状态码
                errorCode.code
            )
            val data = ByteUtil.bytesToHexString(byteArray)
            Log.e(TAG, "【AI问答-重新生成】失败的命令, ${errorCode}: $data")
            send(byteArray, client, address, callback)

        }
    }


    /**
     * AI问答-问答结果回复
     */
    override fun sendAIQAResult(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?,
        errorCode: AIAppErrorCode,
        content: String
    ) {
        super.sendAIQAResult(client, address, callback, errorCode, content)
        // The answer text goes out under 0xA2 with the same length-status-text layout and 16-byte
        // slicing as the recognition result.
        if (errorCode == AIAppErrorCode.SUCCESS && !TextUtils.isEmpty(content)) {
            val textByte = content.toByteArray()
            val byteData = ByteArray(textByte.size + 3)

            // 数据长度(2字节)，状态，内容...
            val indexByte = ByteUtil.intToTwoBytes(textByte.size + 1)
            byteData[0] = indexByte[1]
            byteData[1] = indexByte[0]
            byteData[2] = errorCode.code
            textByte.forEachIndexed { index, byte ->
                byteData[index + 3] = byte
            }
            // 按照数据判断包个数，每包携带16字节数据
            var packageCount = byteData.size / (16)
            packageCount =
                if (byteData.size % (16) != 0) packageCount + 1 else packageCount
            Log.e(
                TAG,
                "【AI问答】 一共需要发送" + packageCount + " 包数据， 内容：" + "$content\n byte内容：${
                    ByteUtil.bytesToHexString(
                        textByte
                    )
                }"
            )

            for (index in 1..packageCount) {
                val sendData = buildPacket(0xA2.toByte(), index, packageCount, 20, byteData)
                Log.v(
                    TAG,
                    "【AI问答】：第[$index / $packageCount]包: ${ByteUtil.bytesToHexString(sendData)}"
                )
                send(sendData, client, address, callback)
            }
        } else {
            Log.e(TAG, "【AI问答】失败")
            val byteArray = byteArrayOf(
                0xE8.toByte(),
                0x01,
                0x01,
                0xA2.toByte(),
                0x01,
                0x00,
                // 成功但内容为空时按问答失败处理
                if (errorCode == AIAppErrorCode.SUCCESS) AIAppErrorCode.AI_QA_FAILED_0x06.code else errorCode.code
            )
            val data = ByteUtil.bytesToHexString(byteArray)
            Log.e(TAG, "【AI问答】失败的命令, ${errorCode}: $data")
            send(byteArray, client, address, callback)

        }
    }


    /**
     * AI表盘-录制完成回复
     */
    override fun sendAIDialRecordingCompleteReply(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?,
        code: AIAppErrorCode?,
        text: String?
    ) {
        super.sendAIDialRecordingCompleteReply(client, address, callback, code, text)
        // Any non-success code, including null, is sent as a single 7-byte reply with that status,
        // or 0 when null. A success with empty text is sent the same way as a recognition failure.
        if (code != AIAppErrorCode.SUCCESS || TextUtils.isEmpty(text)) {
            Log.e(TAG, "【AI表盘】完成")
            val byteArray = byteArrayOf(
                0xE8.toByte(),
                0x01,
                0x01,
                0xB1.toByte(),
                0x01,
                0x00,
                // 错误状态码
                if (code == AIAppErrorCode.SUCCESS) AIAppErrorCode.SPEECH_RECOGNITION_FAILED_0x05.code else code?.code ?: 0.toByte()
            )
            val data = ByteUtil.bytesToHexString(byteArray)
            Log.e(TAG, "【AI表盘-录制完成】 ${code}: $data")
            send(byteArray, client, address, callback)

        } else if (!TextUtils.isEmpty(text)) {
            // Reached only with SUCCESS and non-empty text. The text is packed and split exactly
            // as in sendAIQARecordingResult, but under 0xB1, the command the device uses for its
            // stop-recording report.
            val textByte = text!!.toByteArray()
            val byteData = ByteArray(textByte.size + 3)

            // 数据长度(2字节)，状态，内容...
            val indexByte = ByteUtil.intToTwoBytes(textByte.size + 1)
            byteData[0] = indexByte[1]
            byteData[1] = indexByte[0]
            byteData[2] = code.code
            textByte.forEachIndexed { index, byte ->
                byteData[index + 3] = byte
            }
            // 按照数据判断包个数，每包携带16字节数据
            var packageCount = byteData.size / (16)
            packageCount =
                if (byteData.size % (16) != 0) packageCount + 1 else packageCount
            Log.e(
                TAG,
                "【AI表盘-录制完成】 一共需要发送" + packageCount + " 包数据， 内容：" + "$text\n byte内容：${
                    ByteUtil.bytesToHexString(
                        textByte
                    )
                }"
            )

            for (index in 1..packageCount) {
                val sendData = buildPacket(0xB1.toByte(), index, packageCount, 20, byteData)
                Log.v(
                    TAG,
                    "【AI表盘-录制完成】：第[$index / $packageCount]包: ${ByteUtil.bytesToHexString(sendData)}"
                )
                send(sendData, client, address, callback)
            }
        }

    }

    /**
     * AI问答-开始录音应答
     */
    override fun sendAIQAStartRecordingReply(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?,
        errorCode: AIAppErrorCode,
    ) {
        super.sendAIQAStartRecordingReply(client, address, callback, errorCode)
        // Seven-byte status reply under 0xA0, the command handler receives as the device's
        // question-and-answer start-recording report.
        val byteArray = byteArrayOf(
            0xE8.toByte(),
            0x01,
            0x01,
            0xA0.toByte(),
            0x01,
            0x00,
            // 错误状态码
            errorCode.code
        )
        val data = ByteUtil.bytesToHexString(byteArray)
        Log.e(TAG, "【开始录音】结果的命令 $errorCode: $data")
        send(byteArray, client, address, callback)
    }

    /**
     * 读取所有AI配置信息
     * @param client BluetoothClient框架对象
     * @param address 设备蓝牙地址
     * @param callback 蓝牙写操作回调
     */
    override fun readAIDeviceConfig(
        client: BluetoothClient?,
        address: String?,
        callback: BleWriteResponse?,
    ) {
        super.readAIDeviceConfig(client, address, callback)
        // 读取所有配置信息
        val data = buildReadConfigCommand()
        Log.e(TAG, "读取【所有】AI配置信息: ${ByteUtil.bytesToHexString(data)}")
        send(data, client, address, callback)
    }

    /**
     * 缓存接收的数据包
     */
    private val configPackets = ArrayList<ByteArray>()

    /**
     * 处理全部消息
     * @param byteArray ByteArray
     */
    override fun handler(byteArray: ByteArray) {
        // Calls the base handler before dispatching on the frame's own bytes.
        super.handler(byteArray)
        // 总包数
        val totalPackets = byteArray[2]
        // 当前包号
        val packetNumber = byteArray[1]
        // 数据头
        val signal = byteArray[3]
        // Byte 1 is the packet number, byte 2 the total and byte 3 the command; commands not
        // listed fall through without effect. Branches that read a status or length start at byte
        // 6, right after the two payload-length bytes at 4 and 5.
        when (signal) {
            0xF0.toByte() -> {
                Log.e(TAG, "收到AI配置信息上报[$packetNumber / $totalPackets] : ${ByteUtil.bytesToHexString(byteArray)}")
                // Packet 1 starts a new stream by clearing the buffer. 0xF0 and 0xF2 share
                // configPackets, so both kinds of stream append into the same list.
                if (packetNumber == 0x01.toByte()) {
                    configPackets.clear()
                }

                // 记录接收到的数据包
                configPackets.add(byteArray)
                // Parsing waits for the packet whose number equals the total. Example: packets 1/3
                // and 2/3 are only stored, and 3/3 triggers parseConfig over all three, while a
                // single-packet stream 1/1 parses at once.
                if (packetNumber != totalPackets) return
                Log.v(TAG, "收到AI配置信息上报,接受完成开始解析数据---> START")
                val config = parseConfig(configPackets)
                setDeviceConfig(config)
                Log.e(TAG, "解析设备AI配置信息：$config")
                Log.v(TAG, "收到AI配置信息上报,接受完成开始解析数据---> End")
                configListener?.onAIDeviceConfigReport(config)

            }

            0xF1.toByte() -> {
                // 设备回复AI配置设置结果
                val result = byteArray[6] == 0x00.toByte()
                Log.v(TAG, "收到AI配置设置结果 :${if (result) "设置成功！" else "设置失败"}")
                configListener?.onAIDeviceConfigSettingResult(result)
            }

            0xF2.toByte() -> {
                Log.e(TAG, "收到AI配置信息读取回复[$packetNumber / $totalPackets] : ${ByteUtil.bytesToHexString(byteArray)}")
                if (packetNumber == 0x01.toByte()) {
                    configPackets.clear()
                }
                // 记录接收到的数据包
                configPackets.add(byteArray)
                if (packetNumber != totalPackets) return
                Log.v(TAG, "收到AI配置信息读取回复,接受完成开始解析数据---> START")
                val config = parseConfig(configPackets)
                setDeviceConfig(config)
                Log.v(TAG, "收到AI配置信息读取回复,接受完成开始解析数据---> End")

                configListener?.onAIDeviceConfigRead(config)
            }

            // 开始录音
            0xA0.toByte() -> {
                Log.e(TAG, "【智能问答】>>>收到开始录音上报指令 : ${ByteUtil.bytesToHexString(byteArray)}")
                qaListener?.onAIQAStartRecording()
            }

            // 停止录音
            0xA1.toByte() -> {
                Log.e(TAG, "【智能问答】>>>收到停止录音上报指令 : ${ByteUtil.bytesToHexString(byteArray)}")
                qaListener?.onAIQAStopRecording()
            }

            // 问答结果
            0xA2.toByte() -> {
                // fromCode maps unmatched bytes to UNKNOWN, so the listener never receives null.
                val status = AIDeviceErrorCode.fromCode(byteArray[6])
                Log.e(TAG, "【智能问答】>>>收到【AI问答】结果上报指令 $status: ${ByteUtil.bytesToHexString(byteArray)}")
                qaListener?.onAIQAResult(status)
            }

            // 重新生成
            0xA3.toByte() -> {
                Log.e(TAG, "【智能问答】>>>收到【AI问答】需要重新生成的指令: ${ByteUtil.bytesToHexString(byteArray)}")
                qaListener?.onAIQARegenerate()
            }

            // 终止AI问答
            0xA4.toByte() -> {
                // Flag 1 is a termination request and reaches the listener; any other value is
                // only logged as a confirmation.
                val terminateAllowed = byteArray[6] == 0x01.toByte()
                Log.e(
                    TAG,
                    "【智能问答】>>>收到【终止AI ${if (terminateAllowed) "请求" else "确认"}】: ${ByteUtil.bytesToHexString(byteArray)}"
                )
                if (terminateAllowed) {
                    qaListener?.onAIQATerminateREQ()

                }
            }

            // 设备AI表盘 APP流程
            // 开始录音
            0xB0.toByte() -> {
                Log.e(TAG, "【AI表盘】>>>收到开始录音上报指令 : ${ByteUtil.bytesToHexString(byteArray)}")
                dialListener?.onAIDialStartRecording()
            }
            // 停止录音
            0xB1.toByte() -> {
                Log.e(TAG, "【AI表盘】>>>收到停止录音上报指令 : ${ByteUtil.bytesToHexString(byteArray)}")
                dialListener?.onAIDialStopRecording()
            }
            // 开始生成表盘
            0xB2.toByte() -> {
                Log.e(TAG, "【AI表盘】>>>收到开始生成表盘指令 : ${ByteUtil.bytesToHexString(byteArray)}")

                dialListener?.onAIDialStartGenerate()
            }
            //设置表盘进度
            0xB3.toByte() -> {
                Log.e(TAG, "【AI表盘】>>>收到表盘进度设置应答指令 : ${ByteUtil.bytesToHexString(byteArray)}")
                dialListener?.onAIDialProgressSetting()
            }
            //表盘结果设置
            0xB4.toByte() -> {
                Log.e(TAG, "【AI表盘】>>>收到表盘结果设置应答指令 : ${ByteUtil.bytesToHexString(byteArray)}")
                dialListener?.onAIDialResultSettingACK()
            }
            //获取预览图长度
            0xB5.toByte() -> {
                // The length is read from offset 6 by ByteUtil.bytesToIntAt, and this branch
                // passes it on without logging.
                val length = ByteUtil.bytesToIntAt(byteArray, 6)
                dialListener?.onAIDialPreviewLengthGetACK(length)
            }
            //继续获取AI表盘预览图数据
            0xB6.toByte() -> {
                val length = ByteUtil.bytesToIntAt(byteArray, 6)
                Log.e(TAG, "【AI表盘】>>>继续获取AI表盘预览图数据指令 传输长度:$length ,指令 : ${ByteUtil.bytesToHexString(byteArray)}")
                dialListener?.onAIDialContinueGetPreviewDataREQ(length)
            }
            // 预览图数据传输完成
            0xB7.toByte() -> {
                val status = AIDeviceErrorCode.fromCode(byteArray[6])
                Log.e(
                    TAG,
                    "【AI表盘】>>>收到AI表盘预览图传输结束回复, $status : ${ByteUtil.bytesToHexString(byteArray)}"
                )
                dialListener?.onAIDialPreviewDataReceiveComplete(status)
            }
            //设置为表盘
            0xB8.toByte() -> {
                Log.e(TAG, "【AI表盘】>>>收到设为表盘指令 : ${ByteUtil.bytesToHexString(byteArray)}")
                dialListener?.onAIDialSetDial()
            }
            //重新生成表盘
            0xB9.toByte() -> {
                Log.e(TAG, "【AI表盘】>>>收到重新生成表盘指令 : ${ByteUtil.bytesToHexString(byteArray)}")
                dialListener?.onAIDialRegenerate()
            }
            //终止AI表盘
            0xBA.toByte() -> {
                // Unlike 0xA4, the listener is called whatever the flag holds; the flag only
                // changes the log text.
                val terminateAllowed = byteArray[6] == 0x01.toByte()
                Log.e(
                    TAG,
                    "【AI表盘】>>>收到【终止AI表盘 ${if (terminateAllowed) "请求" else "确认"}】: ${ByteUtil.bytesToHexString(byteArray)}"
                )
                dialListener?.onAIDialTerminateREQ()
            }
        }
    }

    /**
     * AI问答错误码 App端->设备端
     */
    enum class AIAppErrorCode(val code: Byte, private val des: String) {
        /**
         * Each code byte becomes the status byte of the outgoing replies. SUCCESS is 0x00, the
         * same byte those replies send when a nullable code is null.
         */
        SUCCESS(0x00, "成功"),
        NO_MICROPHONE_PERMISSION_0x01(0x01, "无麦克风权限"),
        NO_VOICE_RECOGNITION_PERMISSION_0x02(0x02, "无语音识别权限"),
        NETWORK_ERROR_0x03(0x03, "网络异常"),
        RECORDING_FAILED_0x04(0x04, "录音失败"),
        SPEECH_RECOGNITION_FAILED_0x05(0x05, "语音识别失败"),
        AI_QA_FAILED_0x06(0x06, "AI问答失败"),
        AI_DRAWING_FAILED_0x07(0x07, "AI作画失败"),
        SENSITIVE_WORDS_0x08(0x08, "敏感词"),
        SPEECH_RECOGNITION_OVER_UPPER_LIMIT_0x09(0x09, "语音识别次数达上限"),
        AI_QA_OVER_UPPER_LIMIT_0x0A(0x0A, "问答次数达上限"),
        AI_DRAWING_OVER_UPPER_LIMIT_0x0B(0x0B, "AI作画次数达上限"),
        NO_MICROPHONE_0x0C(0x0C, "未找到蓝牙麦克风设备"),
        SYNCHRONIZING_DATA_0x0D(0x0D, "设备上报ai数据时，app回复同步数据中"),
        APP_USE_AI_FUNCTION_0x0E(0x0E, "app使用中"),
        REGION_NOT_SUPPORTED_0x0F(0x0F, "设备是国内或国外，但app不支持该地区时下发"),

        /**
         * UNKNOWN uses 0x15, so the bytes 0x10 to 0x14 have no entry.
         */
        UNKNOWN(0x15, "未知错误");
    }

    /**
     * AI问答错误码  设备端->APP端
     */

    enum class AIDeviceErrorCode(val code: Byte, private val des: String) {
        /**
         * Decoded from byte 6 of device frames. 0x80 and 0x81 need toByte because they exceed
         * Byte's signed range, and they compare equal to the negative bytes read from the frame.
         */
        SUCCESS(0x00, "成功"),
        PACKET_LOSS_OR_PREVIEW_CHECK_FAILED_0x80(0x80.toByte(), "设备端发现丢包or预览图校验失败"),
        DATA_RECEIVER_TIMEOUT_0x81(0x81.toByte(), "数据接受超时"),
        UNKNOWN(0x15, "未知错误");

        companion object {
            /**
             * findLast returns the last entry whose byte matches and falls back to UNKNOWN, so any
             * unlisted byte, as well as UNKNOWN's own 0x15, decodes to UNKNOWN.
             */
            fun fromCode(code: Byte) =
                values().findLast { it.code == code }
                    ?: UNKNOWN
        }
    }

    companion object {
        private const val TAG = "-AI功能- =协议处理="

        /**
         * Holder's object is initialized once, on first access, by JVM class initialization, so
         * concurrent first calls receive the same instance.
         */
        fun getInstance(): AIFunctionOpt = Holder.instance
    }

    object Holder {
        val instance = AIFunctionOpt()
    }


    /**
     * 构建读取配置命令
     */
    private fun buildReadConfigCommand(): ByteArray =
        byteArrayOf(
            0xE8.toByte(),
            0x01,
            0x01,
            0xF2.toByte(), // 命令字 0xF2
            0x01,
            0x00,
            0xFF.toByte(),
        ).copyOf(20)

    /**
     * 构建终止确认命令
     */
    private fun buildTerminateCommand(terminateAllowed: Boolean): ByteArray = byteArrayOf(
        0xE8.toByte(),
        0x01,
        0x01,
        0xA4.toByte(), // 命令字 0xA4
        0x01, // 数据长度
        0x00,
        if (terminateAllowed) 0x01.toByte() else 0x00.toByte(), // 终止允许标识
    )

    /**
     * 复制字节数组的指定范围，
     * 提取数据
     * 该方法将源数组 `src` 中的一部分字节复制到一个新的数组中，并返回这个新的数组
     * @param src 从哪里复制数据
     * @param length 复制到的目标数组，要创建一个多大的目标数组。
     * @param offset 从源数组的哪个索引开始复制第一个字节。
     * @return a new array of bytes
     */
    private fun copyRange(src: ByteArray, length: Int, offset: Int): ByteArray = ByteArray(length)
        .also { System.arraycopy(src, offset, it, 0, length) }


    /**
     * 构建数据包
     * @param signal Byte
     */
    private fun buildPacket(signal: Byte, index: Int, packageCount: Int, size: Int, data: ByteArray): ByteArray {
        // Packets are never shorter than 20 bytes; every caller here passes exactly 20, which
        // leaves 16 payload bytes after the four-byte header.
        var packageSize = size
        if (packageSize <= 20) {
            packageSize = 20
        }
        val sendData = ByteArray(packageSize)
        sendData[0] = 0xE8.toByte()
        // Index and count are each stored in one byte, so only their low eight bits survive; at 16
        // bytes per packet, 255 packets cover 4080 bytes of data.
        sendData[1] = index.toByte()
        sendData[2] = packageCount.toByte()
        sendData[3] = signal
        for (i in 4 until packageSize) {
            // Maps header slot i to an offset in data. With size 20, packet 2 slot 4 reads
            // data[16] and slot 19 reads data[31]; slots beyond the end of data are zero-filled,
            // which pads the last packet.
            val byteIndex = (size - 4) * (index - 1) + i - 4
            if (byteIndex < data.size) {
                sendData[i] = data[byteIndex]
            } else {
                sendData[i] = 0x00
            }

        }
        return sendData
    }

    /**
     * 读取单个配置项
     */
    private fun readConfigSection(
        buffer: ByteBuffer,
        desc: String,
        totalData: ByteArray
    ): ByteArray? {
        // Each field length is two bytes, read as length1 then length2 and combined by
        // twoBytesToInt with length2 passed first, the same argument order parseConfig uses for
        // the payload length.
        val length1 = buffer.get()
        val length2 = buffer.get()
        val length = ByteUtil.twoBytesToInt(length2, length1)
        val start = buffer.position()
        val end = start + length

        // An end equal to the array size is allowed, so a field may end exactly at the buffer's
        // end. A longer length returns null without moving the position, and the next loop
        // iteration then reads its tag from inside that field's bytes.
        if (end > totalData.size) {
            return null
        }

        // Advancing past the value before copying leaves the caller's loop positioned on the next
        // tag.
        buffer.position(end)

        // 使用 copyRange 提取数据，偏移为 start，长度为 length
        return copyRange(totalData, length, start)
    }

    /**
     * 解析完整配置数据
     */
    private fun parseConfig(packets: List<ByteArray>): AIDeviceConfigBean {
        // Starting from the cached bean means fields absent from this stream keep their earlier
        // values; a new bean is used only when nothing is cached.
        val deviceAiConfig = deviceConfig ?: AIDeviceConfigBean()
        // With no packets, or a first packet shorter than 6 bytes, the bean is returned unchanged.
        if (packets.isNotEmpty() && packets[0].size >= 6) {
            // 提取有效数据
            val totalLength = ByteUtil.twoBytesToInt(packets[0][5], packets[0][4])
            // fullData also keeps those two length bytes, hence totalLength + 2. Each packet
            // contributes its bytes from index 4 on, and copying stops once fullData is full,
            // which drops the zero padding. Example: a totalLength of 30 gives 32 bytes, filled by
            // 16 bytes from each of two 20-byte packets. If the packets supply fewer bytes, the
            // rest stays zero, and a zero tag ends the loop through the else branch.
            val fullData = ByteArray(totalLength + 2)
            var index = 0
            packets.forEach { packet ->
                packet.forEachIndexed { i, byte ->
                    if (i >= 4 && index < fullData.size) {
                        fullData[index++] = byte
                    }
                }
            }

            Log.e(
                TAG,
                "AI配置数据：【-$totalLength-】${ByteUtil.bytesToHexString(fullData)}"
            )

            // 使用ByteBuffer处理小端序数据
            val buffer = ByteBuffer.wrap(fullData)
                .order(ByteOrder.LITTLE_ENDIAN)

            // 跳过总长度字段
            buffer.position(2)

            Log.e(
                TAG,
                "AI配置数据：【-长度$totalLength-】${ByteUtil.bytesToHexString(fullData)}" +
                        "  数据长度 = ${fullData.size} 当前的position = ${buffer.position()}"
            )
            // 循环读取 TLV 结构
            var enableRead = true
            // Reading stops at the end of the data or at the first unrecognized tag; any fields
            // after that tag are not read.
            while (buffer.position() < fullData.size && enableRead) {
                val tag = buffer.get()
                when (tag) {
                    0x01.toByte() -> { // 最大字符长度
                        val data = readConfigSection(buffer, "0x01", fullData)
                        if (data != null) {
                            // ByteUtil.bytesToInt interprets the value bytes; a null section
                            // leaves the previous value in place.
                            deviceAiConfig.aiQAContentMaxLength = ByteUtil.bytesToInt(data)
                        }
                        Log.i(
                            TAG,
                            "解析配置信息：值域最大长度 = ${deviceAiConfig.getAiQAContentMaxLength()}" +
                                    "  data = ${ByteUtil.bytesToHexString(data)}"
                        )
                    }

                    0x02.toByte() -> { // 预览图最大大小
                        val data = readConfigSection(buffer, "0x02", fullData)
                        if (data != null) {
                            deviceAiConfig.previewMaxSize = ByteUtil.bytesToInt(data)
                        }
                        Log.i(
                            TAG,
                            "解析配置信息：预览图最大大小 = ${deviceAiConfig.getPreviewMaxSize()}" +
                                    "  data = ${ByteUtil.bytesToHexString(data)}"
                        )
                    }

                    0x03.toByte() -> { // 表盘最大大小
                        val data = readConfigSection(buffer, "0x03", fullData)
                        if (data != null) {
                            deviceAiConfig.dialMaxSize = ByteUtil.bytesToInt(data)
                        }
                        Log.i(
                            TAG,
                            "解析配置信息：表盘最大大小 = ${deviceAiConfig.getDialMaxSize()}" +
                                    "  data = ${ByteUtil.bytesToHexString(data)}"
                        )
                    }

                    0x04.toByte() -> { // 文生图风格
                        val data = readConfigSection(buffer, "0x04", fullData)
                        if (data != null) {
                            // Only the first value byte is stored, whatever length the section
                            // declares.
                            deviceAiConfig.aiDrawingStyle = data[0]
                        }
                        Log.i(
                            TAG,
                            "解析配置信息：文生图风格 = ${deviceAiConfig.getAiDrawingStyle()}" +
                                    "  data = ${ByteUtil.bytesToHexString(data)}"
                        )
                    }

                    0x05.toByte() -> { // 预览图分辨率
                        val data = readConfigSection(buffer, "0x05", fullData)
                        // The resolution is applied only when exactly four bytes arrive: width
                        // from bytes 0 and 1, height from bytes 2 and 3, each passed to
                        // twoBytesToInt with the higher index first. Any other size leaves both
                        // values unchanged.
                        if (data != null && data.size == 4) {
                            val resolutionW = ByteUtil.twoBytesToInt(data[1], data[0])
                            val resolutionH = ByteUtil.twoBytesToInt(data[3], data[2])
                            deviceAiConfig.previewResolutionW = resolutionW
                            deviceAiConfig.previewResolutionH = resolutionH
                        }
                        Log.i(
                            TAG,
                            "解析配置信息：预览图分辨率 = ${deviceAiConfig.getPreviewResolutionW()}" +
                                    " X ${deviceAiConfig.getPreviewResolutionH()}" +
                                    "  data = ${ByteUtil.bytesToHexString(data)}"
                        )
                    }

                    0x06.toByte() -> { // 预览图风格
                        var data = readConfigSection(buffer, "0x06", fullData)
                        if (data != null) {
                            // ByteUtil.bytesToRadius converts the whole section, of whatever
                            // length, into previewAngleRadius.
                            deviceAiConfig.previewAngleRadius = ByteUtil.bytesToRadius(data)
                        }
                        Log.i(
                            TAG,
                            "解析配置信息：预览图风格 = ${deviceAiConfig.getPreviewAngleRadius()}" +
                                    "  data = ${ByteUtil.bytesToHexString(data)}"
                        )
                    }

                    0x07.toByte() -> { // 照片表盘标志位
                        val data = readConfigSection(buffer, "0x07", fullData)
                        if (data != null) {
                            // As with tag 0x04, only the first value byte is kept as the flag.
                            deviceAiConfig.customDialFlag = data[0]
                        }
                        Log.i(
                            TAG,
                            "解析配置信息：照片表盘标志位 = ${deviceAiConfig.getCustomDialFlag()}" +
                                    "  data = ${ByteUtil.bytesToHexString(data)}"
                        )
                    }

                    else -> {
                        enableRead = false
                    }
                }
            }
        }
        // The returned bean is the object handler passes to setDeviceConfig and then to the
        // listener.
        return deviceAiConfig
    }

}
