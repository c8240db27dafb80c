/*
 * Runs a PPG data exchange with a BLE device using commands that start with 0xEB, and turns the
 * device's replies into listener callbacks. The request methods build short command arrays, keep
 * the client, address and write response for later sends, and pass the bytes to send. Replies
 * arrive in handler, which uses the second byte to choose between switch-status, raw-data reading
 * and real-time-transfer handling. In a raw-data read, a start packet announces the number of
 * groups. Each group opens with a header packet whose total field is zero, its data packets are
 * buffered until index equals total, and parseRawData then splits the joined payload into
 * per-second samples. All of this state lives on one shared singleton.
 */
package com.evmero.protocol.operate

import android.content.Context
import android.util.Log
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.data.IPPGRawDataReadListener
import com.evmero.protocol.listener.data.IPPGRealTimeTransferOptListener
import com.evmero.protocol.listener.data.IPPGSwitchOperaterListener
import com.evmero.protocol.model.datas.PPGRawData
import com.evmero.protocol.model.datas.PPGReadData
import com.evmero.protocol.model.datas.PPGSecondData
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.enums.PPGSwitchStatus
import com.evmero.protocol.model.enums.PPGTestMode
import com.evmero.protocol.util.ByteUtils
import com.evmero.protocol.util.LogUtil2
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PpgRawDataReader private constructor() : BaseOperate() {

    /**
     * Raw packets of the group being received, in arrival order. It is cleared by the read-start
     * packet and by each group header, and read by parseRawData when the last packet arrives.
     */
    private val packetBuffer = mutableListOf<ByteArray>()
    /**
     * Gathers the finished groups of the whole read. Its list and count are reset by the
     * read-start packet, but the object itself is reused across reads.
     */
    private val ppgReadData: PPGReadData = PPGReadData()
    /**
     * The group being assembled. A group header packet creates it and the next header replaces it,
     * so parsing and the completion check use whichever header came last.
     */
    private var ppgRawData: PPGRawData? = null
    private var switchListener:IPPGSwitchOperaterListener? = null

    /**
     * INSTANCE is created on the first getInstance call, and every caller shares the buffers,
     * listeners and connection fields of that one object.
     */
    private object SingletonHolder {
        val INSTANCE = PpgRawDataReader()
    }

    companion object {
        fun getInstance(): PpgRawDataReader {
            return SingletonHolder.INSTANCE
        }
    }

    /**
     * Joins the buffered packets, dropping the first 7 bytes of each (two 20-byte packets give 26
     * payload bytes), then reads the result as tagged records. A tag of 0xA0 sets the order value,
     * 0xA1 holds a green block, and 0xA2 reads an acc block and adds a PPGSecondData to the
     * current group when a green block is pending. A record whose declared length exceeds the
     * remaining bytes ends the parse, and samples already added are kept.
     */
    private fun parseRawData() {
        val dataList = mutableListOf<Byte>()
        for (data in packetBuffer) {
            LogUtil2.d("-JH58定制原始数据上报-",">>>>>>>>>>>>> ${ByteUtils.byte2HexForShow(data)}")
            dataList.addAll(data.drop(7))
        }
        val allBytes = dataList.toByteArray()
        val byteBuffer = ByteBuffer.wrap(allBytes).order(ByteOrder.LITTLE_ENDIAN)
        var lastGreenData:ByteArray? = null
        var lastOrder = 0
        LogUtil2.d("-JH58定制原始数据上报-",">>>>> 数据总长度=${allBytes.size}, 内容 = ${ByteUtils.byte2HexForShow(allBytes)}")
        // Writes a hex dump of the joined payload to a file named after the group index before any
        // parsing happens.
        VPOperateManager.mContext.saveToFile("PPGRawData_${ppgRawData!!.index}.txt",ByteUtils.byte2HexForShow(allBytes))

        parseLoop@ while (byteBuffer.hasRemaining()) {
            // The tag is read as unsigned so that 0xA0..0xA2 compare as positive ints.
            val lengthType = byteBuffer.get().toInt() and 0xFF  // Consumes 1 byte for type
            // 使用 when 表达式根据 lengthType 进行处理
            when (lengthType) {
                0xA0 -> {
                    if (byteBuffer.remaining() < 2) {
                        LogUtil2.d("-JH58定制原始数据上报-","-parseSinglePPGRawData- 数据不完整, 剩余=${byteBuffer.remaining()}")
                        break@parseLoop
                    }
                    val bytes = byteArrayOf(byteBuffer.get(), byteBuffer.get())
                    val oneSecondDataLength = ByteUtils.bytes2Int(bytes[1], bytes[0])
                    lastOrder = oneSecondDataLength
                    LogUtil2.i("-JH58定制原始数据上报-","-parseSinglePPGRawData- oneSecondDataLength = $oneSecondDataLength bytes = ${ByteUtils.byte2HexForShow(bytes)}")
                    // Clearing the pending green block means a later 0xA2 record yields a sample
                    // only if an 0xA1 record follows this 0xA0.
                    lastGreenData = null
                }
                0xA1 -> {
                    if (byteBuffer.remaining() < 2) {
                        LogUtil2.d("-JH58定制原始数据上报-","-parseSinglePPGRawData- 数据不完整, 剩余=${byteBuffer.remaining()}")
                        break@parseLoop
                    }
                    val bytes = byteArrayOf(byteBuffer.get(), byteBuffer.get())
                    val greenDataLength = ByteUtils.bytes2Int(bytes[1], bytes[0])
                    LogUtil2.i("-JH58定制原始数据上报-","-parseSinglePPGRawData- greenDataLength = $greenDataLength")
                    // Checking the length against the remaining bytes before reading ends the loop
                    // on a truncated record instead of letting ByteBuffer.get throw
                    // BufferUnderflowException.
                    if (greenDataLength < 0 || greenDataLength > byteBuffer.remaining()) {
                        LogUtil2.d("-JH58定制原始数据上报-","-parseSinglePPGRawData- 数据不完整, 剩余=${byteBuffer.remaining()}")
                        break@parseLoop
                    }
                    // 读取数据
                    val greenData = ByteArray(greenDataLength)
                    byteBuffer.get(greenData)
                    lastGreenData = greenData
                }
                0xA2 -> {
                    if (byteBuffer.remaining() < 2) {
                        LogUtil2.d("-JH58定制原始数据上报-","-parseSinglePPGRawData- 数据不完整, 剩余=${byteBuffer.remaining()}")
                        break@parseLoop
                    }
                    // Unlike the other two tags, this length uses the buffer's little-endian
                    // order, so bytes 0x10 0x00 give 16. The mask keeps values above 0x7FFF
                    // positive, which is why there is no negative check here.
                    val accDataLength = byteBuffer.short.toInt() and 0xFFFF
                    LogUtil2.i("-JH58定制原始数据上报-","-parseSinglePPGRawData- accDataLength = $accDataLength")
                    if (accDataLength > byteBuffer.remaining()) {
                        LogUtil2.d("-JH58定制原始数据上报-","-parseSinglePPGRawData- 数据不完整, 剩余=${byteBuffer.remaining()}")
                        break@parseLoop
                    }
                    val accData = ByteArray(accDataLength)
                    byteBuffer.get(accData)
                    if(lastGreenData != null){
                        // Pairs the acc block with the latest green block and order value. The
                        // green block is not cleared, so several 0xA2 records after one 0xA1 all
                        // reuse it.
                        val sample = PPGSecondData(lastOrder, lastGreenData, accData)
                        ppgRawData!!.ppgSecondDataList.add(sample)
                    }
                }
                else -> {
                    // An unknown tag consumes only its own byte, and parsing resumes at the next
                    // byte.
                    println("Error: Unknown data type ${String.format("0x%02X", lengthType)} encountered.")
                }
            }
        }
    }
    /**
     * Writes text into the app's external files directory. Failures are logged rather than thrown:
     * a null directory or an IOException ends the call without a file.
     */
    private fun Context.saveToFile(filename: String, textContent: String) {
        // 获取外部文件目录的路径，这需要 Context 才能调用
        val dir = getExternalFilesDir(null)
        if (dir == null) {
            Log.e("FileSave", "无法获取外部存储目录，请检查设备状态或存储是否可用。")
            return
        }

        val file = File(dir, filename)

        // 记录目标文件的完整路径
        Log.d("FileSave", "目标文件路径: ${file.absolutePath}")

        try {
            // writeText replaces an existing file of the same name, so a later group with the same
            // index overwrites the earlier dump.
            file.writeText(textContent)
            // 记录成功日志
            Log.i("FileSave", "文本已成功保存到: ${file.absolutePath}")
        } catch (e: IOException) {
            // 捕获并处理可能发生的异常
            Log.e("FileSave", "保存文件失败: ${e.message}")
            e.printStackTrace() // 打印完整的错误堆栈
        }
    }

    /**
     * These three lateinit fields are set by readPPGRawData, setPPGSwitchStatus and
     * readPPGSwitchStatus. sendContinue and sendOpenResult reuse them because they take no
     * connection parameters, so one of those three calls has to run first.
     */
    private lateinit var bleWriteResponse: BleWriteResponse
    private lateinit var mac: String
    private lateinit var client: BluetoothClient

    private var rawDataReadListener: IPPGRawDataReadListener? = null

    /**
     * Sent once per completed group, after the group callback and before the check for the end of
     * the whole read.
     */
    private fun sendContinue(){
        val continueData = byteArrayOf(0xEB.toByte(), 0x02, 0x04, 0x01)
        LogUtil2.i("-JH58定制原始数据上报-","单组PPG数据接受结束，发送【继续】发送指令 --> ${ByteUtils.byte2HexForShow(continueData)}")
        send(continueData, client, mac, bleWriteResponse)
    }

    /**
     * Messages shorter than 4 bytes are ignored. value[1] selects the area, value[2] the
     * sub-command, and bytes from value[3] on carry the data.
     */
    override fun handler(value:ByteArray?){
        super.handler(value)
        LogUtil2.i("-JH58定制原始数据上报-","收到PPG测量状态->：${ByteUtils.byte2HexForShow(value)}")
        if (value != null && value.size >= 4) {
            when (value[1].toInt()) {
                1 -> {
                    // value[3] is mapped to a PPGSwitchStatus once and then routed by value[2]: 1
                    // is a read reply, 2 a setting reply and 3 a device report. Any other value is
                    // dropped.
                    val workStatusRes = PPGSwitchStatus.value2PPGSwitchStatus(value[3].toInt())
                    when (value[2].toInt()) {
                        1 -> {
                            switchListener?.onPPGSwitchStatusRead(workStatusRes)
                        }
                        2 -> {
                            switchListener?.onPPGSwitchStatusSetting(workStatusRes)
                        }
                        3 ->{
                            switchListener?.onPPGSwitchStatusReport(workStatusRes)
                        }
                    }
                }
                2 -> {
                    when (value[2].toInt()) {
                        0 -> {
                            // A new read discards any partial group left in the buffer, together
                            // with the groups collected by the previous read.
                            packetBuffer.clear()
                            // value[3] is read as unsigned, so counts from 0 to 255 are kept.
                            val total = value[3].toInt() and 0xFF
                            ppgReadData.dataCount = total
                            ppgReadData.ppgRawDataList.clear()
                            rawDataReadListener?.onPPGReadStart(total)
                            LogUtil2.i("-JH58定制原始数据上报-","读取原始数据#【总数据】首包 一共需要读取${value[3]}组数据。")
                        }
                        1, 2 -> {
                            // A data packet needs at least 7 bytes to hold the mode, total and
                            // index fields.
                            if (value.size < 7) {
                                LogUtil2.d("-JH58定制原始数据上报-","读取原始数据#【异常数据】-->${ByteUtils.byte2HexForShow(value)}。")
                                return
                            }
                            val modeType = PPGTestMode.toTestMode(value[2].toInt())
                            // total and index are built from the byte pairs 3..4 and 5..6. A total
                            // of zero marks a group header rather than a data packet.
                            val total = ByteUtils.bytes2Int(value[4],value[3])
                            val index = ByteUtils.bytes2Int(value[6],value[5])
                            if(total == 0){//首包数据
                                if (value.size < 16) {
                                    LogUtil2.d("-JH58定制原始数据上报-","读取原始数据#【异常数据】-->${ByteUtils.byte2HexForShow(value)}。")
                                    return
                                }
                                packetBuffer.clear()
                                // The group number is one byte plus one, so 0x00 gives 1 and 0xFF
                                // gives 256.
                                val count = (value[7].toInt() and 0xFF) + 1
                                ppgRawData = PPGRawData(count, modeType)

                                // The header layout read here is a 4-byte timestamp from offset 8,
                                // a crc from bytes 12..13 and a length from bytes 14..15, which is
                                // stored in count. This is why headers shorter than 16 bytes are
                                // rejected above.
                                val timestamp = ByteUtils.bytesToInt(value,8).toLong()
                                val timeData = TimeData(timestamp)
                                ppgRawData!!.timestamp = timestamp
                                ppgRawData!!.crc = ByteUtils.bytes2Int(value[13],value[12])
                                ppgRawData!!.count = ByteUtils.bytes2Int(value[15],value[14])
                                LogUtil2.i("-JH58定制原始数据上报-","读取原始数据#【单组】首包 第${count}组数据。${timeData.toFullDateTimeString()}  总长=${ppgRawData!!.count}")
                            }else{
                                // Header packets are never buffered. Only data packets reach
                                // parseRawData, where each one loses its first 7 bytes.
                                packetBuffer.add(value)
                                // The last packet is the one whose index equals total. Packets are
                                // kept in arrival order and are not sorted by index.
                                if(index == total){//最后一包数据
                                    parseRawData()
                                    ppgReadData.ppgRawDataList.add(ppgRawData!!)
                                    rawDataReadListener?.onPPGRawDataRead(ppgRawData!!.index,ppgReadData.dataCount,ppgRawData!!)
                                    LogUtil2.i("-JH58定制原始数据上报-","读取原始数据#【单组】读取完成 第${ppgRawData!!.index}/${ppgReadData.dataCount}组数据:${ppgRawData!!.toString()}")
                                    sendContinue()
                                    // The read completes when this group's index equals the group
                                    // total from the start packet. Otherwise the next group header
                                    // is awaited after the continue command has been sent.
                                    if(ppgReadData.dataCount == ppgRawData!!.index){
                                        rawDataReadListener?.onPPGRawDataReadComplete(ppgReadData)
                                        LogUtil2.i("-JH58定制原始数据上报-","读取原始数据#【总数据】读取完成 ")
                                    }else{
                                        LogUtil2.i("-JH58定制原始数据上报-","读取原始数据#【单组】读取完成,开始读取下一组数据...")
                                    }
                                }
                            }
                        }
                        // A stop packet only notifies the listener; the buffer and the collected
                        // groups are left as they are.
                        5 -> {
                            //层级2 RawData_Read_Start(0x02) ,层级3  Stop(0x05) 只做结束通知
                            LogUtil2.i("-JH58定制原始数据上报-","读取原始数据#【总数据】收到读取终止包-->读取终止。")
                            rawDataReadListener?.onPPGRawDataReadStop()
                        }
                        else -> {
                            LogUtil2.d("-JH58定制原始数据上报-","读取原始数据#【异常数据】-->${ByteUtils.byte2HexForShow(value)}。")
                        }
                    }
                }
                3 -> {
                    when (value[2].toInt()) {
                        1 -> {
                            // Only a value[3] of 2 counts as a request to start; any other byte is
                            // passed on as false.
                            val isReport = if(value[3] == 2.toByte()) true else false
                            LogUtil2.i("-JH58定制原始数据上报-","收到授权请求PPG高频实时传输->${if(isReport) "开启" else "关闭"}")
                            rawDataTestRealTimeListener?.onDeviceRequestPPGRealTimeTransfer(isReport)
                        }
                        2->{
                            // Here 1 means open, so the two sub-commands of area 3 encode on and
                            // off differently.
                            val isOpen = if(value[3]==1.toByte()) true else false
                            rawDataTestRealTimeListener?.onAppRequestPPGRealTimeTransfer(isOpen)
                        }
                    }
                }
                else -> {
                    LogUtil2.d("-JH58定制原始数据上报-","PPG原始数据#【异常数据】-->${ByteUtils.byte2HexForShow(value)}。")
                }
            }
        }
    }

    private var rawDataTestRealTimeListener:IPPGRealTimeTransferOptListener? = null

    fun setRealTimeTransferListener(listener:IPPGRealTimeTransferOptListener?){
        this.rawDataTestRealTimeListener = listener
    }

    fun setSwitchListener(listener:IPPGSwitchOperaterListener?){
        this.switchListener = listener
    }

    /**
     * Stores the connection objects and the listener, then sends 7 bytes: 0xEB, 0x02, the mode
     * value, and the start time in seconds as 4 bytes. The replies are handled by the area-2
     * branch of handler.
     */
    override fun readPPGRawData(
        startTime: TimeData,
        mode: PPGTestMode,
        client: BluetoothClient,
        mac: String,
        bleWriteResponse: BleWriteResponse,
        listener: IPPGRawDataReadListener
    ) {
        super.readPPGRawData(startTime, mode, client, mac, bleWriteResponse, listener)
        this.client = client
        this.mac = mac
        this.bleWriteResponse = bleWriteResponse
        this.rawDataReadListener = listener
        val data = ByteArray(7)
        data[0] = 0xEB.toByte()
        data[1] = 0x02//读取测量数据
        data[2] = mode.value
        val timstamp = ByteUtils.int4ToBytes(startTime.getTimestampSeconds())
        // The timestamp bytes fill offsets 3..6 in the order int4ToBytes returns them.
        System.arraycopy(timstamp, 0, data, 3, 4)
        LogUtil2.i("-JH58定制原始数据上报-","读取PPG测量状态：读取${startTime.toFullDateTimeString()}  ${startTime.getTimestampSeconds()} => ${ByteUtils.byte2HexForShow(timstamp)}之后的${mode}数据 ---> ${ByteUtils.byte2HexForShow(data)}")
        send(data, client, mac, bleWriteResponse)
    }

    /**
     * Sends 0xEB 0x01 0x02 with the status value. The device's reply reaches
     * onPPGSwitchStatusSetting through handler.
     */
    override fun setPPGSwitchStatus(
        ppgSwitchStatus:PPGSwitchStatus,
        client: BluetoothClient,
        mac: String,
        bleWriteResponse: BleWriteResponse
    ){
        super.setPPGSwitchStatus(ppgSwitchStatus, client, mac, bleWriteResponse)
        this.client = client
        this.mac = mac
        this.bleWriteResponse = bleWriteResponse
        // 准备要发送的指令数据
        val setData = byteArrayOf(
            0xEB.toByte(),
            0x01,
            0x02,
            ppgSwitchStatus.value,
        )
        LogUtil2.i("-JH58定制原始数据上报-","读取PPG测量状态：${ByteUtils.byte2HexForShow(setData)}")
        send(setData, client, mac, bleWriteResponse)
    }

    /**
     * Answers the device over the stored connection fields, with 0x01 for success and 0x00 for
     * failure in the last byte.
     */
    fun sendOpenResult(isSuccess: Boolean){
        val continueData = byteArrayOf(0xEB.toByte(), 0x03, 0x01,if(isSuccess) 0x01 else 0x00)
        LogUtil2.i("-JH58定制原始数据上报-","发送PPG数据上报通道开启结果，发送【${if(isSuccess) "开启成功" else "开启失败"}】指令 --> ${ByteUtils.byte2HexForShow(continueData)}")
        send(continueData, client, mac, bleWriteResponse)
    }

    /**
     * Passes the given, possibly null, connection objects straight to send without storing them.
     * The last byte is 0x02 to start and 0x01 to stop, matching how handler reads device requests
     * in area 3.
     */
    override fun requestPPGRealTimeTransfer(isStart:Boolean,client: BluetoothClient?,mac: String?,bleWriteResponse: BleWriteResponse?){
        super.requestPPGRealTimeTransfer(isStart,client, mac, bleWriteResponse)
        val continueData = byteArrayOf(0xEB.toByte(), 0x03, 0x02,if(isStart) 0x02 else 0x01)
        LogUtil2.i("-JH58定制原始数据上报-","请求【${if(isStart) "开启" else "停止"}】设备PPG高频实时传输--> ${ByteUtils.byte2HexForShow(continueData)}")
        send(continueData, client, mac, bleWriteResponse)
    }

    /**
     * The 0xEB 0x01 0x01 request is answered in handler's area 1, sub-command 1, which calls
     * onPPGSwitchStatusRead.
     */
    override fun readPPGSwitchStatus(client: BluetoothClient, mac: String, bleWriteResponse: BleWriteResponse){
        super.readPPGSwitchStatus(client, mac, bleWriteResponse)
        this.client = client
        this.mac = mac
        this.bleWriteResponse = bleWriteResponse
        val data = byteArrayOf(
            0xEB.toByte(),
            0x01,
            0x01,
            0x00
        )
        LogUtil2.i("-JH58定制原始数据上报-","读取PPG测量状态：${ByteUtils.byte2HexForShow(data)}")
        send(data, client, mac, bleWriteResponse)
    }
}
