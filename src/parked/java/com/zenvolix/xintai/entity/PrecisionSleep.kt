/*
 * Extends BasicSleep with precision sleep scores, phase durations and insomnia details, filled
 * from a SleepPrecisionData record by the companion extension fromOriginalPrecisionData. That
 * extension changes its receiver in place and returns nothing. It copies scores as they are and
 * multiplies duration counts by 60. It turns the record's sleep-down and sleep-up date parts into
 * epoch milliseconds with a Calendar passed in by the caller, and parses the insomnia time strings
 * with a SimpleDateFormat passed in by the caller.
 */
package com.zenvolix.xintai.entity

import com.jstudio.jkit.JsonKit
import com.evmero.protocol.model.datas.SleepPrecisionData
import java.text.SimpleDateFormat
import java.util.Calendar

class PrecisionSleep : BasicSleep() {
    //综合状态标签
    var sleepTag: Int = 0

    //起床时刻评分
    var wakeupScore: Int = 0

    //睡眠深度评分
    var deepScore: Int = 0

    //睡眠效率评分
    var sleepEfficiencyScore: Int = 0

    //入睡时间评分
    var fallAsleepScore: Int = 0

    //睡眠时间评分
    var sleepTimeScore: Int = 0

    //退出睡眠模式
    var exitSleepMode: Int = 0

    //深睡和浅睡模式
    var sleepMode: Int = 0

    //快速眼动时长
    var remSleepTime: Int = 0

    //第一次深睡时长
    var firstDeepDuration: Int = 0

    //觉醒时长
    var wakeupDuration: Int = 0

    //觉醒到深睡间隔
    var wakeupDeepAvg: Int = 0
    /**
     * Set from the record's onePointDuration times 60.
     */
    var onePointDuration: Int = 0
    var sleepType: Int = 0

    //失眠标签
    var insomniaTag: Int = 0

    //失眠分数
    var insomniaScore:Int = 0

    //失眠次数
    var insomniaTimes:Int = 0

    //失眠点
    var insomniaLength: Int = 0

    //失眠详情
    var insomniaDetail: String? = null

    //失眠开始时间
    var startInsomniaTime: Long = 0

    //失眠结束时间
    var stopInsomniaTime: Long = 0
    var insomniaDuration: Int = 0
    var sleepSource: String? = null

    /**
     * last and next are copied unchanged from the record's laster and next fields.
     */
    var last: Int = 0
    var next: Int = 0

    companion object {
        /**
         * Declared inside the companion, so callers need the companion in scope, for example by
         * importing PrecisionSleep.Companion.fromOriginalPrecisionData. The passed Calendar is
         * overwritten and is left at the sleep-up time.
         */
        fun PrecisionSleep.fromOriginalPrecisionData(
            uid: String,
            cal: Calendar,
            sdf: SimpleDateFormat,
            data: SleepPrecisionData
        ) {
            // Each duration count is multiplied by 60, so an allSleepTime of 420 becomes 25200.
            allSleepTime = data.allSleepTime * 60
            deepSleepTime = data.deepSleepTime * 60
            lowSleepTime = data.lowSleepTime * 60
            caliFlag = data.cali_flag
            sleepDate = data.date
            sleepLine = data.sleepLine
            sleepQuality = data.sleepQulity
            wakeCount = data.wakeCount
            // Milliseconds are cleared first because the six-argument set leaves them unchanged,
            // and Calendar months are zero-based, so month 3 becomes index 2 (March).
            cal.run {
                set(Calendar.MILLISECOND, 0)
                set(
                    data.sleepDown.year,
                    data.sleepDown.month - 1,
                    data.sleepDown.day,
                    data.sleepDown.hour,
                    data.sleepDown.minute,
                    data.sleepDown.second
                )
                sleepDown = timeInMillis
            }

            // Reusing the same Calendar is fine here because sleepDown was already read out of it.
            cal.run {
                set(Calendar.MILLISECOND, 0)
                set(
                    data.sleepUp.year,
                    data.sleepUp.month - 1,
                    data.sleepUp.day,
                    data.sleepUp.hour,
                    data.sleepUp.minute,
                    data.sleepUp.second
                )
                sleepUp = timeInMillis
            }
            sleepTag = data.sleepTag
            deepScore = data.deepScore
            sleepEfficiencyScore = data.sleepEfficiencyScore
            fallAsleepScore = data.fallAsleepScore
            sleepTimeScore = data.sleepTimeScore
            exitSleepMode = data.exitSleepMode
            sleepMode = data.deepAndLightMode
            remSleepTime = data.otherDuration * 60
            firstDeepDuration = data.firstDeepDuration * 60
            wakeupDuration = data.getUpDuration * 60
            // Unlike the durations around it, this average is copied without being multiplied by
            // 60.
            wakeupDeepAvg = data.getUpToDeepAve
            onePointDuration = data.onePointDuration * 60
            insomniaTag = data.insomniaTag
            insomniaScore = data.insomniaScore
            insomniaTimes = data.insomniaTimes
            insomniaLength = data.insomniaLength
            insomniaDuration = data.insomniaDuration * 60
            sleepSource = data.sleepSourceStr
            sleepType = data.accurateType
            last = data.laster
            next = data.next
            this.uid = uid
            wakeupScore = data.getUpScore
            // Every record built here gets measureMode 0.
            measureMode = 0

            // If a parse fails, the exception is printed and the rest of this block is skipped,
            // but the fields already set above are kept.
            try {
                // recordTime takes sleepDown only when the record has a date; otherwise it keeps
                // its earlier value.
                data.date?.also { recordTime = sleepDown }
                data.startInsomniaTime?.also { startInsomniaTime = sdf.parse(it).time }
                data.stopInsomniaTime?.also { stopInsomniaTime = sdf.parse(it).time }
                // insomniaDetail stays null when the list is null or empty.
                data.insomniaBeanList?.also { list ->
                    if (!list.isNullOrEmpty())
                        insomniaDetail = JsonKit.parseToJson(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
