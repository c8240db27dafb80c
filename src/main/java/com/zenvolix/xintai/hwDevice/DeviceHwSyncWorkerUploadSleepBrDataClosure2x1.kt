/*
 * Converts a sleep apnea risk result into RiskFactorGrade entries on the shared AlgorithmApi, then
 * resumes the waiting coroutine. Each record keeps its AHI as text, its generate_time scaled to
 * milliseconds, and fixed risk type, grade type and source codes. Its risk_level chooses the
 * status and the grade code.
 */
package com.zenvolix.xintai.hwDevice

import com.zenvolix.xintai.entity.MeasureDataWrapper
import com.zenvolix.xintai.entity.RiskSdk
import com.zenvolix.xintai.hwDevice.entity.AlgorithmApi
import com.zenvolix.xintai.hwDevice.entity.RiskFactorGrade
import com.google.gson.Gson
import com.altania.iwear.listener.ResultCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSyncWorkerUploadSleepBrDataClosure2x1(
    private val algorithmApi: AlgorithmApi,
    private val susCallBack: Continuation<Boolean>
) : ResultCallback {

    override fun onResult(p0: Int, p1: Any?) {
        callbackLog(p0, p1, "获取睡眠呼吸暂停数据")
        // Only a status of 0 with a data_list payload is parsed; in any other case algorithmApi is
        // left untouched.
        if (p0 == 0 && p1 != null && p1.toString().contains("data_list")) {
            val wrapperType = RiskSdkWrapperType().type
            val wrapper = Gson().fromJson<MeasureDataWrapper<RiskSdk>>(p1.toString(), wrapperType)
            if (wrapper.data_list?.isNotEmpty() == true) {
                val list = mutableListOf<RiskFactorGrade>()
                for (riskSdk in wrapper.data_list) {
                    val riskFactorGrade = RiskFactorGrade()
                    riskFactorGrade.gradeReason = riskSdk.measure_ahi.toString()
                    // Creation and update times get the same value, so a generate_time of 2 gives
                    // 2000 for both.
                    riskFactorGrade.creatTimeMillis = riskSdk.generate_time * 1000L
                    riskFactorGrade.updateTimeMillis = riskSdk.generate_time * 1000L
                    riskFactorGrade.riskType = 11000
                    riskFactorGrade.gradeType = "OSASGradeEnum"
                    riskFactorGrade.source = 11
                    // Level 1 gives status 1 and code 50001, and levels 2 to 4 give status 2 with
                    // codes 50002 to 50004. Any other level leaves status and gradeCode unset.
                    when (riskSdk.risk_level) {
                        1 -> {
                            riskFactorGrade.status = 1
                            riskFactorGrade.gradeCode = 50001
                        }
                        2 -> {
                            riskFactorGrade.status = 2
                            riskFactorGrade.gradeCode = 50002
                        }
                        3 -> {
                            riskFactorGrade.status = 2
                            riskFactorGrade.gradeCode = 50003
                        }
                        4 -> {
                            riskFactorGrade.status = 2
                            riskFactorGrade.gradeCode = 50004
                        }
                    }
                    list.add(riskFactorGrade)
                }
                // This callback sets type 2, while the arrhythmia callback sets type 1 on the same
                // AlgorithmApi type.
                algorithmApi.type = 2
                algorithmApi.measureDataList = list
            }
        }
        // Resumes with true whether or not anything was parsed.
        susCallBack.resume(true)
    }
}
