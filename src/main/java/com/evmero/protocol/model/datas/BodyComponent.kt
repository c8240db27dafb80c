/*
 * Holds one body-composition measurement as fourteen mutable Float metrics, plus a detection time,
 * a day slot id and a duration. The secondary constructor takes raw integers given in tenths and
 * turns them into one-decimal values through floatScale, then delegates to the primary
 * constructor. timeBean is lateinit, so it must be set before toString or any other read of it, or
 * Kotlin throws.
 */
package com.evmero.protocol.model.datas

import java.math.BigDecimal
import java.math.RoundingMode

class BodyComponent(
    BMI: Float, //：体质指数 kg/m*m
    bodyFatRate: Float,//:体脂率 %
    fatRate: Float,//:脂肪量 kg
    FFM: Float,//:去脂体重，减脂体重 kg
    muscleRate: Float,//:肌肉率 ％
    muscleMass: Float,//:肌肉量 kg
    subcutaneousFat: Float,//:皮下脂肪 kg
    bodyWater: Float,//:体内水分 ％
    waterContent: Float,//:水分 kg
    skeletalMuscleRate: Float,//:骨骼肌率 ％
    boneMass: Float,//:骨量 kg
    proteinProportion: Float,//:蛋白质占比 ％
    proteinMass: Float,//:蛋白质量 kg
    basalMetabolicRate: Float//:基础代谢率 kj
) {


    var BMI = BMI
    /**
     * 体脂率
     */
    var bodyFatRate = bodyFatRate
    /**
     * 脂肪量
     */
    var fatRate = fatRate
    /**
     * 去脂体重，减脂体重
     */
    var FFM = FFM
    /**
     * 肌肉率 ％
     */
    var muscleRate = muscleRate
    /**
     * 肌肉量
     */
    var muscleMass = muscleMass
    /**
     * 皮下脂肪
     */
    var subcutaneousFat = subcutaneousFat
    /**
     * 体内水分
     */
    var bodyWater = bodyWater
    /**
     * 含水量
     */
    var waterContent = waterContent
    /**
     * 骨骼肌率
     */
    var skeletalMuscleRate = skeletalMuscleRate
    /**
     * 骨量
     */
    var boneMass = boneMass
    /**
     * 蛋白质占比
     */
    var proteinProportion = proteinProportion
    /**
     * 蛋白质量
     */
    var proteinMass = proteinMass
    /**
     * 基础代谢率
     */
    var basalMetabolicRate = basalMetabolicRate
    /**
     * 检测时间
     */
    lateinit var timeBean: TimeData
    /**
     * 当天id
     */
    var idType = 1 //0旧数据，新数据(1-N)
    var id = -1

    //检测时长
    var duration = 0

    /**
     * Every argument is in tenths: a raw bMI of 235 becomes 235 / 10f = 23.5, and floatScale then
     * truncates anything below the first decimal.
     */
    constructor(
        bMI: Int,
        bodyFatRate: Int,
        fatRate: Int,
        fFM: Int,
        muscleRate: Int,
        muscleMass: Int,
        subcutaneousFat: Int,
        bodyWater: Int,
        waterContent: Int,
        skeletalMuscleRate: Int,
        boneMass: Int,
        proteinProportion: Int,
        proteinMass: Int,
        basalMetabolicRate: Int
    ) : this(
        floatScale(bMI / 10f),
        floatScale(bodyFatRate / 10f),
        floatScale(fatRate / 10f),
        floatScale(fFM / 10f),
        floatScale(muscleRate / 10f),
        floatScale(muscleMass / 10f),
        floatScale(subcutaneousFat / 10f),
        floatScale(bodyWater / 10f),
        floatScale(waterContent / 10f),
        floatScale(skeletalMuscleRate / 10f),
        floatScale(boneMass / 10f),
        floatScale(proteinProportion / 10f),
        floatScale(proteinMass / 10f),
        floatScale(basalMetabolicRate / 10f)
    ) {
    }

    companion object {
        fun floatScale(f: Float, s: Int = 1): Float {
            // Builds the BigDecimal from the Float's shortest decimal text rather than from its
            // binary value, so 0.7f stays 0.7 instead of truncating from 0.69999998 down to 0.6.
            // RoundingMode.DOWN cuts toward zero and keeps s decimal places, so 2.39 gives 2.3 and
            // -2.39 gives -2.3.
            var b = BigDecimal(f.toString())
            return b.setScale(s, RoundingMode.DOWN).toFloat()
        }
    }


    override fun toString(): String {
        return "BodyComponent(BMI=$BMI, 体脂率=$bodyFatRate, 脂肪量=$fatRate, 去脂体重=$FFM, 肌肉率=$muscleRate, 肌肉量=$muscleMass, 皮下脂肪=$subcutaneousFat, 体内水分=$bodyWater, 含水量=$waterContent, 骨骼肌率=$skeletalMuscleRate, 骨量=$boneMass, 蛋白质占比=$proteinProportion, 时间=$timeBean, 蛋白质量=$proteinMass, 基础代谢率=$basalMetabolicRate)"
    }


}
