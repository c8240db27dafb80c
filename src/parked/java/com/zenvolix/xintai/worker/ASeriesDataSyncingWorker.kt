package com.zenvolix.xintai.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jstudio.jkit.TimeKit
import java.util.Calendar

class ASeriesDataSyncingWorker(context: Context, workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        /**
         * One shared Calendar is reused by every call, so concurrent callers would overwrite each
         * other's fields.
         */
        private val tempCalendarForCalculator: Calendar = Calendar.getInstance()

        /**
         * 00:00 - 12:00 的时间归属前一天，其余时间归属当天，返回 yyyy-MM-dd
         */
        fun judgeTimeBelongToWhichDate(time: Long): String {
            tempCalendarForCalculator.timeInMillis = time
            TimeKit.setTime(tempCalendarForCalculator, 0, 0, 0, 0)
            val oneDayStartTime = tempCalendarForCalculator.timeInMillis
            TimeKit.setTime(tempCalendarForCalculator, 12, 0, 0, 0)
            val whichDayMorningEndTime = tempCalendarForCalculator.timeInMillis

            // Both ends are inclusive, so exactly 12:00:00.000 also counts as the previous day;
            // for 09:30 on 2024-03-05 the result is 2024-03-04.
            if (time in oneDayStartTime..whichDayMorningEndTime) {
                tempCalendarForCalculator.add(Calendar.DAY_OF_YEAR, -1)
                return TimeKit.toPatternString(tempCalendarForCalculator, "yyyy-MM-dd")
            }
            TimeKit.setTime(tempCalendarForCalculator, 20, 0, 0, 0)
            val beforeOneDayEveningStartTime = tempCalendarForCalculator.timeInMillis
            TimeKit.setTime(tempCalendarForCalculator, 23, 59, 59, 0)
            val beforeOneDayEveningEndTime = tempCalendarForCalculator.timeInMillis
            // The 20:00 to 23:59:59 window returns the same date as the fallback branch, since the
            // calendar still holds that day.
            return if (time in beforeOneDayEveningStartTime..beforeOneDayEveningEndTime) {
                TimeKit.toPatternString(tempCalendarForCalculator, "yyyy-MM-dd")
            } else {
                TimeKit.toPatternString(time, "yyyy-MM-dd")
            }
        }

    }


    /**
     * Does no work and always reports success.
     */
    override fun doWork(): Result {

        return Result.success()
    }

}
