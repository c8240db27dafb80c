/*
 * Asks the device for production information and extracts a TP version string from its reply.
 * sendRequest writes the fixed READ_PRODUCTION_INFO command. handleResponse stores the listener on
 * every call, and only a 20-byte reply whose byte 18 equals 2 is turned into a ProductionInfo.
 * Every other reply, including null, produces no callback.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IReadProductionInfoListener
import com.evmero.protocol.model.datas.ProductionInfo
import com.evmero.protocol.profile.ProfileCommands
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.VpBleByteUtil
import java.util.Locale

/**
 * 读取 TP 版本信息。
 *
 * 响应：长度为20且第18字节为2时解析
 */
class ProductionInfoReader : BaseOperate() {
    private var readListener: IReadProductionInfoListener? = null

    override fun handleResponse(datas: ByteArray?, listener: IListener?) {
        // The nullable cast lets a null listener through; it is stored even when the data is null.
        readListener = listener as IReadProductionInfoListener?
        if (datas == null) {
            return
        }
        val hexStrArr = VpBleByteUtil.byte2HexToStrArr(datas)
        if (datas.size == 20 && datas[18].toInt() == 2) {
            val productionInfo = ProductionInfo()
            // Joins bytes 9 to 14, in the form byte2HexToStrArr gives them, lowercased, with dots
            // between. A width of 1 in %1s pads but never shortens, so each part keeps its full
            // text; for example, a part rendered "0A" appears as "0a".
            val stringData = String.format(
                "%1s.%1s.%1s.%1s.%1s.%1s",
                hexStrArr[9].lowercase(Locale.ROOT),
                hexStrArr[10].lowercase(Locale.ROOT),
                hexStrArr[11].lowercase(Locale.ROOT),
                hexStrArr[12].lowercase(Locale.ROOT),
                hexStrArr[13].lowercase(Locale.ROOT),
                hexStrArr[14].lowercase(Locale.ROOT)
            )
            productionInfo.tpVersion = stringData
            readListener?.onReadSuccess(productionInfo)
            return
        }
    }

    override fun sendRequest(
        client: BluetoothClient,
        mac: String,
        bleWriteResponse: BleWriteResponse?
    ) {
        super.sendRequest(client, mac, bleWriteResponse)
        // The command bytes come whole from ProfileCommands; nothing in them is built here.
        val bb = ProfileCommands.READ_PRODUCTION_INFO
        ByteUtil.bytesToString(bb)
        send(bb, client, mac, bleWriteResponse)
    }
}
