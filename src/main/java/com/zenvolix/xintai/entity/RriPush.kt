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
        // The record time and the measure end (value6) are both startTime, and endTime only
        // becomes the record end (value7); dataType 2 is the measure mode. The RRI list is stored
        // as a JSON array string in object1.
        return MeasureData2(
            recordTime = startTime,
            measureMode = 2,
            measureItemType = "heart_hrv",
            object1 = JsonUtils.toJson(rriValue),
            uid = uid,
            value6 = startTime,
            value7 = endTime,
        )
    }
}
