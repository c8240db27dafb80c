/*
 * On a successful device reply containing "data_list", this callback parses RiskSdk records with
 * Gson. Each record becomes a RiskFactorGrade, and the list is stored on the shared AlgorithmApi
 * with type 2. The waiting coroutine is always resumed with true, whether or not the reply held
 * data, so callers must check api for results.
 */
package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.hwDevice.callbackLog
import com.zenvolix.xintai.entity.AlgorithmApi
import com.zenvolix.xintai.entity.RiskFactorGrade
import com.zenvolix.xintai.entity.device.MeasureDataWrapper
import com.zenvolix.xintai.entity.device.RiskSdk
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation

/**
 * Converts the sleep apnea risk results read from the device into risk factor grades.
 */
internal class SleepApneaDataCallback(
    private val api: AlgorithmApi,
    private val continuation: Continuation<Any?>,
) : ResultCallback {
    override fun onResult(code: Int, result: Any?) {
        callbackLog(code, result, "获取睡眠呼吸暂停数据")
        if (code == 0 && result != null && result.toString().contains("data_list")) {
            val type = TypeToken.getParameterized(
                MeasureDataWrapper::class.java,
                RiskSdk::class.java
            ).type
            val data = Gson().fromJson<MeasureDataWrapper<RiskSdk>>(result.toString(), type)
            val dataList = data.data_list
            if (!dataList.isNullOrEmpty()) {
                val riskFactorList = dataList.map { sdk ->
                    RiskFactorGrade().apply {
                        gradeReason = sdk.measure_ahi.toString()
                        // generate_time is scaled by 1000 into milliseconds, so 5 becomes 5000,
                        // and the creation and update times get the same value.
                        creatTimeMillis = sdk.generate_time * 1000
                        updateTimeMillis = sdk.generate_time * 1000
                        riskType = 11000
                        gradeType = "OSASGradeEnum"
                        source = 11
                        // Risk level 1 gives status 1 and code 50001. Levels 2, 3 and 4 all give
                        // status 2, with codes 50002, 50003 and 50004. Any other level leaves
                        // status and gradeCode at their defaults.
                        when (sdk.risk_level) {
                            1 -> {
                                status = 1
                                gradeCode = 50001
                            }

                            2 -> {
                                status = 2
                                gradeCode = 50002
                            }

                            3 -> {
                                status = 2
                                gradeCode = 50003
                            }

                            4 -> {
                                status = 2
                                gradeCode = 50004
                            }
                        }
                    }
                }
                // When the reply fails the check or the list is empty, api keeps its previous type
                // and list.
                api.type = 2
                api.measureDataList = riskFactorList
            }
        }
        continuation.resumeWith(Result.success(true))
    }
}
