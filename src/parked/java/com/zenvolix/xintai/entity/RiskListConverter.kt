package com.zenvolix.xintai.entity

import androidx.room.TypeConverter
import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit

/**
 * Room uses these two methods to store a List<String> column as one JSON array string.
 */
class RiskListConverter {
    @TypeConverter
    fun storeRiskList(riskList: List<String>?): String? {
        // An empty list is stored as null, so it reads back as null, not as an empty list.
        if (riskList.isNullOrEmpty()) {
            return null
        }
        return JsonKit.parseToJson(riskList)
    }

    @TypeConverter
    fun getRiskList(json: String?): List<String>? {
        if (json == null) {
            return null
        }
        // Malformed JSON or a non-array value yields null instead of throwing.
        return try {
            val arr = JsonParser.parseString(json).asJsonArray
            mutableListOf<String>().also { list ->
                arr.forEach {
                    list.add(JsonKit.getInstance().fromJson(it, String::class.java))
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
