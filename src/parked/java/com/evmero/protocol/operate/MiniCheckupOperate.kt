/*
 * Drives the 0x93 mini checkup exchange with a Bluetooth device. Two methods write fixed
 * three-byte start and stop commands, and handler decodes each notification the device sends back.
 * Notifications are routed by byte 2 and byte 3 into progress, failure, stop, short-result or
 * detailed-result callbacks on the single registered listener. Detailed results arrive as numbered
 * frames that handler collects in detailPackets until the last one. parseDetailData then joins
 * their payloads and walks them as tag, length and value records using readTagValue and readBytes.
 * The shared instance keeps the listener and the frame list between calls, so the frames of one
 * result must arrive in order starting at frame 1.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.IMiniCheckupOptListener
import com.evmero.protocol.model.datas.MiniCheckupBPAirPump
import com.evmero.protocol.model.datas.MiniCheckupBPPhotoelectric
import com.evmero.protocol.model.datas.MiniCheckupBasePersonalInfo
import com.evmero.protocol.model.datas.MiniCheckupBloodComponent
import com.evmero.protocol.model.datas.MiniCheckupBodyComponent
import com.evmero.protocol.model.datas.MiniCheckupDetailData
import com.evmero.protocol.model.datas.MiniCheckupResultData
import com.evmero.protocol.model.datas.MiniCheckupSkinElectricity
import com.evmero.protocol.model.enums.EMiniCheckupTestErrorCode
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.DecimalUtil
import com.evmero.protocol.util.HexUtil
import com.evmero.protocol.util.LogUtil2
import com.evmero.protocol.util.VpBleByteUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 微体检功能
 * 命令：0x93
 */
class MiniCheckupOperate private constructor() : BaseOperate() {

    /**
     * Holds the one shared instance. As a Kotlin object it is created on first access, and the
     * private constructor keeps other code from making a second instance.
     */
    object SingletonHolder {
        val instance = MiniCheckupOperate()
    }

    companion object {
        fun getInstance(): MiniCheckupOperate {
            return SingletonHolder.instance
        }
    }

    /**
     * This is the only receiver of callbacks. When it is null, every branch of handler still logs
     * or returns but notifies no one.
     */
    private var listener: IMiniCheckupOptListener? = null
    /**
     * Holds the frames of a multi-frame detailed result, kept whole with their headers, across
     * handler calls. The list is cleared when frame 1 arrives and stays in place after parsing
     * until the next frame 1.
     */
    private val detailPackets: MutableList<ByteArray> = ArrayList()

    /**
     * Replaces any earlier listener. Passing null stops all callbacks.
     */
    fun setListener(listener: IMiniCheckupOptListener?) {
        this.listener = listener
    }

    private fun readBytes(buffer: ByteBuffer, length: Int): ByteArray {
        // Throws IllegalArgumentException when length is negative or larger than the bytes
        // remaining. On success it advances the buffer position by length.
        require(length in 0..buffer.remaining()) {
            "Requested length ($length) exceeds remaining bytes (${buffer.remaining()}) in buffer."
        }
        return ByteArray(length).apply { buffer.get(this) }
    }

    /** 读取TLV的长度与值，长度不足时返回null；剩余数据不完整时结束解析 */
    private fun readTagValue(buffer: ByteBuffer, minLength: Int): ByteArray? {
        // Reads one unsigned length byte and then that many value bytes. The check below keeps
        // readBytes from ever throwing here.
        if (!buffer.hasRemaining()) return null
        val tagLength = buffer.get().toInt() and 0xFF
        // If the declared length exceeds what remains, moving the position to the limit ends the
        // caller's while loop instead of reading a truncated value. Example: length 5 with only 2
        // bytes left.
        if (tagLength > buffer.remaining()) {
            buffer.position(buffer.limit())
            return null
        }
        val valueBytes = readBytes(buffer, tagLength)
        // A value shorter than minLength is still consumed, so the caller skips exactly that
        // record. Example: length 2 with minLength 4 returns null after advancing 3 bytes in all.
        // Longer values are accepted, and callers ignore the extra bytes.
        return if (valueBytes.size >= minLength) valueBytes else null
    }

    /** 解析微体检详细数据 */
    private fun parseDetailData(): MiniCheckupDetailData {
        val allAppDataBytes = ArrayList<Byte>()
        // Each stored frame loses its first 6 bytes, the header that holds the sequence number at
        // index 4 and the frame count at index 5. The payloads are then joined in list order, so
        // one record may span two frames.
        detailPackets.forEach { packet ->
            allAppDataBytes.addAll(packet.drop(6))
        }
        val appDataBuffer = ByteBuffer.wrap(allAppDataBytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN)
        // Bit mask of the measurements present. Tags 0xA1 through 0xAD each set one bit, from 0x01
        // up to 0x1000, and 0xA0 sets none. Example: heart rate plus blood oxygen gives 0x03.
        var funSp = 0
        val detailData = MiniCheckupDetailData()
        // Personal info from 0xA0 is kept in these locals so that a later 0xAD record can embed
        // it. If 0xAD comes first, or 0xA0 is absent, zeros are used instead.
        var gender: Byte = 0x00
        var age: Byte = 0x00
        var height = 0
        var weight = 0

        while (appDataBuffer.hasRemaining()) {
            // Each record is a tag byte, a length byte and a value. The else branch drops an
            // unrecognised tag byte alone, and the byte after it is read as the next tag.
            val tagIdUnsigned = appDataBuffer.get().toInt() and 0xFF
            // Assigned in every branch that falls through to the log call. Branches that continue
            // skip logging entirely.
            val logMessage: String

            when (tagIdUnsigned) {
                0xA0 -> {
                    // When the value is short or truncated, continue moves to the next record
                    // without changing detailData or funSp.
                    val valueBytes = readTagValue(appDataBuffer, 4) ?: continue
                    gender = valueBytes[0]
                    age = valueBytes[1]
                    // Height and weight are masked to 0..255, while gender and age stay signed
                    // bytes.
                    height = valueBytes[2].toInt() and 0xFF
                    weight = valueBytes[3].toInt() and 0xFF
                    val basePersonalInfo = MiniCheckupBasePersonalInfo()
                    basePersonalInfo.gender = gender
                    basePersonalInfo.age = age
                    basePersonalInfo.height = height
                    basePersonalInfo.weight = weight
                    detailData.setBasePersonalInfo(basePersonalInfo)
                    logMessage = "解析-0xA0 :${HexUtil.toHexString(valueBytes)}, 个人信息: $basePersonalInfo"
                }

                0xA1 -> {
                    val valueBytes = readTagValue(appDataBuffer, 1) ?: continue
                    funSp = funSp or 0x01
                    // Masking keeps values above 127 positive. Example: byte 0xC8 gives 200
                    // instead of -56.
                    val heartRate = valueBytes[0].toInt() and 0xFF
                    detailData.setHeartRate(heartRate)
                    logMessage = "解析-0xA1 :${HexUtil.toHexString(valueBytes)}, 平均心率值: $heartRate"
                }

                0xA2 -> {
                    val valueBytes = readTagValue(appDataBuffer, 1) ?: continue
                    funSp = funSp or 0x02
                    val bloodOxygen = valueBytes[0].toInt() and 0xFF
                    detailData.setBloodOxygen(bloodOxygen)
                    logMessage = "解析-0xA2 :${HexUtil.toHexString(valueBytes)}, 血氧值: $bloodOxygen"
                }

                0xA3 -> {
                    val valueBytes = readTagValue(appDataBuffer, 4) ?: continue
                    funSp = funSp or 0x04
                    // Each 16-bit field is built from two bytes, with the later byte passed first.
                    // Systolic comes from bytes 1 and 0, diastolic from bytes 3 and 2.
                    val systolicBloodPressure = ByteUtil.bytesToInt(valueBytes[1], valueBytes[0])
                    val diastolicBloodPressure = ByteUtil.bytesToInt(valueBytes[3], valueBytes[2])
                    val bpPhotoelectric = MiniCheckupBPPhotoelectric()
                    bpPhotoelectric.systolicBloodPressure = systolicBloodPressure
                    bpPhotoelectric.diastolicBloodPressure = diastolicBloodPressure
                    detailData.setBpPhotoelectric(bpPhotoelectric)
                    logMessage = "解析-0xA3 :${HexUtil.toHexString(valueBytes)}, 光电血压: $bpPhotoelectric"
                }

                0xA4 -> {
                    val valueBytes = readTagValue(appDataBuffer, 4) ?: continue
                    // Same layout as 0xA3, but the values are stored as the air-pump reading and
                    // flagged with bit 0x08.
                    funSp = funSp or 0x08
                    val systolicBloodPressure = ByteUtil.bytesToInt(valueBytes[1], valueBytes[0])
                    val diastolicBloodPressure = ByteUtil.bytesToInt(valueBytes[3], valueBytes[2])
                    val bpAirPump = MiniCheckupBPAirPump()
                    bpAirPump.systolicBloodPressure = systolicBloodPressure
                    bpAirPump.diastolicBloodPressure = diastolicBloodPressure
                    detailData.setBpAirPump(bpAirPump)
                    logMessage = "解析-0xA4 :${HexUtil.toHexString(valueBytes)}, 气泵血压: $bpAirPump"
                }

                0xA5 -> {
                    val valueBytes = readTagValue(appDataBuffer, 3) ?: continue
                    funSp = funSp or 0x10
                    val glucoseType = valueBytes[0]
                    // The combined value keeps only its low 13 bits (0..8191) and is then divided
                    // by 100. Example: 550 becomes 5.5. Byte 0 is passed on untouched as the type.
                    val rawGlucoseValue = ByteUtil.bytesToInt(valueBytes[2], valueBytes[1]) and 0x1FFF
                    val bloodGlucose = rawGlucoseValue / 100.0f
                    detailData.setBloodGlucoseType(glucoseType)
                    detailData.setBloodGlucose(bloodGlucose)
                    logMessage = "解析-0xA5 :${HexUtil.toHexString(valueBytes)}, 血糖类型: $glucoseType 血糖值:$bloodGlucose"
                }

                0xA6 -> {
                    val valueBytes = readTagValue(appDataBuffer, 4) ?: continue
                    funSp = funSp or 0x20
                    val rawOriginalTemp = ByteUtil.bytesToInt(valueBytes[1], valueBytes[0])
                    val rawBodyTemp = ByteUtil.bytesToInt(valueBytes[3], valueBytes[2])
                    // Raw values are in tenths. Example: 365 becomes the string "36.5", which is
                    // then passed through DecimalUtil.toFloat with 1.
                    val originalTemperature = DecimalUtil.toFloat((rawOriginalTemp * 1.0f / 10).toString(), 1)
                    val bodyTemperature = DecimalUtil.toFloat((rawBodyTemp * 1.0f / 10).toString(), 1)
                    detailData.setOriginalTemperature(originalTemperature)
                    detailData.setBodyTemperature(bodyTemperature)
                    logMessage = "解析-0xA6 :${HexUtil.toHexString(valueBytes)}, 原始温度: $originalTemperature 体温:$bodyTemperature"
                }

                0xA7 -> {
                    val valueBytes = readTagValue(appDataBuffer, 1) ?: continue
                    funSp = funSp or 0x40
                    val stress = valueBytes[0].toInt() and 0xFF
                    detailData.setStress(stress)
                    logMessage = "解析-0xA7 :${HexUtil.toHexString(valueBytes)}, 压力: $stress"
                }

                0xA8 -> {
                    val valueBytes = readTagValue(appDataBuffer, 1) ?: continue
                    funSp = funSp or 0x80
                    // Unlike the other single-byte tags, this one is not masked with 0xFF but is
                    // converted by VpBleByteUtil.convertByteToSignInt.
                    val emotion = VpBleByteUtil.convertByteToSignInt(valueBytes[0])
                    detailData.setEmotion(emotion)
                    logMessage = "解析-0xA8 :${HexUtil.toHexString(valueBytes)}, 情绪: $emotion"
                }

                0xA9 -> {
                    val valueBytes = readTagValue(appDataBuffer, 1) ?: continue
                    funSp = funSp or 0x100
                    val fatigue = valueBytes[0].toInt() and 0xFF
                    detailData.setFatigue(fatigue)
                    logMessage = "解析-0xA9 :${HexUtil.toHexString(valueBytes)}, 疲劳度: $fatigue"
                }

                0xAA -> {
                    val valueBytes = readTagValue(appDataBuffer, 1) ?: continue
                    funSp = funSp or 0x200
                    val hrv = valueBytes[0].toInt() and 0xFF
                    detailData.setHrv(hrv)
                    logMessage = "解析-0xAA :${HexUtil.toHexString(valueBytes)}, hrv: $hrv"

                }

                0xAB -> {
                    // The first four bytes stay raw, single-byte values. Only bytes 4 and 5 are
                    // combined, into the cortisol value.
                    val valueBytes = readTagValue(appDataBuffer, 6) ?: continue
                    funSp = funSp or 0x400
                    val emotion = valueBytes[0]
                    val skinMoistureContent = valueBytes[1]
                    val depressionRisk = valueBytes[2]
                    val sympatheticActivity = valueBytes[3]
                    val cortisolConcentration = ByteUtil.bytesToInt(valueBytes[5], valueBytes[4])
                    val skinElectricity = MiniCheckupSkinElectricity()
                    skinElectricity.setEmotion(emotion)
                    skinElectricity.setSkinMoistureContent(skinMoistureContent)
                    skinElectricity.setDepressionRisk(depressionRisk)
                    skinElectricity.setSympatheticActivity(sympatheticActivity)
                    skinElectricity.setCortisolConcentration(cortisolConcentration)
                    detailData.setSkinElectricity(skinElectricity)
                    logMessage = "解析-0xAB :${HexUtil.toHexString(valueBytes)}, 皮电: $skinElectricity"
                }

                0xAC -> {
                    val valueBytes = readTagValue(appDataBuffer, 10) ?: continue
                    funSp = funSp or 0x800
                    // Uric acid is divided by 10, and the other four pairs by 100. Example: a
                    // combined 3200 gives 320.0 for uric acid, and 450 gives 4.5 for the next
                    // field.
                    val uricAcid = ByteUtil.bytesToInt(valueBytes[1], valueBytes[0]) / 10.0f
                    val tchO = ByteUtil.bytesToInt(valueBytes[3], valueBytes[2]) / 100.0f
                    val tAG = ByteUtil.bytesToInt(valueBytes[5], valueBytes[4]) / 100.0f
                    val hDL = ByteUtil.bytesToInt(valueBytes[7], valueBytes[6]) / 100.0f
                    val lDL = ByteUtil.bytesToInt(valueBytes[9], valueBytes[8]) / 100.0f
                    val bloodComponent = MiniCheckupBloodComponent()
                    bloodComponent.setUricAcid(uricAcid)
                    bloodComponent.settCHO(tchO)
                    bloodComponent.settAG(tAG)
                    bloodComponent.sethDL(hDL)
                    bloodComponent.setlDL(lDL)
                    detailData.setBloodComponent(bloodComponent)
                    logMessage = "解析-0xAC :${HexUtil.toHexString(valueBytes)}, 血液成分: $bloodComponent"
                }

                0xAD -> {
                    // Holds fourteen two-byte fields, each divided by 10 (for example, 652 becomes
                    // 65.2). They are passed to MiniCheckupBodyComponent in this order, after the
                    // four personal-info values.
                    val valueBytes = readTagValue(appDataBuffer, 28) ?: continue
                    funSp = funSp or 0x1000
                    val bioelectricalMuscleMass = ByteUtil.bytesToInt(valueBytes[1], valueBytes[0]) / 10.0f
                    val bodyMoisture = ByteUtil.bytesToInt(valueBytes[3], valueBytes[2]) / 10.0f
                    val intracellularFluid = ByteUtil.bytesToInt(valueBytes[5], valueBytes[4]) / 10.0f
                    val extracellularFluid = ByteUtil.bytesToInt(valueBytes[7], valueBytes[6]) / 10.0f
                    val musculoskeletalMass = ByteUtil.bytesToInt(valueBytes[9], valueBytes[8]) / 10.0f
                    val bioelectricalSkeletalMuscleIndex =
                        ByteUtil.bytesToInt(valueBytes[11], valueBytes[10]) / 10.0f
                    val fatMass = ByteUtil.bytesToInt(valueBytes[13], valueBytes[12]) / 10.0f
                    val fatPercentage = ByteUtil.bytesToInt(valueBytes[15], valueBytes[14]) / 10.0f
                    val visceralFatLevel = ByteUtil.bytesToInt(valueBytes[17], valueBytes[16]) / 10.0f
                    val subcutaneousFatGrams = ByteUtil.bytesToInt(valueBytes[19], valueBytes[18]) / 10.0f
                    val bioelectricalBoneMass = ByteUtil.bytesToInt(valueBytes[21], valueBytes[20]) / 10.0f
                    val basalMetabolicRate = ByteUtil.bytesToInt(valueBytes[23], valueBytes[22]) / 10.0f
                    val waistHipRatio = ByteUtil.bytesToInt(valueBytes[25], valueBytes[24]) / 10.0f
                    val proteinContent = ByteUtil.bytesToInt(valueBytes[27], valueBytes[26]) / 10.0f
                    val bodyComponent = MiniCheckupBodyComponent(
                        gender,
                        age,
                        height,
                        weight,
                        bioelectricalMuscleMass,
                        bodyMoisture,
                        intracellularFluid,
                        extracellularFluid,
                        musculoskeletalMass,
                        bioelectricalSkeletalMuscleIndex,
                        fatMass,
                        fatPercentage,
                        visceralFatLevel,
                        subcutaneousFatGrams,
                        bioelectricalBoneMass,
                        basalMetabolicRate,
                        waistHipRatio,
                        proteinContent
                    )
                    detailData.setBodyComponent(bodyComponent)
                    logMessage = "解析-0xAD :${HexUtil.toHexString(valueBytes)}, 身体成分: $bodyComponent"
                }

                else -> continue
            }
            // Reached only when a known tag yielded a usable value.
            LogUtil2.log("-微体检-", logMessage)
        }
        // 汇报皮电值中的情绪值到情绪中
        if (detailData.getSkinElectricity() != null) {
            // Runs after the loop, so an emotion from 0xAB replaces any 0xA8 value, whatever their
            // order in the data.
            detailData.setEmotion(detailData.getSkinElectricity().getEmotion())
        }
        // Stored once at the end, so the mask covers every record accepted across all frames.
        detailData.setFunSp(funSp)
        return detailData
    }

    /** 蓝牙数据接收 */
    override fun handler(data: ByteArray?) {
        // The base class handler runs first. Null data then stops any further processing.
        super.handler(data)
        if (data == null) return
        LogUtil2.log("-微体检-", "收到微体检数据: ${HexUtil.toHexString(data)}")
        // At least five bytes are needed because every branch reads up to data[4].
        if (data.size < 5) return

        val logMessage: String
        // Byte 2 picks the message family (0x01 or 0x02), and byte 3 picks the status within that
        // family. Unknown values fall through to the log at the end.
        when (data[2].toUByte()) {
            0x01.toUByte() -> {
                when (data[3].toUByte()) {
                    0x00.toUByte() -> {
                        // The progress byte is converted with toInt and no masking. Example: 0x32
                        // is reported as 50.
                        val progress = data[4]
                        LogUtil2.log("-微体检-", "微体检测量中: progress = ${progress.toInt()}%")
                        listener?.onMiniCheckupTestProgress(progress.toInt())
                        return
                    }

                    0x03.toUByte() -> {
                        LogUtil2.log("-微体检-", "微体检测量停止，设备正忙！")
                        listener?.onMiniCheckupTestFailed(EMiniCheckupTestErrorCode.DEVICE_BUSY)
                        return
                    }

                    0x04.toUByte() -> {
                        LogUtil2.log("-微体检-", "微体检测量停止，设备端低电！")
                        listener?.onMiniCheckupTestFailed(EMiniCheckupTestErrorCode.LOW_POWER)
                        return
                    }

                    else -> {
                        logMessage = "微体检测量异常标志data[3] = ${data[3]}"
                    }
                }
            }

            0x02.toUByte() -> {
                when (data[3].toUByte()) {
                    0x00.toUByte() -> {
                        // Under 0x02/0x00, a data[4] of 0 reports a successful stop and 100
                        // reports full progress. Any other value is only logged.
                        if (data[4].toInt() == 0) {
                            listener?.onMiniCheckupStopSuccess()
                            return
                        }
                        if (data[4].toInt() == 100) {
                            listener?.onMiniCheckupTestProgress(100)
                            return
                        }
                        logMessage = "微体检测量异常标志data[3] = 0x00, data[4] = ${data[4]}"
                    }

                    0x01.toUByte() -> {
                        // The short result reads up to data[18], so at least 19 bytes are
                        // required. Otherwise only the log at the end runs.
                        if (data[4].toInt() == 100 && data.size > 18) {
                            LogUtil2.log("-微体检-", "微体检测量结束 100%")
                            listener?.onMiniCheckupTestProgress(100)
                            // Bytes 7 to 11 and 16 to 18 are passed on as raw signed bytes.
                            // Glucose from bytes 12 and 13 is divided by 100, and temperature from
                            // bytes 14 and 15 by 10; for example, 365 gives 36.5.
                            val hrValue: Byte = data[7]
                            val spo2: Byte = data[8]
                            val sbp: Byte = data[9]
                            val dbp: Byte = data[10]
                            val bmi: Byte = data[11]
                            val bloodGlucose = ByteUtil.bytesToInt(data[13], data[12]) / 100.0f
                            val temper = ByteUtil.bytesToInt(data[15], data[14]) / 10.0f
                            val mental: Byte = data[16]
                            val fatigue: Byte = data[17]
                            val hrv: Byte = data[18]
                            val miniCheckupResultData = MiniCheckupResultData(
                                hrValue,
                                spo2,
                                sbp,
                                dbp,
                                bmi,
                                bloodGlucose,
                                temper,
                                mental,
                                fatigue,
                                hrv
                            )
                            LogUtil2.log("-微体检-", "微体检测量结束 测量结果:$miniCheckupResultData")
                            listener?.onMiniCheckupSuccess(miniCheckupResultData)
                            return
                        }
                        logMessage = "微体检测量异常标志data[3] = 0x01, data[4] = ${data[4]}"
                    }

                    0x02.toUByte() -> {
                        LogUtil2.log("-微体检-", "微体检测量停止，测量结束后无结果！")
                        listener?.onMiniCheckupTestFailed(EMiniCheckupTestErrorCode.TEST_COMPLETE_NO_RESULT)
                        return
                    }

                    0x03.toUByte() -> {
                        LogUtil2.log("-微体检-", "微体检测量停止，设备正忙！")
                        listener?.onMiniCheckupTestFailed(EMiniCheckupTestErrorCode.DEVICE_BUSY)
                        return
                    }

                    0x04.toUByte() -> {
                        LogUtil2.log("-微体检-", "微体检测量停止，设备端低电！")
                        listener?.onMiniCheckupTestFailed(EMiniCheckupTestErrorCode.LOW_POWER)
                        return
                    }

                    0x05.toUByte() -> {
                        // 纯数据内容
                        if (data.size < 6) return
                        // The sequence number and frame count are signed toInt values. Frame 1
                        // starts a new result by discarding any earlier frames.
                        val curSeqNum = data[4].toInt()
                        val totalFrame = data[5].toInt()

                        if (curSeqNum == 1) {
                            detailPackets.clear()
                        }
                        // The whole frame is stored, and parseDetailData strips the 6-byte header
                        // later.
                        detailPackets.add(data)

                        // Parsing happens only when the sequence number equals the frame count,
                        // for example frame 3 of 3. Earlier frames are just logged, and all frames
                        // are parsed in the order they arrived.
                        if (curSeqNum == totalFrame) {
                            val parseDetailData = parseDetailData()
                            LogUtil2.log("-微体检-", "微体检测量完成！结果：$parseDetailData")
                            // 回调发送
                            listener?.onMiniCheckupDetailTestSuccess(parseDetailData)
                            return
                        }
                        logMessage = "测量结束，上报结果[$curSeqNum / $totalFrame] : ${HexUtil.toHexString(data)}"
                    }

                    0x06.toUByte() -> {
                        LogUtil2.log("-微体检-", "微体检测量停止，设备正忙！")
                        listener?.onMiniCheckupTestFailed(EMiniCheckupTestErrorCode.WEARING_ABNORMALITY)
                        return
                    }

                    0x07.toUByte() -> {
                        LogUtil2.log("-微体检-", "微体检测量停止，具有ECG功能的导联脱落！")
                        listener?.onMiniCheckupTestFailed(EMiniCheckupTestErrorCode.ECG_LEAD_DETACHMENT)
                        return
                    }

                    else -> {
                        logMessage = "微体检测量异常标志data[3] = ${data[3]}"
                    }
                }
            }

            else -> {
                logMessage = "微体检测量异常标志data[2] = ${data[2]}"
            }
        }
        // Reached only by the branches that set logMessage without returning.
        LogUtil2.log("-微体检-", logMessage)
    }

    /** 开启微体检测量 */
    override fun startMiniCheckup(
        mClient: BluetoothClient,
        mac: String,
        response: BleWriteResponse
    ) {
        // The base class call runs before the command is written.
        super.startMiniCheckup(mClient, mac, response)
        // The start and stop commands differ only in their last byte, 0x01 versus 0x02. Both begin
        // with the 0x93 command byte.
        val data = byteArrayOf(
            0x93.toByte(), 0x09.toByte(), 0x01.toByte()
        )
        LogUtil2.log("-微体检-", "开启微体检测量：${ByteUtil.bytesToString(data)}")
        // The write outcome goes to response. Replies from the device reach handler separately.
        send(data, mClient, mac, response)
    }

    /** 关闭微体检测量 */
    override fun stopMiniCheckup(
        mClient: BluetoothClient,
        mac: String,
        response: BleWriteResponse
    ) {
        super.stopMiniCheckup(mClient, mac, response)
        val data = byteArrayOf(
            0x93.toByte(), 0x09.toByte(), 0x02.toByte()
        )
        LogUtil2.log("-微体检-", "关闭微体检测量：${ByteUtil.bytesToString(data)}")
        // Uses the same send path as the start command, and the write outcome again goes to
        // response.
        send(data, mClient, mac, response)
    }
}
