/*
 * Decodes one second of raw PPG bytes at construction, because init runs the green-light parser
 * and then the acceleration parser, and each one fills its own list. Both parsers accept only
 * 300-byte arrays and read fixed-width little-endian samples through the byte helpers.
 */
package com.evmero.protocol.model.datas

class PPGSecondData(
    val contentLength: Int,// PPG数据长度
    val greenRawData: ByteArray,// 绿光原始数据
    val accRawData: ByteArray// 加速度原始数据
) {
    val greenLightSignalList: MutableList<Int> = mutableListOf<Int>()
    val accelerationList: MutableList<AccelerationData> = mutableListOf<AccelerationData>()

    init {
        greenLightSignalList.clear()
        accelerationList.clear()
        parseGreenLightData()
        parseAccelerationData()
    }

    private fun parseAccelerationData() {
        // A 300-byte array holds 50 samples of three 2-byte axes; any other size leaves
        // accelerationList empty.
        if (accRawData.size != 300) {
            return
        }
        for (i in 0..(accRawData.size - 1) step 6) {
            val x = parseSignedLittleEndianInt2(accRawData, i)
            val y = parseSignedLittleEndianInt2(accRawData, i + 2)
            val z = parseSignedLittleEndianInt2(accRawData, i + 4)
            accelerationList.add(AccelerationData(x, y, z))
        }
    }

    private fun parseGreenLightData() {
        // A 300-byte array gives 100 three-byte samples; any other size leaves the list empty.
        if (greenRawData.size != 300) return
        for (i in 0..(greenRawData.size - 1) step 3) {
            val parseSignedLittleEndianInt3 = parseSignedLittleEndianInt3(greenRawData, i)
            // 跳过填充值 0x808080
            if (parseSignedLittleEndianInt3 != 8421504) {
                greenLightSignalList.add(parseSignedLittleEndianInt3)
            }
        }
    }

    /**
     * The low byte is masked and the high byte keeps its sign, so the result is signed 16-bit; for
     * example, 0x10 0xFF gives -240.
     */
    private fun parseSignedLittleEndianInt2(bytes: ByteArray, startIndex: Int): Int {
        val byte1 = bytes[startIndex].toInt() and 0xFF
        val byte2 = bytes[startIndex + 1].toInt()
        return byte1 or (byte2 shl 8)
    }

    /**
     * All three bytes are masked, so the result is never negative; for example, 01 00 80 gives
     * 8388609.
     */
    private fun parseSignedLittleEndianInt3(bytes: ByteArray, startIndex: Int): Int {
        val byte1 = bytes[startIndex].toInt() and 0xFF
        val byte2 = bytes[startIndex + 1].toInt() and 0xFF
        val byte3 = bytes[startIndex + 2].toInt() and 0xFF
        return byte1 or (byte2 shl 8) or (byte3 shl 16)
    }

    fun toDataStr(): String {
        return "PPG数据:${greenLightSignalList}\n加速度数据:${accelerationList}"
    }

    override fun toString(): String {
        return "每秒PPG数据：总长=${contentLength} 绿光原始信号=${greenLightSignalList.size}个" +
                " 加速度原始信号=${accelerationList.size}个"
    }
}
