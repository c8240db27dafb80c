/*
 * Fetches stored body-composition records from the device one id at a time and collects them into
 * a list. startRead saves the connection and listener, then sends a request for the first id. Each
 * reply packet arrives through handler, which gathers the packets of one record in packetBuffer
 * until the last one is in. The joined payload is parsed into a BodyComponent and added to results
 * when it parses. moveToNext then requests the next id or, after the last one, hands results to
 * the finish callback. The index, buffer and result list are instance fields shared across a run,
 * so calls must follow this request-reply order.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IBodyComponentReadDataListener
import com.evmero.protocol.model.datas.BodyComponent
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.VpBleByteUtil

internal class BodyComponentDataReader() : BaseOperate() {
    companion object {
        private const val CMD_SINGLE_DATA = 0x06
    }


    /**
     * Connection details are kept from startRead so that moveToNext can send the following
     * requests from inside handler.
     */
    private var client: BluetoothClient? = null
    private var macAddress: String? = null
    private var writeResponse: BleWriteResponse? = null
    private var dataListener: IBodyComponentReadDataListener? = null

    /**
     * This is the number of ids in the current run; handler ignores packets once currentIndex
     * reaches it.
     */
    private var idCount: Int = 0
    private var currentIndex: Int = 0 //data从0开始
    private var ids: IntArray = intArrayOf()

    /**
     * Holds the packets of the record being received, in arrival order. It is cleared when a new
     * record starts, not after a record is built.
     */
    private val packetBuffer = mutableListOf<ByteArray>()
    private var results: MutableList<BodyComponent> = mutableListOf()

    private fun buildBodyComponent(packetBuffer: MutableList<ByteArray>): BodyComponent? {
        if (packetBuffer.isEmpty()) return null
        // Joins payload bytes 5..19 of each packet end to end, 15 per packet. For example, byte 5
        // of the second packet (index 1) lands at bytes[15].
        val bytes = ByteArray(packetBuffer.size * 15) { 0 }
        packetBuffer.forEachIndexed { index: Int, item ->
            item.forEachIndexed { offset, value ->
                if (offset >= 5 && offset - 5 < 15) {
                    bytes[index * 15 + offset - 5] = value
                }
            }
        }
        // A record must begin with 0xA0 and span at least 31 bytes. Two packets give only 30
        // bytes, so fewer than three packets are rejected.
        if (bytes.size < 31 || bytes[0] != 0xA0.toByte()) {
            return null
        }
        // Guards the ids[currentIndex] lookup below.
        if (currentIndex !in ids.indices) {
            return null
        }
        val result = bytes[1]
        // Each value is built from two adjacent bytes, passed to bytesToInt with the higher offset
        // first.
        val weight = ByteUtil.bytesToInt(bytes[3], bytes[2])
        val bmi = ByteUtil.bytesToInt(bytes[5], bytes[4])
        val bodyFatRate = ByteUtil.bytesToInt(bytes[7], bytes[6])
        val subcutaneousFatRate = ByteUtil.bytesToInt(bytes[9], bytes[8])
        val visceralFatLevel = ByteUtil.bytesToInt(bytes[11], bytes[10])
        val musclePercentage = ByteUtil.bytesToInt(bytes[13], bytes[12])
        val skeletalMuscleRate = ByteUtil.bytesToInt(bytes[15], bytes[14])
        val moistureRate = ByteUtil.bytesToInt(bytes[17], bytes[16])
        val proteinRate = ByteUtil.bytesToInt(bytes[19], bytes[18])
        val boneSalt = ByteUtil.bytesToInt(bytes[21], bytes[20])
        val boneMass = ByteUtil.bytesToInt(bytes[23], bytes[22])
        val bmr= ByteUtil.bytesToInt(bytes[25], bytes[24])
        val leanMuscle = ByteUtil.bytesToInt(bytes[27], bytes[26])
        val healthIndex = ByteUtil.bytesToInt(bytes[29], bytes[28])

        val bodyComponent = BodyComponent(
            weight,
            bmi,
            bodyFatRate,
            subcutaneousFatRate,
            visceralFatLevel,
            musclePercentage,
            skeletalMuscleRate,
            moistureRate,
            proteinRate,
            boneSalt,
            boneMass,
            bmr,
            leanMuscle,
            healthIndex
        ).apply {
            // The idType of 1 set here is replaced in handler by the type byte of the reply
            // packet.
            this.id = ids[currentIndex]
            idType = 1
        }

        val currIndex = bytes[30]
        // The timestamp block is optional. It is read only when byte 30 is 0xA1 and byte 31 is
        // 0x07; three packets (45 bytes) are long enough to hold it.
        if (bytes.size >= 39 && currIndex == 0xA1.toByte() && bytes[31] == 0x07.toByte()) {
            // The byte is added to 2000 as a signed value, and the sum is an Int.
            val year = 2000 + bytes[32] //Byte 类型
            val month = bytes[33]
            val day = bytes[34]
            val hour = bytes[35]
            val minute = bytes[36]
            val second = bytes[37]
            val lastDay = bytes[38]

            val timeData = TimeData().apply {
                this.year = year
                this.month = month.toInt()
                this.day = day.toInt()
                this.hour = hour.toInt()
                this.minute = minute.toInt()
                this.second = second.toInt()
            }
            // A record whose year, month and day bytes are all zero is dropped entirely; it is not
            // kept without a time.
            if (bytes[32] == 0.toByte() && bytes[33] == 0.toByte() && bytes[34] == 0.toByte()) {
                return null
            }

            bodyComponent.timeBean = timeData
            // Byte 38 is stored as duration.
            bodyComponent.duration = lastDay.toInt()
        }

        return bodyComponent
    }

    private fun buildRequest(id: Int): ByteArray {
        // The request frame is 20 bytes: the 0x93 header, command 0x06, then 0x01, then the id as
        // the bytes returned by loUint16 and hiUint16. The remaining bytes stay zero.
        val requestArray = ByteArray(20)
        requestArray[0] = 0x93.toByte()
        requestArray[1] = CMD_SINGLE_DATA.toByte()
        requestArray[2] = 0x01
        requestArray[3] = VpBleByteUtil.loUint16(id.toShort())
        requestArray[4] = VpBleByteUtil.hiUint16(id.toShort())
        return requestArray
    }

    fun startRead(
        mClient: BluetoothClient?,
        mac: String?,
        writeResponse: BleWriteResponse?,
        ids: IntArray,
        dataListener: IBodyComponentReadDataListener?
    ) {
        this.client = mClient
        this.macAddress = mac
        this.writeResponse = writeResponse
        this.ids = ids
        this.dataListener = dataListener

        // An empty id list finishes at once with a new empty list, and nothing is sent.
        if (ids.isEmpty()) {
            dataListener?.readBodyComponentDataFinish(ArrayList())
            return
        }

        currentIndex = 0
        idCount = ids.size
        // The list handed to the finish callback is this same instance, so a fresh one is started
        // here and a list kept from an earlier run stays as it was.
        if (results.isNotEmpty()) {
            results = mutableListOf()
        }
        val id = ids[currentIndex]
        sendRequest(id)
    }

    private fun moveToNext() {
        // Runs after every completed record, whether or not it parsed, so one bad record does not
        // halt the run.
        currentIndex++
        if (currentIndex < idCount) {
            val id = ids[currentIndex]
            sendRequest(id)
        } else {
            dataListener?.readBodyComponentDataFinish(results)
        }
    }

    private fun sendRequest(id: Int) {
        val request = buildRequest(id)
        VpBleByteUtil.byte2HexForShow(request)
        super.send(request, client, macAddress, writeResponse)
    }

    override fun handler(bytes: ByteArray?) {
        super.handler(bytes)
        if (bytes == null || bytes.size < 5) {
            return
        }
        // Packets that arrive after the last id is done are ignored.
        if (currentIndex >= idCount) {
            return
        }

        // The reply layout used here: byte 2 is the record type, byte 3 is this packet's number
        // counting from 1, and byte 4 is the packet total.
        val idType = bytes[2]
        val packetIndex: Byte = bytes[3]
        val packetCount: Byte = bytes[4]

        // Packet 1 starts a new record. A buffer that already holds packetCount packets (the count
        // is read unsigned) is also cleared, so leftovers from an unfinished record are dropped.
        if (packetIndex == 0x01.toByte() || packetBuffer.size >= (packetCount.toInt() and 0xFF)) {
            packetBuffer.clear()
        }
        packetBuffer.add(bytes)

        // An equal index and count marks the last packet, for example packet 3 of 3.
        if (packetIndex == packetCount) {
            val record = buildBodyComponent(packetBuffer)
            if (record != null) {
                // Overrides the type 1 set by buildBodyComponent.
                record.idType = idType.toInt()
                results.add(record)
            }


            moveToNext()
            return
        }
    }
}
