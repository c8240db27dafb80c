/*
 * Builds two fixed sleep records and turns one record's list of timed stage changes into a
 * per-minute sleep summary. uploadSleep walks each consecutive pair of k6_sleeps entries and
 * credits the gap between them to the stage of the earlier entry. As it goes, it adds up minute
 * totals per stage and builds a string with one digit per minute. It then wraps the totals, the
 * time span and the digit string in a StandardSleep, serialized to JSON inside a MeasureData, and
 * writes the result to the debug log.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.K6_sleepData
import ce.com.cenewbluesdk.entity.k6.K6_Sleep
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.StandardSleep
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit

object CwTestKit {

    @Suppress("SpellCheckingInspection")
    fun buildFakeSleepData(): List<K6_sleepData> {
        val k6SleepData1 = K6_sleepData()
        k6SleepData1.sleepDay = 1774454400
        k6SleepData1.devId = "43:57:4C:00:D6:08"
        k6SleepData1.startTime = 1774458000
        k6SleepData1.endTime = 1774469730
        k6SleepData1.sleepTime = -29563496
        k6SleepData1.deepTime = 32
        k6SleepData1.lightTime = 121
        k6SleepData1.sleepDetail =
            "[{\"3\":11},{\"2\":6},{\"3\":8},{\"5\":32},{\"3\":6},{\"2\":6},{\"3\":7},{\"2\":6},{\"3\":57},{\"2\":6},{\"3\":17},{\"5\":10},{\"3\":15},{\"2\":8}]"
        k6SleepData1.k6_sleeps = listOf(
            K6_Sleep(1, 1774458000),
            K6_Sleep(2, 1774458690),
            K6_Sleep(3, 1774459050),
            K6_Sleep(5, 1774459530),
            K6_Sleep(3, 1774461450),
            K6_Sleep(2, 1774461810),
            K6_Sleep(3, 1774462170),
            K6_Sleep(2, 1774462590),
            K6_Sleep(3, 1774462950),
            K6_Sleep(2, 1774466370),
            K6_Sleep(3, 1774466730),
            K6_Sleep(5, 1774467750),
            K6_Sleep(3, 1774468350),
            K6_Sleep(2, 1774469250),
            K6_Sleep(4, 1774469730)
        )
        val k6SleepData2 = K6_sleepData()
        k6SleepData2.sleepDay = 1774454400
        k6SleepData2.devId = "43:57:4C:00:D6:08"
        k6SleepData2.startTime = 1774469730
        k6SleepData2.endTime = 1774483800
        k6SleepData2.sleepTime = -29563457
        k6SleepData2.deepTime = 12
        k6SleepData2.lightTime = 209
        k6SleepData2.sleepDetail =
            "[{\"3\":0},{\"3\":136},{\"5\":7},{\"3\":29},{\"2\":6},{\"3\":6},{\"5\":6},{\"3\":6},{\"2\":6},{\"3\":32}]"
        k6SleepData2.k6_sleeps = listOf(
            K6_Sleep(1, 1774469730),
            K6_Sleep(3, 1774469730),
            K6_Sleep(5, 1774477890),
            K6_Sleep(3, 1774478310),
            K6_Sleep(2, 1774480050),
            K6_Sleep(3, 1774480410),
            K6_Sleep(5, 1774480770),
            K6_Sleep(3, 1774481130),
            K6_Sleep(2, 1774481490),
            K6_Sleep(3, 1774481850),
            K6_Sleep(4, 1774483800),
            K6_Sleep(0, 0)
        )
        return listOf(k6SleepData1, k6SleepData2)
    }

    fun uploadSleep(sleepData: K6_sleepData) {
        // With no entries there is no first time to read at sleepList[0], so nothing is built.
        if (sleepData.k6_sleeps.isEmpty()) {
            return
        }
        val sleepList = sleepData.k6_sleeps
        val sleepDetailBuilder = StringBuilder()
        var lightMinutes = 0
        var deepMinutes = 0
        var wakeMinutes = 0
        var remMinutes = 0
        var index = 0
        // Stops one short of the end because each step pairs entry index with entry index + 1, so
        // a list of one entry records no minutes.
        while (index < sleepList.size - 1) {
            val k6Sleep: K6_Sleep = sleepList[index + 1]
            // A following entry whose type or time is zero or less, such as a trailing (0, 0),
            // ends no interval, so the pair is skipped and index advances at the bottom of the
            // loop.
            if (k6Sleep.sleepType > 0 && k6Sleep.sleepTime > 0) {
                val sleepTimeSubtraction = sleepList[index + 1].sleepTime - sleepList[index].sleepTime
                // Gaps shorter than a minute count as zero and longer ones are truncated: in the
                // first fake record, 1774458690 - 1774458000 = 690 seconds gives 11 minutes.
                val sleepMinuteInt = if (sleepTimeSubtraction < 60) 0 else sleepTimeSubtraction / 60
                val sleepType = sleepList[index].sleepType
                // The stage comes from the earlier entry, since it lasts until the next one. Types
                // 1 and 3 both map to 0, so in the example those 11 minutes of type 1 go to
                // lightMinutes.
                val platformSleepType = when (sleepType) {
                    5 -> 3
                    4 -> 2
                    3 -> 0
                    2 -> 1
                    1 -> 0
                    else -> {
                        // Unknown types are skipped; index is incremented here because continue
                        // bypasses the increment at the end of the loop.
                        index++
                        continue
                    }
                }
                when (platformSleepType) {
                    0 -> lightMinutes += sleepMinuteInt
                    1 -> deepMinutes += sleepMinuteInt
                    2 -> wakeMinutes += sleepMinuteInt
                    3 -> remMinutes += sleepMinuteInt
                }
                // Appends one digit per minute, so the string length equals the summed minutes of
                // all four stages.
                for (minute in 0 until sleepMinuteInt) {
                    sleepDetailBuilder.append(platformSleepType.toString())
                }
            }
            index++
        }
        val bleDataList = mutableListOf<MeasureData>()
        // Start is the first entry's time, while end is the largest time anywhere in the list, so
        // a trailing (0, 0) does not shorten the span.
        val startTime = sleepList[0].sleepTime
        var endTime = sleepList[0].sleepTime
        for (k6Sleep: K6_Sleep in sleepList) {
            if (endTime < k6Sleep.sleepTime) {
                endTime = k6Sleep.sleepTime
            }
        }
        val endTime1 = endTime
        // Multiplying by a Long literal makes both millisecond values Long.
        val startMillis = startTime * 1000L
        var endMillis = endTime1 * 1000L
        // If no entry has a positive time, the end falls back to the detail length in minutes
        // converted to milliseconds, which is a duration rather than a point in time.
        if (endTime1 <= 0) {
            endMillis = ((sleepDetailBuilder.length * 60).toLong()) * 1000
        }
        val dateStr = TimeKit.toPatternString(startMillis, "yyyy-MM-dd")
        val sleepDetailStr = sleepDetailBuilder.toString()
        // Total sleep adds light, deep and rem seconds only, and wake seconds are passed
        // separately; startMillis fills both the start argument and the later time argument.
        val dataStr = JsonKit.parseToJson(
            StandardSleep(
                dateStr,
                startMillis,
                endMillis,
                lightMinutes * 60 + deepMinutes * 60 + remMinutes * 60,
                lightMinutes * 60,
                deepMinutes * 60,
                remMinutes * 60,
                wakeMinutes * 60,
                startMillis,
                sleepDetailStr
            )
        )
        bleDataList.add(
            MeasureData(
                object1 = dataStr,
                recordTime = startMillis,
            )
        )
        // The assembled list goes only to the debug log, tagged with this object's class name.
        LogKit.d(this::class.java.simpleName, bleDataList.toString())
    }
}
