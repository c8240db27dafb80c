/*
 * Entry point for reading stored body-composition data. It asks the device for the ids of its
 * stored records and passes them to a BodyComponentDataReader, which fetches each record.
 * readBodyComponentData chains the two steps, readBodyComponentDataByIds skips the id request, and
 * readBodyComponentIds only requests the ids. handler routes replies by their command byte:
 * replies to 0x05 carry the id list or a new-report notice, and replies to 0x06 go to the reader.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IBodyComponentReadDataListener
import com.evmero.protocol.listener.data.IBodyComponentReadIdListener
import com.evmero.protocol.listener.data.INewBodyComponentReportListener
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.LogUtil2

class BodyComponentReadOperate : BaseOperate() {
    companion object {
        private const val CMD_READ = 0x05
    }

    private var readIdListener: IBodyComponentReadIdListener? = null
    private var dataListener: IBodyComponentReadDataListener? = null
    /**
     * There is one reader per operate object, so every new read restarts the reader's shared index
     * and buffer.
     */
    private val dataReader = BodyComponentDataReader()
    private var reportListener: INewBodyComponentReportListener? = null

    fun setReportListener(reportListener: INewBodyComponentReportListener?) {
        this.reportListener = reportListener
    }

    override fun readBodyComponentData(
        mClient: BluetoothClient?,
        mac: String?,
        writeResponse: BleWriteResponse?,
        dataListener: IBodyComponentReadDataListener?
    ) {
        super.readBodyComponentData(mClient, mac, writeResponse, dataListener)
        this.dataListener = dataListener

        //先获取所有id
        readBodyComponentIds(mClient, mac, writeResponse, object : IBodyComponentReadIdListener {
            override fun readIdFinish(ids: ArrayList<Int>) {
                if (ids.isNotEmpty()) {
                    dataReader.startRead(
                        mClient,
                        mac,
                        writeResponse,
                        ids.toIntArray(),
                        dataListener
                    )
                } else {
                    dataListener?.readBodyComponentDataFinish(ArrayList())
                }

            }

        })
    }

    override fun readBodyComponentDataByIds(
        mClient: BluetoothClient?,
        mac: String?,
        writeResponse: BleWriteResponse?,
        data: ArrayList<Int>?,
        dataListener: IBodyComponentReadDataListener?
    ) {
        super.readBodyComponentDataByIds(mClient, mac, writeResponse, data, dataListener)
        // A null or empty list finishes at once with an empty list, and nothing is sent.
        if (!data.isNullOrEmpty()) {
            dataReader.startRead(mClient, mac, writeResponse, data.toIntArray(), dataListener)
        } else {
            dataListener?.readBodyComponentDataFinish(ArrayList())
        }
    }

    override fun readBodyComponentIds(
        mClient: BluetoothClient?,
        mac: String?,
        writeResponse: BleWriteResponse?,
        idListener: IBodyComponentReadIdListener?
    ) {
        super.readBodyComponentIds(mClient, mac, writeResponse, idListener)
        this.readIdListener = idListener

        // The id request frame is 0x93, 0x05, 0x01, padded with zeros to 20 bytes.
        val data = ByteArray(20)
        data[0] = 0x93.toByte()
        data[1] = CMD_READ.toByte()
        data[2] = 0x01
        super.send(data, mClient, mac, writeResponse)
    }

    override fun handler(bytes: ByteArray?) {
        super.handler(bytes)
        if (bytes == null || bytes.size < 2) {
            return
        }
        when (bytes[1]) {
            CMD_READ.toByte() -> {
                LogUtil2.log(
                    "-身体成分测量-",
                    "收到数据: ${ByteUtil.toHexString(bytes)}"
                )

                // A 0xA1 at byte 2 is an unsolicited notice, not an id reply, and goes only to
                // reportListener.
                if (bytes.size > 2 && bytes[2] == 0xA1.toByte()) { //新测量报告
                    reportListener?.onNewBodyComponentReport()
                    return
                }
                if (bytes.size < 5) {
                    return
                }

                // Byte 4 holds the id count, followed by two bytes per id starting at byte 5. For
                // example, a count of 2 needs at least 9 bytes and reads the ids from bytes (6,5)
                // and (8,7).
                val count: Byte = bytes[4]
                val idList = ArrayList<Int>()
                // A count over 7, or a reply too short for its count, yields an empty list, which
                // is still delivered. A count byte read as negative also leaves the loop empty.
                if (count <= 7 && bytes.size >= 5 + count * 2) {
                    //id的个数 +id list
                    for (i in 0 until count) {
                        val id = ByteUtil.bytesToInt(bytes[5 + i * 2 + 1], bytes[5 + i * 2])
                        idList.add(id)
                    }
                }

                LogUtil2.log(
                    "-身体成分测量数据处理-",
                    "读取身体成分ID => id个数：$count array :${idList.toString()}"
                )
                // Runs for every id reply, even when the list is empty.
                readIdListener?.readIdFinish(idList)
            }
            0x06.toByte() -> {
                // Record packets go to the reader, which pairs them with its current id.
                dataReader.handler(bytes)
            }

        }
    }
}
