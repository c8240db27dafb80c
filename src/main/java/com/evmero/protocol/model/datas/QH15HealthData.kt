/*
 * Holds one snapshot of health metrics as mutable fields: current ages with their statuses and
 * changes, 90-entry history arrays, last-month and last-year values, several disease risk indices
 * that each carry a HealthStatus and a change, nutrition and goal integers, and a timestamp. Every
 * constructor parameter has a default, so an instance can be built empty and filled in field by
 * field. The three history fields are IntArray, so the class supplies its own equals and hashCode
 * that compare and hash those arrays by content. Because these are written out, the compiler does
 * not generate them, and both methods must list every field by hand. copy() still passes the same
 * IntArray objects to the new instance, so writing an element through one instance shows through
 * the other.
 */
package com.evmero.protocol.model.datas

import com.evmero.protocol.model.enums.HealthStatus

/**
 * QH15健康数据模型
 * 包含生理年龄、疾病风险、营养状态、目标达成等数据
 */
data class QH15HealthData(
    // 生理年龄数据 
    var biosAge: Int = 0,        // 生理年龄
    var heartAge: Int = 0,       // 心脏年龄
    var fitnessAge: Int = 0,     // 体能年龄
    
    // 状态和变化数据
    var biosAgeStatus: HealthStatus = HealthStatus.STABLE, // 生理年龄状态
    var heartAgeStatus: HealthStatus = HealthStatus.STABLE, // 心脏年龄状态
    var fitnessAgeStatus: HealthStatus = HealthStatus.STABLE, // 体能年龄状态
    var biosAgeChange: Int = 0,    // 生理年龄变化
    var heartAgeChange: Int = 0,   // 心脏年龄变化
    var fitnessAgeChange: Int = 0, // 体能年龄变化
    
    // 90天历史数据（数组）
    var biosAge90Days: IntArray = IntArray(90),    // 90天生理年龄
    var heartAge90Days: IntArray = IntArray(90),   // 90天心脏年龄
    var fitnessAge90Days: IntArray = IntArray(90), // 90天体能年龄
    
    // 上月数据
    var biosAgeLastMonth: Int = 0,     // 上月生理年龄
    var heartAgeLastMonth: Int = 0,    // 上月心脏年龄
    var fitnessAgeLastMonth: Int = 0,   // 上月体能年龄
    
    // 去年数据
    var biosAgeLastYear: Int = 0,      // 去年生理年龄
    var heartAgeLastYear: Int = 0,     // 去年心脏年龄
    var fitnessAgeLastYear: Int = 0,   // 去年体能年龄
    
    // 上月和去年的状态
    var biosAgeLastMonthStatus: HealthStatus = HealthStatus.STABLE, // 上月生理年龄状态
    var heartAgeLastMonthStatus: HealthStatus = HealthStatus.STABLE, // 上月心脏年龄状态
    var fitnessAgeLastMonthStatus: HealthStatus = HealthStatus.STABLE, // 上月体能年龄状态
    var biosAgeLastYearStatus: HealthStatus = HealthStatus.STABLE,   // 去年生理年龄状态
    var heartAgeLastYearStatus: HealthStatus = HealthStatus.STABLE,  // 去年心脏年龄状态
    var fitnessAgeLastYearStatus: HealthStatus = HealthStatus.STABLE,// 去年体能年龄状态
    
    // 上月和去年的变化
    var biosAgeLastMonthChange: Int = 0,   // 上月生理年龄变化
    var heartAgeLastMonthChange: Int = 0,  // 上月心脏年龄变化
    var fitnessAgeLastMonthChange: Int = 0, // 上月体能年龄变化
    var biosAgeLastYearChange: Int = 0,    // 去年生理年龄变化
    var heartAgeLastYearChange: Int = 0,   // 去年心脏年龄变化
    var fitnessAgeLastYearChange: Int = 0, // 去年体能年龄变化
    
    // 疾病风险指标
    var cardiovascularRisk: Int = 0,       // 心血管风险指数
    var dementiaRisk: Int = 0,             // 痴呆症风险指数
    var diabetesRisk: Int = 0,             // 糖尿病风险指数
    
    // 疾病风险状态
    var cardiovascularRiskStatus: HealthStatus = HealthStatus.STABLE, // 心血管风险状态
    var dementiaRiskStatus: HealthStatus = HealthStatus.STABLE,       // 痴呆症风险状态
    var diabetesRiskStatus: HealthStatus = HealthStatus.STABLE,       // 糖尿病风险状态
    
    // 疾病风险变化
    var cardiovascularRiskChange: Int = 0, // 心血管风险变化
    var dementiaRiskChange: Int = 0,      // 痴呆症风险变化
    var diabetesRiskChange: Int = 0,      // 糖尿病风险变化
    
    // 冠心病、中风、心力衰竭风险指标
    var heartAttackRisk: Int = 0,    // 冠心病风险指数
    var strokeRisk: Int = 0,         // 中风风险指数
    var heartFailureRisk: Int = 0,   // 心力衰竭风险指数
    
    // 冠心病、中风、心力衰竭状态
    var heartAttackRiskStatus: HealthStatus = HealthStatus.STABLE, // 冠心病风险状态
    var strokeRiskStatus: HealthStatus = HealthStatus.STABLE,      // 中风风险状态
    var heartFailureRiskStatus: HealthStatus = HealthStatus.STABLE,// 心力衰竭风险状态
    
    // 心脏系列风险变化
    var heartAttackRiskChange: Int = 0,  // 冠心病风险变化
    var strokeRiskChange: Int = 0,       // 中风风险变化
    var heartFailureRiskChange: Int = 0, // 心力衰竭风险变化
    
    // 老年疾病风险指标
    var memoryLossRisk: Int = 0,       // 记忆力丧失风险指数
    var fallInjuryRisk: Int = 0,       // 跌倒受伤风险指数
    var loseIndependentRisk: Int = 0,  // 失去独立风险指数
    
    // 老年疾病风险状态
    var memoryLossRiskStatus: HealthStatus = HealthStatus.STABLE,  // 记忆力丧失风险状态
    var fallInjuryRiskStatus: HealthStatus = HealthStatus.STABLE,  // 跌倒受伤风险状态
    var loseIndependentRiskStatus: HealthStatus = HealthStatus.STABLE, // 失去独立风险状态
    
    // 老年疾病风险变化
    var memoryLossRiskChange: Int = 0,     // 记忆力丧失风险变化
    var fallInjuryRiskChange: Int = 0,     // 跌倒受伤风险变化
    var loseIndependentRiskChange: Int = 0,// 失去独立风险变化
    
    // 糖尿病并发症风险
    var kidneyDiseaseRisk: Int = 0,    // 肾脏疾病风险指数
    var nerveDamageRisk: Int = 0,      // 神经损伤风险指数
    var visionLossRisk: Int = 0,       // 视力丧失风险指数
    
    // 糖尿病并发症状态
    var kidneyDiseaseRiskStatus: HealthStatus = HealthStatus.STABLE, // 肾脏疾病风险状态
    var nerveDamageRiskStatus: HealthStatus = HealthStatus.STABLE,  // 神经损伤风险状态
    var visionLossRiskStatus: HealthStatus = HealthStatus.STABLE,   // 视力丧失风险状态
    
    // 糖尿病并发症风险变化
    var kidneyDiseaseRiskChange: Int = 0, // 肾脏疾病风险变化
    var nerveDamageRiskChange: Int = 0,  // 神经损伤风险变化
    var visionLossRiskChange: Int = 0,   // 视力丧失风险变化
    
    // 营养和目标数据
    var nutritionStatus: Int = 0,      // 营养状态
    var goalStatus: Int = 0,           // 目标达成状态

    
    // 时间戳
    var timestamp: Int = 0              // 时间戳
) {
    // 数组字段按内容比较
    override fun equals(other: Any?): Boolean {
        // The same reference is equal to itself, which skips the field-by-field walk.
        if (this === other) return true
        // Returns false for null, because other?.javaClass is then null, and for any object of a
        // different runtime class.
        if (javaClass != other?.javaClass) return false
        // Smart-casts other so the lines below can read its fields; the class check above
        // guarantees the cast succeeds.
        other as QH15HealthData
        // Each check returns false at the first differing field, so the order of these lines only
        // changes how soon a mismatch is found, never the result.
        if (biosAge != other.biosAge) return false
        if (heartAge != other.heartAge) return false
        if (fitnessAge != other.fitnessAge) return false
        // Status fields are compared with HealthStatus's own equals, here and for every later
        // Status field.
        if (biosAgeStatus != other.biosAgeStatus) return false
        if (heartAgeStatus != other.heartAgeStatus) return false
        if (fitnessAgeStatus != other.fitnessAgeStatus) return false
        if (biosAgeChange != other.biosAgeChange) return false
        if (heartAgeChange != other.heartAgeChange) return false
        if (fitnessAgeChange != other.fitnessAgeChange) return false
        // contentEquals compares element by element. Two instances holding separate arrays with
        // the same 90 values are therefore equal, while IntArray's own equals would compare
        // references and report them unequal. The fields are var and can be replaced by arrays of
        // any length, and arrays of different lengths compare unequal.
        if (!biosAge90Days.contentEquals(other.biosAge90Days)) return false
        if (!heartAge90Days.contentEquals(other.heartAge90Days)) return false
        if (!fitnessAge90Days.contentEquals(other.fitnessAge90Days)) return false
        // The last-month and last-year values follow the same exact Int rule, and their order here
        // mirrors the order used in hashCode.
        if (biosAgeLastMonth != other.biosAgeLastMonth) return false
        if (heartAgeLastMonth != other.heartAgeLastMonth) return false
        if (fitnessAgeLastMonth != other.fitnessAgeLastMonth) return false
        if (biosAgeLastYear != other.biosAgeLastYear) return false
        if (heartAgeLastYear != other.heartAgeLastYear) return false
        if (fitnessAgeLastYear != other.fitnessAgeLastYear) return false
        if (biosAgeLastMonthStatus != other.biosAgeLastMonthStatus) return false
        if (heartAgeLastMonthStatus != other.heartAgeLastMonthStatus) return false
        if (fitnessAgeLastMonthStatus != other.fitnessAgeLastMonthStatus) return false
        if (biosAgeLastYearStatus != other.biosAgeLastYearStatus) return false
        if (heartAgeLastYearStatus != other.heartAgeLastYearStatus) return false
        if (fitnessAgeLastYearStatus != other.fitnessAgeLastYearStatus) return false
        if (biosAgeLastMonthChange != other.biosAgeLastMonthChange) return false
        if (heartAgeLastMonthChange != other.heartAgeLastMonthChange) return false
        if (fitnessAgeLastMonthChange != other.fitnessAgeLastMonthChange) return false
        if (biosAgeLastYearChange != other.biosAgeLastYearChange) return false
        if (heartAgeLastYearChange != other.heartAgeLastYearChange) return false
        if (fitnessAgeLastYearChange != other.fitnessAgeLastYearChange) return false
        // From here each risk group is checked as value, then status, then change, for
        // cardiovascular/dementia/diabetes, heart attack/stroke/heart failure, memory loss/fall
        // injury/lose independent, and kidney/nerve/vision in turn.
        if (cardiovascularRisk != other.cardiovascularRisk) return false
        if (dementiaRisk != other.dementiaRisk) return false
        if (diabetesRisk != other.diabetesRisk) return false
        if (cardiovascularRiskStatus != other.cardiovascularRiskStatus) return false
        if (dementiaRiskStatus != other.dementiaRiskStatus) return false
        if (diabetesRiskStatus != other.diabetesRiskStatus) return false
        if (cardiovascularRiskChange != other.cardiovascularRiskChange) return false
        if (dementiaRiskChange != other.dementiaRiskChange) return false
        if (diabetesRiskChange != other.diabetesRiskChange) return false
        if (heartAttackRisk != other.heartAttackRisk) return false
        if (strokeRisk != other.strokeRisk) return false
        if (heartFailureRisk != other.heartFailureRisk) return false
        if (heartAttackRiskStatus != other.heartAttackRiskStatus) return false
        if (strokeRiskStatus != other.strokeRiskStatus) return false
        if (heartFailureRiskStatus != other.heartFailureRiskStatus) return false
        if (heartAttackRiskChange != other.heartAttackRiskChange) return false
        if (strokeRiskChange != other.strokeRiskChange) return false
        if (heartFailureRiskChange != other.heartFailureRiskChange) return false
        if (memoryLossRisk != other.memoryLossRisk) return false
        if (fallInjuryRisk != other.fallInjuryRisk) return false
        if (loseIndependentRisk != other.loseIndependentRisk) return false
        if (memoryLossRiskStatus != other.memoryLossRiskStatus) return false
        if (fallInjuryRiskStatus != other.fallInjuryRiskStatus) return false
        if (loseIndependentRiskStatus != other.loseIndependentRiskStatus) return false
        if (memoryLossRiskChange != other.memoryLossRiskChange) return false
        if (fallInjuryRiskChange != other.fallInjuryRiskChange) return false
        if (loseIndependentRiskChange != other.loseIndependentRiskChange) return false
        if (kidneyDiseaseRisk != other.kidneyDiseaseRisk) return false
        if (nerveDamageRisk != other.nerveDamageRisk) return false
        if (visionLossRisk != other.visionLossRisk) return false
        if (kidneyDiseaseRiskStatus != other.kidneyDiseaseRiskStatus) return false
        if (nerveDamageRiskStatus != other.nerveDamageRiskStatus) return false
        if (visionLossRiskStatus != other.visionLossRiskStatus) return false
        if (kidneyDiseaseRiskChange != other.kidneyDiseaseRiskChange) return false
        if (nerveDamageRiskChange != other.nerveDamageRiskChange) return false
        if (visionLossRiskChange != other.visionLossRiskChange) return false
        // nutritionStatus and goalStatus are compared as raw integers, with no range or meaning
        // assumed.
        if (nutritionStatus != other.nutritionStatus) return false
        if (goalStatus != other.goalStatus) return false
        // timestamp is the last field, and its comparison becomes the result once every earlier
        // field has matched. A new constructor field must be added here and in hashCode; otherwise
        // instances that differ only in that field compare equal.
        return timestamp == other.timestamp
    }

    // Folds every field that equals compares into one Int, in the same order, using the
    // multiply-by-31-and-add pattern, so equal instances always produce equal hashes.
    override fun hashCode(): Int {
        // Seeds the hash with the first field instead of a constant; for example, biosAge 40 gives
        // 40 here.
        var result = biosAge
        // Continuing the example, heartAge 42 gives 31 * 40 + 42 = 1282. Each later step
        // multiplies the running value by 31 again, so a field's position changes its weight in
        // the hash.
        result = 31 * result + heartAge
        result = 31 * result + fitnessAge
        // Each HealthStatus adds its own hashCode, which stays consistent with the equals used for
        // the status comparisons above.
        result = 31 * result + biosAgeStatus.hashCode()
        result = 31 * result + heartAgeStatus.hashCode()
        result = 31 * result + fitnessAgeStatus.hashCode()
        result = 31 * result + biosAgeChange
        result = 31 * result + heartAgeChange
        result = 31 * result + fitnessAgeChange
        // contentHashCode depends only on the array elements, which matches contentEquals in
        // equals. Writing into an element, or reassigning any var field, after an instance is
        // stored as a HashMap key or HashSet member changes its hash.
        result = 31 * result + biosAge90Days.contentHashCode()
        result = 31 * result + heartAge90Days.contentHashCode()
        result = 31 * result + fitnessAge90Days.contentHashCode()
        // Int multiplication wraps silently on overflow, so after a few dozen steps the running
        // value is often large or negative, which is allowed for a hash.
        result = 31 * result + biosAgeLastMonth
        result = 31 * result + heartAgeLastMonth
        result = 31 * result + fitnessAgeLastMonth
        result = 31 * result + biosAgeLastYear
        result = 31 * result + heartAgeLastYear
        result = 31 * result + fitnessAgeLastYear
        result = 31 * result + biosAgeLastMonthStatus.hashCode()
        result = 31 * result + heartAgeLastMonthStatus.hashCode()
        result = 31 * result + fitnessAgeLastMonthStatus.hashCode()
        result = 31 * result + biosAgeLastYearStatus.hashCode()
        result = 31 * result + heartAgeLastYearStatus.hashCode()
        result = 31 * result + fitnessAgeLastYearStatus.hashCode()
        result = 31 * result + biosAgeLastMonthChange
        result = 31 * result + heartAgeLastMonthChange
        result = 31 * result + fitnessAgeLastMonthChange
        result = 31 * result + biosAgeLastYearChange
        result = 31 * result + heartAgeLastYearChange
        result = 31 * result + fitnessAgeLastYearChange
        // The risk groups are folded in the same value, status, change order that equals checks
        // them in.
        result = 31 * result + cardiovascularRisk
        result = 31 * result + dementiaRisk
        result = 31 * result + diabetesRisk
        result = 31 * result + cardiovascularRiskStatus.hashCode()
        result = 31 * result + dementiaRiskStatus.hashCode()
        result = 31 * result + diabetesRiskStatus.hashCode()
        result = 31 * result + cardiovascularRiskChange
        result = 31 * result + dementiaRiskChange
        result = 31 * result + diabetesRiskChange
        result = 31 * result + heartAttackRisk
        result = 31 * result + strokeRisk
        result = 31 * result + heartFailureRisk
        result = 31 * result + heartAttackRiskStatus.hashCode()
        result = 31 * result + strokeRiskStatus.hashCode()
        result = 31 * result + heartFailureRiskStatus.hashCode()
        result = 31 * result + heartAttackRiskChange
        result = 31 * result + strokeRiskChange
        result = 31 * result + heartFailureRiskChange
        result = 31 * result + memoryLossRisk
        result = 31 * result + fallInjuryRisk
        result = 31 * result + loseIndependentRisk
        result = 31 * result + memoryLossRiskStatus.hashCode()
        result = 31 * result + fallInjuryRiskStatus.hashCode()
        result = 31 * result + loseIndependentRiskStatus.hashCode()
        result = 31 * result + memoryLossRiskChange
        result = 31 * result + fallInjuryRiskChange
        result = 31 * result + loseIndependentRiskChange
        result = 31 * result + kidneyDiseaseRisk
        result = 31 * result + nerveDamageRisk
        result = 31 * result + visionLossRisk
        result = 31 * result + kidneyDiseaseRiskStatus.hashCode()
        result = 31 * result + nerveDamageRiskStatus.hashCode()
        result = 31 * result + visionLossRiskStatus.hashCode()
        result = 31 * result + kidneyDiseaseRiskChange
        result = 31 * result + nerveDamageRiskChange
        result = 31 * result + visionLossRiskChange
        // nutritionStatus and goalStatus enter as raw integers, just as equals compares them.
        result = 31 * result + nutritionStatus
        result = 31 * result + goalStatus
        // timestamp is folded in last, so two snapshots that match in everything except time will
        // usually still hash differently.
        result = 31 * result + timestamp
        return result
    }
}
