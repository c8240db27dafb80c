/*
 * Keeps a list of world clocks on a device in step with the app over BLE: it adds clocks as
 * fragmented tag-length-value frames, and it deletes, reorders and reads them. worldClocks is a
 * local copy of the device list, and only handler changes it, after the device acknowledges a
 * request. Each outgoing call first records what it expects, in pendingAddClocks,
 * pendingDeleteClocks or pendingMoveFrom/To. The matching success reply then uses that record to
 * update the local list. A read reply comes back as numbered packets that are stored in
 * readPackets, joined by assembleReadPackets and decoded by parseWorldClocks and parseWorldClock.
 * Adding or deleting a list of clocks runs on a new thread and sends one clock every 30 ms.
 */
package com.evmero.protocol.operate

import android.os.SystemClock
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IWorldClockOptListener
import com.evmero.protocol.model.datas.WorldClock
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.ValueDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 功能：世界时钟
 */
class WorldClockOperate :BaseOperate() {
    /**
     * Only setWorldClockOptListener sets this listener. handler sends every result to it.
     */
    private var listener: IWorldClockOptListener? =null
    /**
     * Raw packets of the read reply now being collected. The list is cleared when a packet with
     * index 1 arrives, and joined when the index reaches the total.
     */
    private val readPackets = mutableListOf<ByteArray>()
    /**
     * Local copy of the device list. A read replaces it, an add ack appends to it, a delete ack
     * removes from it and a move ack swaps two entries in it. indexOfWorldClock searches it.
     */
    private var worldClocks: MutableList<WorldClock> = mutableListOf()
    /**
     * Written by both move calls and read by the move ack. Nothing clears it, so the values stay
     * until the next move call.
     */
    private var pendingMoveFrom: WorldClock? = null
    private var pendingMoveTo: WorldClock? = null

    /**
     * A concurrent queue, because the bulk-add thread adds to it while handler polls it on the
     * thread that receives replies.
     */
    private val pendingAddClocks = ConcurrentLinkedQueue<WorldClock>()

    private val pendingDeleteClocks = ConcurrentLinkedQueue<WorldClock>()

    fun setWorldClockOptListener(l: IWorldClockOptListener?){
        this.listener = l
    }

    /**
     * Returns at once. A new thread sends the clocks in list order, 30 ms apart.
     */
    override fun addWorldClocks(
        worldClocks: MutableList<WorldClock>,
        mClient: BluetoothClient,
        mac: String,
        mBleWriteResponse: BleWriteResponse?
    ) {
        super.addWorldClocks(worldClocks, mClient, mac, mBleWriteResponse)
        Thread {
            addWorldClocksSequentially(worldClocks,this,mClient, mac, mBleWriteResponse)
        }.start()
    }

    override fun addWorldClock(
        worldClock: WorldClock,
        mClient: BluetoothClient,
        mac: String,
        mBleWriteResponse: BleWriteResponse?
    ) {
        super.addWorldClock(worldClock, mClient, mac, mBleWriteResponse)
        // Pending adds are queued in request order; each acknowledgement takes the oldest one.
        pendingAddClocks.add(worldClock)

       // The whole record is built first and then split, so that every fragment can carry the
       // total count.
       val data = buildWorldClockPacket(worldClock)
        ByteUtil.logBytes(data)

        // Rounds up to whole 16-byte fragments. For example, a 10-byte name gives a 21-byte
        // payload, which needs 2 fragments.
        val total = if (data.size % 16 == 0) data.size / 16 else data.size / 16 + 1

        // 分包处理
        val fragments = (1..total).map { index ->
            buildChunk(index,total,data)
        }
        // Waits 10 ms before each fragment on the calling thread, so a direct call blocks its
        // caller for 10 ms per fragment.
        fragments.forEach {
            SystemClock.sleep(10)
            ByteUtil.logBytes(it)
            send(it, mClient, mac, mBleWriteResponse)
        }

    }

    override fun deleteWorldClock(
        worldClock: WorldClock,
        mClient: BluetoothClient,
        mac: String,
        mBleWriteResponse: BleWriteResponse?
    ) {
        super.deleteWorldClock(worldClock, mClient, mac, mBleWriteResponse)
        // Pending deletes are queued in request order. The handler removes the oldest queued clock
        // when a delete acknowledgement arrives.
        pendingDeleteClocks.add(worldClock)
        // The frame is 20 bytes: 0xBE, then command 0x04, then the clock id cut to one byte, then
        // zeros.
        val data = ByteArray(20)
        data[0] = 0xBE.toByte()
        data[1] = 0x04
        data[2] = worldClock.id.toByte()
        ByteUtil.logBytes(data)
        worldClock.toString()

        send(data,mClient, mac, mBleWriteResponse)

    }

    override fun deleteWorldClocks(
        worldClocks: MutableList<WorldClock>,
        mClient: BluetoothClient,
        mac: String,
        mBleWriteResponse: BleWriteResponse?
    ) {
        super.deleteWorldClocks(worldClocks, mClient, mac, mBleWriteResponse)
        Thread{
            deleteWorldClocksSequentially(worldClocks,this,mClient, mac, mBleWriteResponse)
        }.start()

    }

    /**
     * timeZoneOpe is always this object. Each addWorldClock queues its clock before sending, so
     * acknowledgements pair with clocks in list order.
     */
    private fun addWorldClocksSequentially(
        clocks: List<WorldClock>,
        timeZoneOpe: WorldClockOperate,
        mClient: BluetoothClient,
        mac: String,
        mBleWriteResponse: BleWriteResponse?
    ) {
        for (clock in clocks) {
            timeZoneOpe.addWorldClock(clock,mClient, mac, mBleWriteResponse)
            SystemClock.sleep(30)
        }
    }

    private fun deleteWorldClocksSequentially(
        clocks: List<WorldClock>,
        timeZoneOpe: WorldClockOperate,
        mClient: BluetoothClient,
        mac: String,
        mBleWriteResponse: BleWriteResponse?
    ) {
        for (clock in clocks) {
            timeZoneOpe.deleteWorldClock(clock,mClient, mac, mBleWriteResponse)
            SystemClock.sleep(30)
        }
    }

    /**
     * Builds a 4-byte header (0xBE, 0x01, the 1-based index, the total) followed by 16 payload
     * bytes, with zeros after the end of the data. For index 2 of a 21-byte payload, data[16..20]
     * goes into packet[4..8] and the rest stays 0. index and total are each stored in one byte.
     */
    private fun buildChunk(index: Int, total: Int, data: ByteArray): ByteArray {
        val packet = ByteArray(20)
        packet[0] = 0xBE.toByte()
        packet[1] = 0x01
        packet[2] = index.toByte()
        packet[3] = total.toByte()

        for (i in 0 until 16) {
            val sourceIndex = (index - 1) * 16 + i
            packet[4 + i] = if (sourceIndex < data.size) data[sourceIndex] else 0
        }
        return packet
    }

   /**
    * Walks entries, each made of a type byte, one length byte and a value: 0xA1 holds the id, 0xA2
    * the time zone value and 0xA3 the name. An unknown type uses up only its own byte. A field
    * that is missing keeps 0 or "".
    */
   private fun parseWorldClock(data: ByteArray): WorldClock {
       var tzId = 0
       var tzValue = 0
       var tzName = ""
       val capacity = data.size
       val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
       while (buffer.position() < capacity) {
           when (val type = buffer.get()) {
               0xA1.toByte() -> {
                   val length = buffer.get().toInt()
                   val subData = sliceBytes(length, buffer, "0xA1", data)
                   tzId = ValueDecoder.Decoder.bytesToInt(subData)
                   ByteUtil.logBytes(subData)
               }
               0xA2.toByte() -> {
                   val length = buffer.get().toInt()
                   val subData = sliceBytes(length, buffer, "0xA2", data)
                   tzValue = ValueDecoder.Decoder.bytesToInt(subData)
                   ByteUtil.logBytes(subData)
               }
               0xA3.toByte() -> {
                   val length = buffer.get().toInt()
                   val subData = sliceBytes(length, buffer, "0xA3", data)
                   tzName = ValueDecoder.Decoder.bytesToString(subData)
                   ByteUtil.logBytes(subData)
               }
               else -> {
                   ByteUtil.logBytes(byteArrayOf(type))
               }
           }
       }
       val timeZone = WorldClock(tzId, tzValue, tzName)
       timeZone.toString()
       return timeZone
   }

    /**
     * Moves the buffer's position past the value, then copies that range out of rawData. If the
     * copy fails, an empty array is returned. The tag parameter is not read.
     */
    private fun sliceBytes(length: Int, buffer: ByteBuffer, tag: String, rawData: ByteArray): ByteArray {
        val start = buffer.position()
        val end = start + length
        ByteUtil.logBytes(rawData)
        buffer.position(end)
        return try {
            rawData.slice(start until end).toByteArray()
        } catch (e: Exception) {
            ByteArray(0).also { e.printStackTrace() }
        }
    }

    /**
     * The frame is 0xBE, then 0x02, then the two bytes of type with the high byte first.
     */
    override fun readWorldClock(
        type: Int,
        mClient: BluetoothClient,
        mac: String,
        mBleWriteResponse: BleWriteResponse?
    ) {
        super.readWorldClock(type, mClient, mac, mBleWriteResponse)
        val data = ByteArray(20)
        data[0] = 0xBE.toByte()
        data[1] = 0x02
        data[2] = ByteUtil.highByte(type.toShort())
        data[3] = ByteUtil.lowByte(type.toShort())

        ByteUtil.logBytes(data)
        send(data, mClient, mac, mBleWriteResponse)
    }

    /**
     * The clocks at both indexes are recorded for the move ack only when both indexes fall inside
     * the local list. Otherwise the pending move from an earlier call stays in place, while the
     * frame is still sent.
     */
    override fun moveWorldClockByIndex(
        fromIndex: Int,
        toIndex: Int,
        mClient: BluetoothClient,
        mac: String,
        mBleWriteResponse: BleWriteResponse?
    ) {
        super.moveWorldClockByIndex(fromIndex, toIndex, mClient, mac, mBleWriteResponse)
        if (worldClocks.isNotEmpty()&&worldClocks.size>fromIndex&&worldClocks.size>toIndex){
            pendingMoveFrom= worldClocks[fromIndex]
            pendingMoveTo= worldClocks[toIndex]
        }
        val data = ByteArray(20)
        data[0] = 0xBE.toByte()
        data[1] = 0x03
        data[2] = fromIndex.toByte()
        data[3] = toIndex.toByte()
        ByteUtil.logBytes(data)
        send(data,mClient, mac, mBleWriteResponse)
    }

    /**
     * Indexes come from the local list. An id that is not found gives -1, which toByte sends as
     * 0xFF.
     */
    override fun moveWorldClock(
        from: WorldClock,
        to: WorldClock,
        mClient: BluetoothClient,
        mac: String,
        mBleWriteResponse: BleWriteResponse?
    ) {
        super.moveWorldClock(from, to, mClient, mac, mBleWriteResponse)
        pendingMoveFrom = from
        pendingMoveTo = to
        val data = ByteArray(20)
        data[0] = 0xBE.toByte()
        data[1] = 0x03
        data[2] = indexOfWorldClock(from.id).toByte()
        data[3] = indexOfWorldClock(to.id).toByte()
        ByteUtil.logBytes(data)
        from.toString()
        to.toString()
        send(data,mClient, mac, mBleWriteResponse)
    }


    // 按包序号排序后拼接各包第5字节起的数据，前两字节为声明的长度
    private fun assembleReadPackets(packets: List<ByteArray>): ByteArray {
        // Byte 3 is the packet index that handler also reads, so packets that arrive out of order
        // are put back in order before they are joined.
        val allBytes = packets.sortedBy { it[3].toInt() }
            .flatMap {
                ByteUtil.logBytes(it)
                it.slice(5 until it.size)
            }
            .toByteArray()

        if (allBytes.size < 2) {
            return ByteArray(0)
        }
        // The length is clamped to the joined size. The result is declaredLength bytes long, and
        // bytes 2 up to declaredLength fill its start. For a declared length of 30, 28 bytes are
        // copied and the last two stay zero.
        val declaredLength = ByteUtil.twoBytesToInt(allBytes[1], allBytes[0])
            .coerceIn(0, allBytes.size)
        return ByteArray(declaredLength).apply {
            for (i in 2 until declaredLength) {
                this[i - 2] = allBytes[i]
            }
        }
    }

    /**
     * Reads the outer entries: 0xA0, two length bytes combined by bytesToLength, and a body that
     * parseWorldClock decodes. Any other byte is skipped on its own. An entry that throws is
     * dropped and the loop goes on.
     */
    private fun parseWorldClocks(data: ByteArray): List<WorldClock> {
        val clocks = mutableListOf<WorldClock>()
        val capacity = data.size
        val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        while (buffer.position() < capacity) {
            when (val type = buffer.get()) {
                0xA0.toByte() -> {
                    try {
                        val len1 = buffer.get()
                        val len2 = buffer.get()
                        val length = ValueDecoder.Decoder.bytesToLength(len1, len2)
                        val subData = sliceBytes(length, buffer, "0xA0", data)
                        ByteUtil.logBytes(subData)
                        clocks.add(parseWorldClock(subData).also { it.toString() })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    ByteUtil.logBytes(byteArrayOf(type))
                }
            }
        }
        return clocks
    }

    // 数据格式：0xA0 总长度(2字节) | 0xA1 id | 0xA2 时区 | 0xA3 时区名称
    private fun buildWorldClockPacket(worldClock: WorldClock): ByteArray {
        // Kotlin's toByteArray() encodes in UTF-8. The name length is stored in one byte.
        val worldClockNameBytes = worldClock.timeZoneName.toByteArray()
        ByteUtil.logBytes(worldClockNameBytes)
        worldClock.toString()
        val packet = ByteArray(worldClockNameBytes.size + 11)
        packet[0] = 0xA0.toByte()
        // The length counts the 8 bytes after the 3-byte header plus the name. A 5-byte name gives
        // a 16-byte packet with length 13, which fits in one fragment. Only the first two bytes
        // from intToBytes are used.
        val lengthBytes = ByteUtil.intToBytes(worldClockNameBytes.size + 8)
        packet[1] = lengthBytes[0]
        packet[2] = lengthBytes[1]
        packet[3] = 0xA1.toByte()
        packet[4] = 1
        // The id and the time zone are each cut to one byte.
        packet[5] = (worldClock.id.toByte()).toByte()
        packet[6] = 0xA2.toByte()
        packet[7] = 1
        packet[8] = (worldClock.timeZone.toByte()).toByte()
        packet[9] = 0xA3.toByte()
        packet[10] = (worldClockNameBytes.size.toByte()).toByte()
        worldClockNameBytes.forEachIndexed { index, byte ->
            packet[11 + index] = byte
        }
        return packet
    }

    private fun indexOfWorldClock(id: Int): Int {
        // Gives -1 both for an empty list and for an id that is not found.
        return if (worldClocks.isNotEmpty()) {
            worldClocks.indexOfFirst { it.id == id }
        } else {
            -1
        }
    }

    /**
     * Byte 1 matches the command byte of the sent frames (1 add, 2 read, 3 move, 4 delete, 5
     * delete by the device). Byte 2 is 1 for success or 0 for failure. Other values are ignored.
     */
    override fun handler(packet: ByteArray?) {
        super.handler(packet)
        if(packet!=null){
            when (packet[1].toInt().toChar()){
                1.toChar() -> {
                   when(packet[2].toInt().toChar()){
                       1.toChar()->{
                           // Bytes 3 and 4 give the count that is passed on to the listener.
                           val total = ByteUtil.twoBytesToInt(packet[4], packet[3])
                           // Takes the oldest pending add, so the local list stays right only if
                           // the device acknowledges adds in the order they were sent.
                           worldClocks.add(pendingAddClocks.poll()!!)
                           listener?.onWorldClockOptSuccess(IWorldClockOptListener.WorldClockOpt.ADD,total)
                       }
                       0.toChar()->{
                           // The failed clock is still taken off the queue, so the next
                           // acknowledgement pairs with the next clock.
                           pendingAddClocks.poll()
                           listener?.onWorldClockOptFailed(IWorldClockOptListener.WorldClockOpt.ADD)
                       }
                   }
                }
                2.toChar() -> {
                    when(packet[2].toInt().toChar()){
                        1.toChar()->{
                            // Byte 3 is this packet's 1-based index and byte 4 is the packet
                            // count. An index and count of 0 and 0 mean the device holds no
                            // clocks.
                            val index = packet[3].toInt()
                            val total = packet[4].toInt()
                            if(index==0&&total==0){
                                val list = ArrayList<WorldClock>()
                                worldClocks.clear()
                                listener?.onWorldClockReadSuccess(list,0)
                                return
                            }
                            // Index 1 starts a new collection. With a total of 3, packets 1, 2 and
                            // 3 are gathered before parsing begins.
                            if(index==1){
                                readPackets.clear()
                            }
                            readPackets.add(packet)
                            if(index==total){
                                val totalData = assembleReadPackets(readPackets)
                                ByteUtil.logBytes(totalData)
                                val list = parseWorldClocks(totalData)
                                list.forEach {
                                    it.toString()
                                }
                                worldClocks.clear()
                                worldClocks.addAll(list)
                                // The second argument is always 0.
                                listener?.onWorldClockReadSuccess(list,0)
                            }
                        }
                        0.toChar()->{
                            listener?.onWorldClockOptFailed(IWorldClockOptListener.WorldClockOpt.READ)
                        }
                    }
                }
                3.toChar() -> {
                    when(packet[2].toInt().toChar()){
                        1.toChar()->{
                            val total = ByteUtil.twoBytesToInt(packet[4], packet[3])
                            // Swaps the two recorded clocks in the local list by their ids, and
                            // only if both are found.
                            if(worldClocks.isNotEmpty()){
                                val fromArg = pendingMoveFrom
                                val toArg = pendingMoveTo
                                if(fromArg!=null&&toArg!=null){
                                    val indexFrom = indexOfWorldClock(fromArg.id)
                                    val indexTo = indexOfWorldClock(toArg.id)
                                    if ((indexFrom != -1) and (indexTo != -1)) {
                                        worldClocks.set(indexFrom,toArg)
                                        worldClocks.set(indexTo,fromArg)
                                    }
                                }
                            }
                            listener?.onWorldClockOptSuccess(IWorldClockOptListener.WorldClockOpt.MOVE,total)
                        }
                        0.toChar()->{
                            listener?.onWorldClockOptFailed(IWorldClockOptListener.WorldClockOpt.MOVE)
                        }
                    }
                }
                4.toChar() -> {
                    when(packet[2].toInt().toChar()){
                        1.toChar()->{
                            val total = ByteUtil.twoBytesToInt(packet[4], packet[3])
                            // Drops the oldest pending delete from the local list. remove matches
                            // with equals.
                            pendingDeleteClocks.poll()?.let {
                                worldClocks.remove(it)
                            }
                            listener?.onWorldClockOptSuccess(IWorldClockOptListener.WorldClockOpt.DELETE,total)
                        }
                        0.toChar()->{
                            pendingDeleteClocks.poll()
                            listener?.onWorldClockOptFailed(IWorldClockOptListener.WorldClockOpt.DELETE)
                        }
                    }
                }
                5.toChar() -> {
                    when(packet[2].toInt().toChar()){
                        1.toChar()->{
                            val total = ByteUtil.twoBytesToInt(packet[4], packet[3])
                            // A delete started on the device leaves both the local list and the
                            // pending queues as they are.
                            listener?.onWorldClockOptSuccess(IWorldClockOptListener.WorldClockOpt.DELETE_BY_DEVICE,total)
                        }
                        0.toChar()->{
                            listener?.onWorldClockOptFailed(IWorldClockOptListener.WorldClockOpt.DELETE_BY_DEVICE)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The constructor is public, so separately built objects keep their own lists and queues,
         * apart from this shared one.
         */
        val instance: WorldClockOperate
            get() = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = WorldClockOperate()
    }
}
