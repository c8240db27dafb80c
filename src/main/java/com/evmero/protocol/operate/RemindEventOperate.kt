/*
 * Reads reminder events from the device and reassembles replies that arrive in several packets.
 * readRemindEvent clears the buffer and sends a 7-byte read request. handler accepts only packets
 * starting with 0x9A; it reads the page index and page total from a 10-byte header and appends the
 * rest to a shared buffer. When the index equals the total, the joined bytes are parsed as
 * two-level type-length-value records: outer A1 for the version and A2 for each event, inner B1 to
 * B4 for the event fields. The result is reported as either a report or a read, based on byte 1,
 * and the buffer is then cleared. Payloads are joined in arrival order, and page numbers are not
 * checked for gaps.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IRemindEventListener
import com.evmero.protocol.model.datas.RemindEvent
import com.evmero.protocol.model.enums.ERemindEvent
import com.evmero.protocol.model.enums.ESportStatus
import com.evmero.protocol.util.ByteConvertUtil
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.LogUtil2

/**
 * 提醒事件-读取
 */
class RemindEventOperate : BaseOperate() {

    /**
     * When null, parsed events are dropped without notice.
     */
    private var remindListener: IRemindEventListener? = null
    
    // 分包合并缓存
    private var currentPage: Int = 0
    private var totalPages: Int = 0
    /**
     * Holds the payloads of the current transfer, in arrival order, until the last page arrives.
     */
    private val receivedData = mutableListOf<Byte>()

    object SingletonHolder {
        // Shared process-wide instance, returned by the companion's instance property.
        val operateInstance = RemindEventOperate()
    }

    fun setRemindEventListener(listener: IRemindEventListener?) {
        remindListener = listener
    }

    companion object {
        val instance: RemindEventOperate
            get() = SingletonHolder.operateInstance
    }

    /**
     * Each record is a type byte, a length byte, then that many value bytes; unknown types are
     * skipped by their length. The version from A1 applies to every later A2. Example: A1 01 03 A2
     * 03 B4 01 05 gives one event with version 3 and remindIndex 5.
     */
    private fun parseEvents(data: ByteArray, startIndex: Int): List<RemindEvent> {
        val result = ArrayList<RemindEvent>()
        var currentIndex = startIndex
        var protocolVersion = 0
        val totalLength = data.size

        while (currentIndex < totalLength) {
            // A lone trailing type byte with no length byte ends parsing.
            if (currentIndex + 1 >= totalLength) break 
            
            val tlvType: Int = data[currentIndex].toInt() and 0xFF
            val tlvLength: Int = data[currentIndex + 1].toInt() and 0xFF
            val tlvValueStart = currentIndex + 2
            
            // Events parsed before a truncated record are still returned.
            if (tlvValueStart + tlvLength > totalLength) {
                LogUtil2.log("-提醒事件- TLV数据残缺，终止解析")
                break 
            }
            
            when (tlvType) {
                0xA1 -> { // 协议版本号
                    protocolVersion = data[tlvValueStart].toInt() and 0xFF
                    LogUtil2.log("-提醒事件- 解析到协议版本: $protocolVersion")
                }
                0xA2 -> { // 单条提醒事件
                    val event = parseEvent(protocolVersion, data, tlvValueStart, tlvLength)
                    result.add(event)
                }
            }
            currentIndex = tlvValueStart + tlvLength
        }
        return result
    }

    /**
     * Fields are bounded by the event record's end. Missing fields keep these defaults: ALL, time
     * 0, UNKNOWN, index 0.
     */
    private fun parseEvent(protocolVersion: Int, data: ByteArray, startIndex: Int, length: Int): RemindEvent {
        var eventName = ERemindEvent.ALL
        var occurTime = 0L
        var eventStatus = ESportStatus.UNKNOWN
        var remindIndex = 0
        
        var i = startIndex
        val end = startIndex + length
        
        while (i < end) {
            if (i + 1 >= end) break
            val fieldType: Int = data[i].toInt() and 0xFF
            val fieldLen: Int = data[i + 1].toInt() and 0xFF
            val fieldValueStart = i + 2
            
            if (fieldValueStart + fieldLen > end) break
            
            when (fieldType) {
                0xB1 -> { // 事件名称
                    // Read as a signed byte: 1 maps to FALL, 2 to SEDENTARY, and any other value
                    // to ALL.
                    val tag = data[fieldValueStart].toInt()
                    
                    val eEvent = when(tag){
                        1 -> ERemindEvent.FALL
                        2 -> ERemindEvent.SEDENTARY
                        else -> ERemindEvent.ALL
                    }
                    eventName = eEvent
                }
                0xB2 -> { // 事件发生时间
                    // A time field of any length other than 4 leaves the time at 0.
                    if (fieldLen == 4) {
                        occurTime = ByteConvertUtil.readUnsignedInt(data, fieldValueStart)
                    }
                }
                0xB3 -> { // 事件状态
                    eventStatus = ESportStatus.getStatusByTag(data[fieldValueStart])
                }
                0xB4 -> { // 提醒索引
                    remindIndex = data[fieldValueStart].toInt() and 0xFF
                }
            }
            i = fieldValueStart + fieldLen
        }
        
        return RemindEvent(eventName, occurTime, eventStatus, remindIndex).also { it.version = protocolVersion }
    }

    override fun readRemindEvent(
        client: BluetoothClient,
        mac: String,
        bleWriteResponse: BleWriteResponse,
        remindEvent: ERemindEvent,
        timeStamp: Long
    ) {
        super.readRemindEvent(client, mac, bleWriteResponse, remindEvent, timeStamp)
        // Clearing first keeps leftover pages from an unfinished transfer out of the new reply.
        resetBuffer()
        
        val data = ByteArray(7)
        // Byte 0 holds the command, byte 1 is 2 for read, byte 2 holds the event tag, and bytes 3
        // to 6 hold the timestamp.
        data[0] = 0x9A.toByte()
        data[1] = 0x02 // 读
        data[2] = remindEvent.tag
        ByteConvertUtil.writeUnsignedInt(data, 3, timeStamp)
        
        LogUtil2.log("-提醒事件- 发送读取指令: ${ByteUtil.bytesToString(data)}")
        send(data, client, mac, bleWriteResponse)
    }

    private fun resetBuffer() {
        receivedData.clear()
        currentPage = 0
        totalPages = 0
    }

    override fun handler(datas: ByteArray?) {
        super.handler(datas)
        if (datas == null) return
        
        // Packets for other commands pass through untouched.
        if (datas.isEmpty() || datas[0] != 0x9A.toByte()) {
            return
        }
        
        LogUtil2.log("-提醒事件- 收到原始包: ${ByteUtil.bytesToString(datas)}")
        
        // Short packets are dropped before the buffer or the page counters change.
        if (datas.size < 10) {
            LogUtil2.log("-提醒事件- 数据包长度不足，丢弃")
            return
        }

        // The page index comes from bytes 2 to 5 and the total from bytes 6 to 9.
        val pageIndex = ByteConvertUtil.readInt(datas, 2)
        val tPage = ByteConvertUtil.readInt(datas, 6)
        currentPage = pageIndex
        totalPages = tPage
        LogUtil2.log("-提醒事件- 分页信息：$currentPage / $totalPages")
        
        val mark = 10
        // A header-only packet of exactly 10 bytes adds no payload but still counts as a page.
        if (mark < datas.size) {
            val payload = datas.copyOfRange(mark, datas.size)
            receivedData.addAll(payload.toList())
        }

        // Only equality ends a transfer. With a total of 3, parsing runs after the packet marked 3
        // arrives, whatever came before it.
        if (currentPage == totalPages) {
            LogUtil2.log("-提醒事件- 全部分包接收完毕，开始统一解析")
            val allData = receivedData.toByteArray()
            
            val events = parseEvents(allData, 0)
            
            val eventList = ArrayList(events)
            // Byte 1 of the final packet picks the callback. Any other value parses the data but
            // reports nothing, and the buffer is still cleared.
            when(datas[1]) {
                0x01.toByte() -> remindListener?.onRemindEventReport(eventList)
                0x02.toByte() -> remindListener?.onRemindEventRead(eventList)
            }
            resetBuffer()
        }
    }
}
