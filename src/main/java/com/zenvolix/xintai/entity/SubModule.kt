/*
 * Pairs a module's display description with its optional recorded measurement, whose getters turn
 * the raw JSON string in data into typed values on demand. The heart rate, blood pressure and
 * sleep getters each read data as a JSON array of their own element type. The PPG getter reads
 * data as one object and builds summary rows from it. Each result is cached in a private field
 * until its setter replaces it, so a set value wins over whatever data holds.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString
import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit

data class SubModule(
    var itemDict: ItemDict,
    var itemData: ItemData? = null
) {
    /**
     * Inner class, so each instance is bound to an enclosing SubModule and needs one to be
     * constructed.
     */
    inner class ItemDict(
        var itemType: String,
        var itemImg: String? = null,
        var itemBg: String? = null,
        var itemName: String? = null,
        var itemSubName: String? = null,
        var orderNum: Int
    )

    inner class ItemData(
        var recordTime: Long,
        var recordDate: String? = null,
        var numberValue: Double = 0.0,
        var numberValue2: Double = 0.0,
        var textValue: String? = null,
        var analyseValue: String? = null,
        var data:String? = null
    ){
        // The lists below are parsed from the raw JSON in data on first access; null if parsing fails
        private var hrListVo: List<HeartRate>? = null
        fun getHrListVo(): List<HeartRate>? {
            // Only a non-null result is kept; after a failed parse the field stays null and the
            // next call parses again.
            if (hrListVo == null){
                hrListVo = try {
                    // A null data throws at the !! and lands in the catch, giving null just as
                    // malformed JSON does.
                    val arr = JsonParser.parseString(data!!).asJsonArray
                    arr.map { JsonKit.getInstance().fromJson(it, HeartRate::class.java) }
                } catch (e:Exception){
                    null
                }
            }
            return hrListVo
        }

        fun setHrListVo(hrListVo: List<HeartRate>?) {
            this.hrListVo = hrListVo
        }

        private var bpListVo: List<BloodPressure>? = null
        fun getBpListVo(): List<BloodPressure>? {
            if (bpListVo == null){
                bpListVo = try {
                    val arr = JsonParser.parseString(data!!).asJsonArray
                    arr.map { JsonKit.getInstance().fromJson(it, BloodPressure::class.java) }
                } catch (e:Exception){
                    null
                }
            }
            return bpListVo
        }

        fun setBpListVo(bpListVo: List<BloodPressure>?) {
            this.bpListVo = bpListVo
        }

        private var sleepListVo: MutableList<BasicSleep>? = null
        fun getSleepListVo(): MutableList<BasicSleep>? {
            if (sleepListVo == null){
                sleepListVo = try {
                    val array = JsonParser.parseString(data!!).asJsonArray
                    // mapTo fills a new ArrayList, so callers can change the cached list in place
                    // through the MutableList return type.
                    array.mapTo(ArrayList<BasicSleep>()) { JsonKit.getInstance().fromJson(it, BasicSleep::class.java) }
                } catch (e:Exception){
                    null
                }
            }
            return sleepListVo
        }

        fun setSleepListVo(sleepListVo: MutableList<BasicSleep>?) {
            this.sleepListVo = sleepListVo
        }

        private var ppgSummary:List<HeartRateStatisticsVo>? = null
        fun getPpgSummary():List<HeartRateStatisticsVo>?{
            if (ppgSummary == null){
                ppgSummary = try {
                    // Here data must be a single JSON object rather than an array, so one data
                    // string cannot satisfy both this getter and the list getters.
                    val ppg = JsonKit.getInstance().fromJson(data!!, PPGStatisticMain::class.java)
                    // Builds four rows in a fixed order: normal, irregular, too high, too low. A
                    // count of 0 shows as "--", so normal = 3 gives "3" and normal = 0 gives "--".
                    arrayListOf(
                        HeartRateStatisticsVo(data!!.lowercase().let {
                            forString(R.string.normal)
                        }, ppg.normal.takeIf { number -> number != 0 }?.let { "$it" } ?: "--", forString(R.string.times)),
                        HeartRateStatisticsVo(forString(R.string.irregular_heart_rate), ppg.irregular.takeIf { number -> number != 0 }?.let { "$it" } ?: "--", forString(R.string.times)),
                        HeartRateStatisticsVo(forString(R.string.hr_too_high), ppg.highRate.takeIf { number -> number != 0 }?.let { "$it" } ?: "--", forString(R.string.times)),
                        HeartRateStatisticsVo(forString(R.string.hr_too_low), ppg.lowRate.takeIf { number -> number != 0 }?.let { "$it" } ?: "--", forString(R.string.times))
                    )
                }catch (e:Exception){
                    null
                }
            }
            return ppgSummary
        }

        /**
         * Replaces the cached rows; passing null makes the next get rebuild them from data.
         */
        fun setPpgSummary(ppgSummary: List<HeartRateStatisticsVo>?) {
            this.ppgSummary = ppgSummary
        }
    }
}
