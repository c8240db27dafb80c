package com.zenvolix.xintai.entity

import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.JsonUtils

/**
{
    "recordTime":1625983496,
     "startTime":1625478756,
     "endTime":1625984176,
     "rriValue":[897,889,886,883,918,1000,823,1043,1000]
}
 */
data class RriPush(
    val recordTime : Long,
    val startTime : Long,
    val endTime : Long,
    val rriValue : List<Int>,
    val uid : String?
){
    /**
     * The uid argument defaults to the logged-in user's uid and may be null; the uid property of
     * this push is not used here.
     */
    fun toMeasureData(
        uid :String? = UserRepository.getUser()?.uid
    ): MeasureData2 {
        // Both start and measure end times are set to startTime, and endTime only becomes
        // recordEndTime. The RRI list is stored as a JSON array string.
        return MeasureData2(
            startTime = startTime,
            dataType =2,
            measureType ="heart_hrv",
            value = JsonUtils.toJson(rriValue),
            uid = uid,
            measureEndTime = startTime,
            recordEndTime = endTime,
        )
    }
}
