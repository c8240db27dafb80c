/*
 * Defines the catalogue of ECG findings that the multi-lead protocol reports. Each finding has a
 * numeric code from 1 to 40 and a Chinese label, and Gson writes and reads each constant by its
 * code string. The companion turns raw device values back into constants in three ways: a single
 * code through a prebuilt map, a label through a linear scan, and a bit mask into every finding
 * whose bit is set, where code n maps to bit n-1.
 */
package com.evmero.protocol.multi_lead.enums

import com.google.gson.annotations.SerializedName

enum class EDisease(@SerializedName("value") val value: Int, val description: String) {
    @SerializedName("1")
    AtrialPrematureBeat(1, "房性早搏"),

    @SerializedName("2")
    PrematureContractions(2, "房室节期前收缩"),

    @SerializedName("3")
    VentricularPrematureBeatType1(3, "1型室性早搏"),

    @SerializedName("4")
    VentricularPrematureBeatType2(4, "2型室性早搏"),

    @SerializedName("5")
    EarlyVentricularPrematureBeatType1(5, "早期1型室性早搏"),

    @SerializedName("6")
    EarlyVentricularPrematureBeatType2(6, "早期2型室性早搏"),

    @SerializedName("7")
    RonTType1(7, "RonT1型室性早搏"),

    @SerializedName("8")
    RonTType2(8, "RonT2型室性早搏"),

    @SerializedName("9")
    MultifocalVentricularPrematureBeat(9, "多源性室性早搏"),

    @SerializedName("10")
    AtrialFibrillationCoarse(10, "房颤--粗"),

    @SerializedName("11")
    AtrialFibrillationFine(11, "房颤--细"),

    @SerializedName("12")
    AtrialFlutter(12, "房扑"),

    @SerializedName("13")
    AtrialTachycardia(13, "房性心动过速"),

    @SerializedName("14")
    ParoxysmalSupraventricularTachycardia(14, "室性心动过速"),

    @SerializedName("15")
    SupraventricularTachycardia(15, "室上性心动过速"),

    @SerializedName("16")
    SinusArrhythmia(16, "窦性心律失常"),

    @SerializedName("17")
    MissedBeat(17, "漏博"),

    @SerializedName("18")
    JunctionalRhythm(18, "房室交界性心率"),

    @SerializedName("19")
    Bigeminy(19, "二联律"),

    @SerializedName("20")
    Trigeminy(20, "三联律"),

    @SerializedName("21")
    VentricularFibrillation(21, "心室颤动"),

    @SerializedName("22")
    Asystole(22, "停博"),

    @SerializedName("23")
    FirstDegreeAVBlock(23, "I 度传导阻滞"),

    @SerializedName("24")
    SecondDegreeAVBlock(24, "II 度传导阻滞"),

    @SerializedName("25")
    ThirdDegreeAVBlock(25, "III 度传导阻滞"),

    @SerializedName("26")
    RightBundleBranchBlock(26, "右束支传导阻滞"),

    @SerializedName("27")
    LeftBundleBranchBlock(27, "左束支传导阻滞"),

    @SerializedName("28")
    LAFB(28, "左前分支传导阻滞"),

    @SerializedName("29")
    LPFB(29, "左后分支传导阻滞"),

    @SerializedName("30")
    wpw(30, "预激综合征"),

    @SerializedName("31")
    atrialEscape(31, "房性逸搏"),

    @SerializedName("32")
    ventilationEscape(32, "室性逸搏"),

    @SerializedName("33")
    junctionalEscape(33, "交界性逸搏"),

    @SerializedName("34")
    lmyocardialInfarction1(34, "心肌梗死(损伤型)"),

    @SerializedName("35")
    lmyocardialInfarction2(35, "心肌梗死(缺血型)"),

    @SerializedName("36")
    lmyocardialInfarction3(36, "心肌梗死(坏死型)"),

    @SerializedName("37")
    ventricularHypertrophy(37, "心室肥大"),

    @SerializedName("38")
    atrialHypertrophy(38, "心房肥大"),

    @SerializedName("39")
    myocardialIschemia(39, "心肌缺血"),

    @SerializedName("40")
    ventricularFlutter(40, "室扑");

    companion object {
        // 用HashMap缓存数值到枚举的映射，提升查询效率
        private val byValue = values().associateBy { it.value }

        // 根据数值获取对应枚举
        fun fromValue(value: Int): EDisease? {
            // Returns null for any code outside 1..40, for example 0 or 41.
            return byValue[value]
        }

        // 根据描述获取对应枚举
        fun fromDescription(description: String): EDisease? {
            // Compares labels exactly and returns the first match in declaration order, or null
            // when no label matches.
            return values().find { it.description == description }
        }

        /**
         * 从位移掩码中提取对应的Disease枚举列表
         */
        fun getDiseasesFromBitMask(bitMask: Long): List<EDisease> {
            val diseaseList = mutableListOf<EDisease>()
            for (disease in values()) {
                // Code n tests bit n-1, so code 1 is bit 0 and code 40 is bit 39, which fits in
                // the 64-bit Long. For example, mask 5 (binary 101) yields AtrialPrematureBeat and
                // VentricularPrematureBeatType1.
                val foundBit = (1L shl (disease.value - 1))
                if ((bitMask and foundBit) != 0L) {
                    diseaseList.add(disease)
                }
            }
            // The list follows declaration order, which is ascending code. A mask of 0 gives an
            // empty list, and bits 40 and above are never read.
            return diseaseList
        }
    }

    /**
     * Replaces the default enum toString, which prints only the constant name, so log output shows
     * both the code and the label.
     */
    override fun toString(): String {
        return "EDisease(value=$value, description='$description')"
    }
}
