/*
 * Builds and parses the 0x8F command family sent over Bluetooth for GNSS location and safety
 * protection, and passes device notifications to two optional listeners. Each outgoing request,
 * location push or start/stop signal is built in a fixed-size little-endian ByteBuffer, logged as
 * hex, and given to the inherited send after the matching super method runs. Incoming
 * notifications enter through handler, which switches on byte 1: 0x08 carries location data
 * decoded by parseGnssData, and 0x09 carries safety-protection requests and results. The
 * safetyEnabled flag links both directions, since a later success result reports the value that
 * startSafetyProtection or stopSafetyProtection last set.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IGNSSOptListener
import com.evmero.protocol.listener.data.ISafetyProtectionOptListener
import com.evmero.protocol.model.datas.GnssLocationData
import com.evmero.protocol.model.enums.EGNSSState
import com.evmero.protocol.model.enums.EGnssOptType
import com.evmero.protocol.model.enums.ESafetyProtectionState
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.LogUtil2
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The constructor is private, so the only instance is the one SingletonHolder creates, and every
 * caller of getInstance shares its listeners and safetyEnabled flag.
 */
class GnssSafetyProtection private constructor() : BaseOperate() {

    companion object {
        private const val PROTOCOL_TAG = "-亲情安全守护-"

        /**
         * 获取单例
         */
        fun getInstance() = SingletonHolder.getInstance()
    }

    /**
     * Holds the single instance, created when the holder object is first initialized.
     */
    object SingletonHolder {
        private val instance = GnssSafetyProtection()
        fun getInstance() = instance
    }

    // GNSS数据监听器
    private var gnssListener: IGNSSOptListener? = null

    // 安全守护监听器
    private var safetyListener: ISafetyProtectionOptListener? = null

    // 安全守护是否进行中
    private var safetyEnabled = false

    // 日志中的时间格式
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    // 获取类型友好名称
    private fun getTypeName(type: Int): String {
        // Maps the data-type code to a label used only in log lines; codes outside 1–4 give the
        // unknown label.
        return when (type) {
            1 -> "GNSS运动"
            2 -> "亲情安全守护"
            3 -> "SOS紧急求助"
            4 -> "预留"
            else -> "未知"
        }
    }

    // 设置GNSS操作监听器
    fun setGnssOptListener(listener: IGNSSOptListener?) {
        gnssListener = listener
    }

    // 设置安全守护操作监听器
    fun setSafetyProtectionOptListener(listener: ISafetyProtectionOptListener?) {
        safetyListener = listener
    }

    /**
     * 向设备请求位置信息
     * @param optType 操作类型
     */
    fun requestGnssOpt(
        optType: EGnssOptType,
        client: BluetoothClient, mac: String, bleWriteResponse: BleWriteResponse
    ) {
        // The enum's code is widened to Int here and narrowed back to one byte in buildRequest, so
        // only its low 8 bits reach the device.
        val data = buildRequest(optType.code.toInt())
        LogUtil2.info(PROTOCOL_TAG, "【${optType.des}：请求位置信息】：${ByteUtil.toHexString(data)}")
        send(data, client, mac, bleWriteResponse)
    }

    /**
     * 请求GNSS位置
     * @param type 设置类型(1-GNSS运动，2-亲情安全守护，3-SOS紧急求助)
     */
    private fun buildRequest(type: Int): ByteArray {
        // Only the first four bytes are written; ByteBuffer.allocate zero-fills, so bytes 4–17 go
        // out as zeros and the request has the same 18-byte length as a location packet.
        val packet = ByteBuffer.allocate(18).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            put(0x8F.toByte())  // 命令
            put(0x08)           // 子命令
            put(type.toByte())  // 数据类型
            // Option 1 marks a request, the same option value handler treats as a device request.
            put(1)           // 请求
        }
        // array() returns the whole backing array regardless of the buffer position, so all 18
        // bytes are sent.
        return packet.array()
    }

    // 解析设备返回的GNSS数据
    private fun parseGnssData(bytes: ByteArray): GnssLocationData? {
        // Shorter input cannot hold the altitude at bytes 14–17, so it is rejected with null
        // before any getInt could read past the end.
        if (bytes.size < 18) {
            return null
        }

        // Only the 8F 08 location header is accepted; any other pair gives null.
        if (bytes[0] != 0x8F.toByte() || bytes[1] != 0x08.toByte()) {
            return null
        }

        // The absolute getInt calls below read little-endian at fixed offsets and never move the
        // buffer position.
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)

        val type = bytes[2].toInt() and 0xFF // 数据类型：1=运动，2=安全守护，3=SOS
        val option = bytes[3].toInt() and 0xFF // 运动项：1=请求，2=推送
        val state = EGNSSState.getStateWithCMD(bytes[4]) // 状态
        // Read as a signed byte, so 0xC4 becomes -60, not 196.
        val rssi = bytes[5].toInt() // 信号强度
        // Coordinates travel as integers scaled by 100000; for example 11345678 decodes to
        // 113.45678 degrees, while altitude is used unscaled.
        val longitude = buffer.getInt(6).toDouble() / 1e5 // 经度（6-9字节）
        val latitude = buffer.getInt(10).toDouble() / 1e5 // 纬度（10-13字节）
        val altitude = buffer.getInt(14) // 高度（14-17字节）

        // optName and typeName feed only the log line below; the returned data keeps neither the
        // type nor the option.
        val optName = when (option) {
            1 -> "请求"
            2 -> "推送"
            else -> "未知"
        }
        val typeName = when (type) {
            1 -> "GNSS运动"
            2 -> "亲情安全守护"
            3 -> "SOS紧急求助"
            else -> "未知"
        }

        val locationData = GnssLocationData(
            state,
            rssi, longitude, latitude, altitude
        )
        LogUtil2.info(PROTOCOL_TAG, "解析的GNSS数据：【$typeName】 - 【$optName】 -> $locationData")
        return locationData
    }

    /**
     * 亲情安全守护推送，即手机发送位置数据给设备
     * */
    override fun sendFamilyLocation(
        data: GnssLocationData,
        client: BluetoothClient,
        mac: String,
        bleWriteResponse: BleWriteResponse
    ) {
        // The base implementation runs first, then type 2 selects the safety-protection slot in
        // the shared location layout.
        super.sendFamilyLocation(data, client, mac, bleWriteResponse)

        val dataByte = buildLocationPacket(2, data)
        LogUtil2.info(PROTOCOL_TAG, "【${getTypeName(2)}：推送位置信息】：${ByteUtil.toHexString(dataByte)}")
        send(dataByte, client, mac, bleWriteResponse)
    }

    /**
     * SOS紧急求助推送，即手机发送位置数据给设备
     */
    override fun sendSosLocation(
        data: GnssLocationData,
        client: BluetoothClient,
        mac: String,
        bleWriteResponse: BleWriteResponse
    ) {
        super.sendSosLocation(data, client, mac, bleWriteResponse)

        // Type 3 selects the SOS slot; otherwise the same steps as sendFamilyLocation.
        val dataByte = buildLocationPacket(3, data)
        LogUtil2.info(PROTOCOL_TAG, "【${getTypeName(3)}：推送位置信息】：${ByteUtil.toHexString(dataByte)}")
        send(dataByte, client, mac, bleWriteResponse)
    }

    /**
     * GNSS运动推送，即手机发送位置数据给设备
     */
    override fun sendGnssLocation(
        data: GnssLocationData,
        client: BluetoothClient,
        mac: String,
        bleWriteResponse: BleWriteResponse
    ) {
        super.sendGnssLocation(data, client, mac, bleWriteResponse)

        // Type 1 selects the GNSS motion slot.
        val dataByte = buildLocationPacket(1, data)
        LogUtil2.info(PROTOCOL_TAG, "【${getTypeName(1)}：推送位置信息】：${ByteUtil.toHexString(dataByte)}")
        send(dataByte, client, mac, bleWriteResponse)
    }

    // 构建手机推送位置数据包
    private fun buildLocationPacket(type: Int, data: GnssLocationData): ByteArray {
        // Fills exactly 18 bytes: four header bytes, state code, RSSI, then longitude, latitude
        // and altitude as little-endian 32-bit integers at offsets 6, 10 and 14, the same offsets
        // parseGnssData reads.
        val packet = ByteBuffer.allocate(18).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            put(0x8F.toByte())  // 命令
            put(0x08)           // 子命令
            // 数据类型
            put(type.toByte())
            put(2)              // 推送
            put(data.state.code)
            put(data.rssi.toByte())
            // Multiplying by 100000 and calling toInt truncates toward zero: 113.456789 becomes
            // 11345678 and -22.5 becomes -2250000.
            putInt((data.longitude * 1e5).toInt())
            putInt((data.latitude * 1e5).toInt())
            putInt(data.altitude)
        }
        return packet.array()
    }

    /*******************安全守护*********************/

    /**
     * 开启安全守护，即手机发送开启安全守护信号给设备
     */
    override fun startSafetyProtection(
        client: BluetoothClient,
        mac: String,
        bleWriteResponse: BleWriteResponse
    ) {
        super.startSafetyProtection(client, mac, bleWriteResponse)
        // The flag is set before sending, and it is the value handler reports when the device
        // answers with result 1.
        safetyEnabled = true
        val dataByte = buildSafetyPacket(true)
        LogUtil2.info(PROTOCOL_TAG, "开启安全守护：${ByteUtil.toHexString(dataByte)}")
        send(dataByte, client, mac, bleWriteResponse)
    }

    /**
     * 结束安全守护，即手机发送关闭安全守护信号给设备
     */
    override fun stopSafetyProtection(
        client: BluetoothClient,
        mac: String,
        bleWriteResponse: BleWriteResponse
    ) {
        super.stopSafetyProtection(client, mac, bleWriteResponse)
        safetyEnabled = false
        val dataByte = buildSafetyPacket(false)
        LogUtil2.info(PROTOCOL_TAG, "结束安全守护：${ByteUtil.toHexString(dataByte)}")
        send(dataByte, client, mac, bleWriteResponse)
    }

    // 构建开启/关闭安全守护数据包
    private fun buildSafetyPacket(enable: Boolean): ByteArray {
        // Eight bytes: header 8F 09, sub-type 0, action 1 for start or 2 for stop, then the
        // current Unix time in seconds as a little-endian 32-bit integer.
        val packet = ByteBuffer.allocate(8).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            put(0x8F.toByte())  // 命令
            put(0x09)           // 子命令
            put(0)              // 子类型 0
            put((if (enable) 1 else 2).toByte())  // 1-开启 / 2-关闭
            // Dividing milliseconds by 1000 gives whole seconds; toInt keeps the low 32 bits.
            putInt((System.currentTimeMillis() / 1000).toInt())  // 四字节时间戳(秒)
        }
        return packet.array()
    }


    /**
     * 处理设备通知的字节数据
     * @param bytes 字节数组，包含完整的数据包
     */
    override fun handler(bytes: ByteArray?) {
        super.handler(bytes)

        LogUtil2.info(PROTOCOL_TAG, "GNSS运动&安全守护&SOS上报指令->：${ByteUtil.toHexString(bytes)}")
        if (bytes == null) return

        // Only byte 1 chooses the branch; byte 0 is not compared here, though parseGnssData still
        // requires 0x8F on the location path.
        val cmd = bytes[1].toInt()
        when (cmd.toByte()) {
            0x08.toByte() -> {// GNSS数据上报/获取
                val subCmd = bytes[2]
                val option = bytes[3]
                val data = parseGnssData(bytes)
                // Byte 2 is the data type (1 motion, 2 safety, 3 SOS), mapped to the enum value
                // the listener receives.
                val type = EGnssOptType.getTypeWithCMD(subCmd)
                // Option values other than 1 and 2 end without any callback.
                when (option.toInt()) {
                    0x01 -> {// 设备请求
                        // A device request passes only coordinates; if parsing returned null, both
                        // default to 0.0.
                        gnssListener?.onDeviceGNSSOptRequest(type, data?.longitude?:0.0, data?.latitude?:0.0)
                    }
                    0x02 -> {// 设备上报
                        gnssListener?.onDeviceGNSSOptReport(type, data!!)
                    }
                }
            }

            0x09.toByte() -> { //安全守护
                val subCmd = bytes[2]
                when (subCmd.toByte()) {
                    0x0.toByte() -> {// 设备请求开启/停止安全守护及时间
                        val statusByte = bytes[3]
                        // Any status other than 1 counts as a stop request.
                        val isStart = statusByte.toInt() == 1
                        // Wrapping with offset 4 sets the position to 4, so the relative getInt
                        // below reads bytes 4–7 little-endian.
                        val timeBuffer = ByteBuffer.wrap(bytes, 4, 4).order(ByteOrder.LITTLE_ENDIAN)
                        // Converting to UInt keeps timestamps above Int.MAX_VALUE positive; bytes
                        // 00 00 00 80 give 2147483648, not a negative value.
                        val timestamp = timeBuffer.int.toUInt()
                        // Seconds are multiplied by 1000 because Date takes milliseconds.
                        val date = Date(timestamp.toLong() * 1000)
                        LogUtil2.info(PROTOCOL_TAG, "设备请求${if (isStart) "开启" else "停止"}安全守护 ${timestamp.toLong()} ：${dateFormat.format(date)}")
                        safetyListener?.onWatchSafetyProtectionOpt(isStart, timestamp.toLong())
                    }

                    0x01.toByte() -> {// 设备上报手机开启安全守护的结果
                        val resultByte = bytes[3]
                        // Result 1 means the device accepted the phone's last start or stop, and
                        // the callback receives the safetyEnabled value that call set; any other
                        // byte is mapped to an error state.
                        if (resultByte == 0x1.toByte()) {
                            safetyListener?.onPhoneSafetyProtectionOpt(safetyEnabled)
                        } else {
                            safetyListener?.onPhoneSafetyProtectionStartError(
                                ESafetyProtectionState.getStateWithCMD(resultByte)
                            )
                        }
                    }

                    else -> LogUtil2.error(PROTOCOL_TAG, "安全守护上报指令【异常】！！！")

                }
            }


            else -> LogUtil2.error(PROTOCOL_TAG, "GNSS运动&安全守护&SOS上报指令【异常】！！！")

        }
    }
}
