package com.zenvolix.xintai.entity

import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit

/**
 * Each ppg field holds its sample points as a JSON array string rather than a list; only ppg1 has
 * a parsing helper here.
 */
data class PPGDetail(
    //采样点,json字符串，例如[152,152,137,137,157,157,159]
    var ppg1 : String?,
    //采样点,json字符串，例如[152,152,137,137,157,157,159]
    var ppg2 : String?,
    //采样点,json字符串，例如[152,152,137,137,157,157,159]
    var ppg3 : String?,
    //采样点,json字符串，例如[152,152,137,137,157,157,159]
    var ppg4 : String?,
    var groupId:String?,
    var gradeCode:Int,
    var avgHeart:Double,
    val resultDesc:String?,
    val frequency:Int,
    //分时段心跳统计数据
    val periodPpgList:List<PeriodResultPpg>?=null
){
    /**
     * Returns an empty list when ppg1 is null; a non-null string that is not a JSON array makes
     * asJsonArray throw.
     */
    fun getPpg1Array():List<Int>{
        return if (ppg1==null)
            ArrayList<Int>()
        else {
            val array = JsonParser.parseString(ppg1).asJsonArray
            val data = ArrayList<Int>()
            array.forEach {
                // Each element is converted to a boxed Integer, so "[152,137]" yields [152, 137].
                data.add(JsonKit.getInstance().fromJson(it, Int::class.javaObjectType))
            }
            return data
        }
    }
}
