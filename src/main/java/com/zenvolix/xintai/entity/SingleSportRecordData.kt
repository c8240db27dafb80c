/*
 * Holds one finished workout record and builds it from a device's raw sport header plus its
 * per-minute items. fromOriginalData turns the header's start and stop fields into epoch millis
 * with one shared Calendar and drops sessions shorter than a minute. It then maps each minute item
 * to a one-minute SportMinute slot, tracks the peak and lowest nonzero heart rate along the way,
 * and fills the record with scaled totals. getNameByType and getIconByType both read the same
 * activityType codes to give a label and an icon.
 */
package com.zenvolix.xintai.entity

import app.res.DrawableRes
import app.res.StringResIds
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.setDate
import com.zenvolix.xintai.tools.setTimeOfDay
import com.evmero.protocol.model.datas.SportModelOriginHeadData
import com.evmero.protocol.model.datas.SportModelOriginItemData
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

// 单条运动记录的详细数据结构
data class SingleSportRecordData(
    var activityName: String?,
    var activityType: Int,
    var calorie: Int,
    var climbHeight: Int,
    var crc: Int,
    var deviceTypeDuid: String?,
    var deviceModel: String?,
    var distance: Int,
    var duid: String?,
    var duration: Int,
    var endTime: Long,
    var heartRate: Int,
    var intensity: Int,
    var maxHeartRate: Int,
    var measureMode: Int,
    var metValue: Int,
    var minHeartRate: Int,
    var oxTime: Int,
    var pauseCount: Int,
    var pauseTime: Int,
    var pid: Long,
    var recordCount: Int,
    var recordTime: Long,
    var speed: Double,
    var startTime: Long,
    var step: Int,
    var uid: String,
    var walkRate: Int,
    var sportLocusList: MutableList<SportPathData>?,
    var sportMinutes: MutableList<SportMinute>?,
    var sportResult: SportResult?,
    val oxygenUptake : Double = 0.0,
    val oxygenConsumption: OxygenConsumption? = null,
    val isWriteQuestion: Boolean = false
) {
    /**
     * Codes 1 and 3 share the run icon, 2 and 4 share the walk icon, and 7 and 8 share the ride
     * icon. Indoor and outdoor variants therefore look the same. Any code outside 1..16, including
     * 0 or a negative value, falls to the default icon.
     */
    fun getIconByType(): Int {
        return when (activityType) {
            1,
            3 -> DrawableRes.ic_sports_run

            2,
            4 -> DrawableRes.ic_sports_walk

            5 -> DrawableRes.ic_sports_hiking
            6 -> DrawableRes.ic_sports_stepper
            7,
            8 -> DrawableRes.ic_sports_ride

            9 -> DrawableRes.ic_sports_elliptical
            10 -> DrawableRes.ic_sports_rowing
            11 -> DrawableRes.ic_sports_swim
            12 -> DrawableRes.ic_sports_basketball
            13 -> DrawableRes.ic_sports_cricket
            14 -> DrawableRes.ic_sports_yoga
            15 -> DrawableRes.ic_sports_strength
            16 -> DrawableRes.ic_sports_free_workout
            else -> DrawableRes.ic_sports_default
        }
    }

    companion object {
        /**
         * Unlike the icon lookup, this has no separate fallback: code 16 and any unknown code both
         * resolve to the free_workout string. The text is fetched through ResourceUtils on every
         * call, so it is not cached in the record.
         */
        fun getNameByType(sportType: Int): String {
            return when (sportType) {
                1 -> ResourceUtils.getString(StringResIds.running_outdoor)
                2 -> ResourceUtils.getString(StringResIds.walking_outdoor)
                3 -> ResourceUtils.getString(StringResIds.running_indoor)
                4 -> ResourceUtils.getString(StringResIds.walking_indoor)
                5 -> ResourceUtils.getString(StringResIds.hiking)
                6 -> ResourceUtils.getString(StringResIds.step_training)
                7 -> ResourceUtils.getString(StringResIds.riding_outdoor)
                8 -> ResourceUtils.getString(StringResIds.riding_indoor)
                9 -> ResourceUtils.getString(StringResIds.elliptical)
                10 -> ResourceUtils.getString(StringResIds.rowing)
                11 -> ResourceUtils.getString(StringResIds.swimming)
                12 -> ResourceUtils.getString(StringResIds.basketball)
                13 -> ResourceUtils.getString(StringResIds.cricket)
                14 -> ResourceUtils.getString(StringResIds.yoga)
                15 -> ResourceUtils.getString(StringResIds.strength_training)
                else -> ResourceUtils.getString(StringResIds.free_workout)
            }
        }

        /**
         * Returns null when the session lasts under one minute. Otherwise it returns a record with
         * no track, no result, pid 0, duid and deviceModel null, and a fixed measureMode of 11.
         */
        fun fromOriginalData(
            uId: String,
            data: SportModelOriginHeadData,
            minutes: MutableList<SportModelOriginItemData>,
            deviceTypeDuid:String?
        ): SingleSportRecordData? {
            // Calendar.getInstance() uses the default time zone, so the header's fields are read
            // as local wall-clock time. The same instance is reused for both timestamps.
            val calendar = Calendar.getInstance()

            // The header month is treated as 1-based while Calendar months are 0-based. For
            // example, month 3 becomes Calendar.MARCH.
            calendar.setDate(
                data.startTime.year,
                data.startTime.month - 1,
                data.startTime.day,
            )
            calendar.setTimeOfDay(
                data.startTime.hour,
                data.startTime.minute,
                data.startTime.second,
                0
            )
            // This must be read before the stop fields overwrite the shared calendar below.
            val startTime = calendar.timeInMillis
            calendar.setDate(
                data.stopTime.year,
                data.stopTime.month - 1,
                data.stopTime.day,
            )
            calendar.setTimeOfDay(
                data.stopTime.hour,
                data.stopTime.minute,
                data.stopTime.second,
                0
            )
            val endTime = calendar.timeInMillis
            // A gap under 60,000 ms rejects the record. For example, start 10:00:00 and stop
            // 10:00:59 give 59,000, so the method returns null. A stop time earlier than the start
            // gives a negative gap and is also rejected.
            if (endTime - startTime < 60 * 1000) return null


            // maxRate starts at 0, so an empty or all-zero minute list yields 0 for both rates.
            var maxRate = 0
            var minRate = 0
            // Slot times come from the list index, not from the item's own minute field. The item
            // at index i spans startTime + i*60,000 to startTime + (i+1)*60,000. For example,
            // index 2 covers 120,000 to 180,000 ms after the start. The item's rate is passed in
            // three positions, and the header's recordCount is copied into every minute.
            val sportMinuteList = minutes.mapIndexed { index, sportModelOriginItemData ->
                maxRate = max(maxRate, sportModelOriginItemData.rate)
                // Zero is the "not yet set" marker and zero rates are skipped, so minRate ends as
                // the lowest nonzero rate seen. With no minutes, both stay 0.
                minRate = if (sportModelOriginItemData.rate == 0) minRate else if (minRate == 0) sportModelOriginItemData.rate else min(
                    minRate,
                    sportModelOriginItemData.rate
                )
                return@mapIndexed SportMinute(
                    sportModelOriginItemData.kcal,
                    sportModelOriginItemData.distance,
                    60,
                    startTime + (index) * 60_000,
                    startTime + (index + 1) * 60_000,
                    sportModelOriginItemData.rate,
                    sportModelOriginItemData.rate,
                    sportModelOriginItemData.rate,
                    sportModelOriginItemData.minute,
                    0,
                    0,
                    0,
                    startTime + (index) * 60_000,
                    0.0,
                    data.recordCount,
                    sportModelOriginItemData.stepCount,
                )
            }.toMutableList()
            // Calorie and distance are multiplied by 1000 and truncated by toInt(), so 12.3456
            // becomes 12345. Speed is 1000 divided by peisu, with 0 guarded to avoid dividing by
            // zero; for example, peisu 400 gives 2.5. recordTime reuses startTime.
            return SingleSportRecordData(
                activityName = getNameByType(data.sportType),
                activityType = data.sportType,
                calorie = (data.kcals * 1000).toInt(),
                climbHeight = 0,
                crc = data.crc,
                deviceTypeDuid = deviceTypeDuid,
                deviceModel = null,
                distance = (data.distance * 1000).toInt(),
                duid = null,
                duration = data.sportTime,
                endTime = endTime,
                heartRate = data.averRate,
                intensity = 0,
                maxHeartRate = maxRate,
                measureMode = 11,
                metValue = 0,
                minHeartRate = minRate,
                oxTime = data.oxsporttimes,
                pauseCount = data.pauseCount,
                pauseTime = data.pauseTime,
                pid = 0,
                recordCount = data.recordCount,
                recordTime = startTime,
                speed = if (data.peisu == 0) 0.0 else 1000.000 / data.peisu,
                startTime = startTime,
                step = data.stepCount,
                uid = uId,
                walkRate = 0,
                sportLocusList = null,// 无轨迹
                sportMinutes = sportMinuteList,
                sportResult = null,
                isWriteQuestion = false,
                oxygenConsumption = null,
            )

        }
    }
}
