/*
 * Holds one stored card record (a timestamp, a JSON string in data, and numbered value fields
 * whose meaning depends on the card kind) along with helpers that read it. The list getters parse
 * data as a JSON array and map each element to one item type with the shared Gson instance. They
 * return null instead of throwing when data is null, not valid JSON or not an array. getMetricData
 * and getSportData read data as a single object instead. The blood-sugar helpers key off value1,
 * and the sport helpers key off value5, value6 and value8.
 */
package com.zenvolix.xintai.entity

import app.res.DrawableRes
import app.res.StringResIds
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ResourceUtils
import com.google.gson.JsonParser

/**
 * uid is the only property that can be reassigned after construction; every other field is fixed
 * once the record is built.
 */
data class CardData(
    var uid: String? = null,
    val recordTime: Long,
    val data: String?,
    val value1: Double,
    val value2: Double,
    val value3: Double,
    val value4: String?,
    val value5: Double,
    val value6: String?,
    val value7: Double,
    val value8: String?,
    val analyseData: String?,
) {
    /**
     * Each call parses data afresh, with nothing cached. If any one element fails to convert, the
     * whole result is null rather than a partial list.
     */
    fun getBpList(): ArrayList<HcBp>? {
        return kotlin.runCatching {
            // data!! throws on a null string; runCatching turns that into a null result.
            val array = JsonParser.parseString(data!!).asJsonArray
            val hcBps = ArrayList<HcBp>()
            for (jsonElement in array) {
                hcBps.add(JsonUtils.gson.fromJson(jsonElement, HcBp::class.java))
            }
            hcBps
        }.getOrNull()
    }

    /** The data array read as heart-rate points; null when data is missing or not an array. */
    val hrListVo: List<HeartRate>?
        get() = dataList(HeartRate::class.java)

    /**
     * Reads the same data string as getBpList, but into BloodPressure items instead of HcBp.
     */
    val bpListVo: List<BloodPressure>?
        get() = dataList(BloodPressure::class.java)

    /**
     * Typed as MutableList because dataList returns one, so callers may edit the returned copy.
     */
    val sleepListVo: MutableList<BasicSleep>?
        get() = dataList(BasicSleep::class.java)

    val weightListVo: List<WeightItem>?
        get() = dataList(WeightItem::class.java)

    /**
     * The blood-glucose reading (value2) with the low and high bound of the normal range for its
     * type (value1): 3.9 to 7.8 after a meal, 3.9 to 6.1 otherwise.
     */
    val bsDataByType: Triple<Double, Double, Double>
        get() = Triple(value2, 3.9, if (value1.toInt() == 2) 7.8 else 6.1)

    /**
     * Takes a Class token because Gson needs the element type at run time. An empty array "[]"
     * yields an empty list, while a missing string, malformed JSON or a non-array yields null.
     */
    private fun <T> dataList(type: Class<T>): MutableList<T>? {
        return kotlin.runCatching {
            JsonParser.parseString(data!!).asJsonArray.mapTo(ArrayList<T>()) { JsonUtils.gson.fromJson(it, type) }
        }.getOrNull()
    }

    /**
     * value1 is truncated, so 2.7 becomes 2 and gives postprandial. Any code outside 1 to 5,
     * including 0, falls back to the random label.
     */
    fun getBsTypeStringRes(): Int {
        return when (value1.toInt()) {
            1 -> StringResIds.fasting_bs
            2 -> StringResIds.postprandial_bs
            3 -> StringResIds.before_meal_bs
            4 -> StringResIds.random_bs
            5 -> StringResIds.dynamic_bs
            else -> StringResIds.random_bs
        }
    }

    fun getHrList(): ArrayList<HcHr>? {
        return kotlin.runCatching {
            val array = JsonParser.parseString(data!!).asJsonArray
            val hcHrs = ArrayList<HcHr>()
            for (jsonElement in array) {
                hcHrs.add(JsonUtils.gson.fromJson(jsonElement, HcHr::class.java))
            }
            hcHrs
        }.getOrNull()
    }

    /**
     * Reads data as one JSON object rather than an array. If the string is an array or malformed,
     * the parse fails and the result is null.
     */
    fun getMetricData(): MetricCardData? {
        return kotlin.runCatching {
            JsonUtils.gson.fromJson(data!!, MetricCardData::class.java)
        }.getOrNull()
    }

    fun getSleepList(): ArrayList<HcSleep>? {
        return kotlin.runCatching {
            val array = JsonParser.parseString(data!!).asJsonArray
            val hcSleeps = ArrayList<HcSleep>()
            for (jsonElement in array) {
                hcSleeps.add(JsonUtils.gson.fromJson(jsonElement, HcSleep::class.java))
            }
            hcSleeps
        }.getOrNull()
    }

    fun getSpo2hList(): ArrayList<HcSpo2h>? {
        return kotlin.runCatching {
            val array = JsonParser.parseString(data!!).asJsonArray
            val hcSpo2hs = ArrayList<HcSpo2h>()
            for (jsonElement in array) {
                hcSpo2hs.add(JsonUtils.gson.fromJson(jsonElement, HcSpo2h::class.java))
            }
            hcSpo2hs
        }.getOrNull()
    }

    fun getSportData(): HcSport? {
        return kotlin.runCatching {
            JsonUtils.gson.fromJson(data!!, HcSport::class.java)
        }.getOrNull()
    }

    /**
     * A record with value6 equal to "1" and a non-empty value8 always gets the generic record
     * image, whatever value5 holds. Otherwise the truncated value5 picks the image: 3.0 gives
     * outdoor riding, while 4 falls to the default background.
     */
    fun getSportImgRes(): Int {
        if (this.value6 == "1" && !this.value8.isNullOrEmpty()) {
            return DrawableRes.img_sport_record
        }
        return when (value5.toInt()) {
            13 -> DrawableRes.img_sport_record
            21 -> DrawableRes.img_rope_skipping
            1 -> DrawableRes.img_run_outdoor

            2 -> DrawableRes.img_sport_record

            3 -> DrawableRes.img_riding_outdoor

            5 -> DrawableRes.img_run_indoor

            6 -> DrawableRes.img_swiming

            7 -> DrawableRes.img_riding_indoor

            255 -> DrawableRes.img_sport_record

            else -> DrawableRes.xintai_img_home_sport_def_bg
        }
    }

    /**
     * Uses the same precedence as getSportImgRes. The isNullOrEmpty contract lets value8 be
     * returned as a non-null String, so a named record shows its own text. Unmatched codes give an
     * empty string.
     */
    fun getSportName(): String {
        if (this.value6 == "1" && !this.value8.isNullOrEmpty()) {
            return value8
        }
        return when (value5.toInt()) {
            13 -> ResourceUtils.getString(StringResIds.walking_indoor)
            21 -> ResourceUtils.getString(StringResIds.skipping)
            1 -> ResourceUtils.getString(StringResIds.running_outdoor)
            2 -> ResourceUtils.getString(StringResIds.walking_outdoor)
            3 -> ResourceUtils.getString(StringResIds.riding_outdoor)
            5 -> ResourceUtils.getString(StringResIds.running_indoor)
            6 -> ResourceUtils.getString(StringResIds.sport_swimming)
            7 -> ResourceUtils.getString(StringResIds.riding_indoor)
            255 -> ResourceUtils.getString(StringResIds.free_workout)
            else -> ""
        }
    }

    fun getWeightList(): ArrayList<HcWeight>? {
        return kotlin.runCatching {
            val array = JsonParser.parseString(data!!).asJsonArray
            val hcWeights = ArrayList<HcWeight>()
            for (jsonElement in array) {
                hcWeights.add(JsonUtils.gson.fromJson(jsonElement, HcWeight::class.java))
            }
            hcWeights
        }.getOrNull()
    }
}
