package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

//睡眠时长分析 点击某一天的数据  或者 周月数据
data class SleepDurationStatistics(
    val sleepDate: String?=null,
    val allSleepTime: Int, //总睡眠时长 （分钟）
    val lowSleepTime: Int, //浅睡 + 快速眼动
    val deepSleepTime: Int,
    val remSleepTime: Int,
    val pieceSleepTime: Int,//碎片睡眠
    val wakeupDuration: Int,//总清醒时长
    val wakeupDeepAvg: Int,//入睡到深睡的平均耗时
    val fallSleepTime: Int,//入睡耗时
    val firstDeepDuration: Int,//首次深睡时长
    val sleepQuality: Int,
    val wakeCount: Double,
    val recordTime: Long,
    val isPrecision: Int
) : Parcelable {
    /**
     * Builds one row per duration type, each holding this same object; type 1 to 5 selects total,
     * deep, light, REM and awake time in that order. Titles come from string resources at call
     * time, so they follow the current locale. Reordering or renumbering states changes which row
     * shows which duration.
     */
    fun toListStructure(): List<SleepStatisticVo> = arrayListOf(
        SleepStatisticVo(type = SleepStatisticVo.TOTAL, title = forString(R.string.sleep_total_duration), data = this),
        SleepStatisticVo(type = SleepStatisticVo.DEEP, title = forString(R.string.sleep_deep_duration), data = this),
        SleepStatisticVo(type = SleepStatisticVo.LOW, title = forString(R.string.sleep_low_duration), data = this),
        SleepStatisticVo(type = SleepStatisticVo.REM, title = forString(R.string.sleep_rem_duration), data = this),
        SleepStatisticVo(type = SleepStatisticVo.AWAKE, title = forString(R.string.sleep_awake_duration), data = this)
    )

    override fun describeContents(): Int = 0

    /** Fields are written in declaration order; CREATOR reads them back in the same order. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sleepDate)
        out.writeInt(allSleepTime)
        out.writeInt(lowSleepTime)
        out.writeInt(deepSleepTime)
        out.writeInt(remSleepTime)
        out.writeInt(pieceSleepTime)
        out.writeInt(wakeupDuration)
        out.writeInt(wakeupDeepAvg)
        out.writeInt(fallSleepTime)
        out.writeInt(firstDeepDuration)
        out.writeInt(sleepQuality)
        out.writeDouble(wakeCount)
        out.writeLong(recordTime)
        out.writeInt(isPrecision)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SleepDurationStatistics> = object : Parcelable.Creator<SleepDurationStatistics> {
            override fun createFromParcel(parcel: Parcel) = SleepDurationStatistics(
                parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readDouble(), parcel.readLong(), parcel.readInt()
            )

            override fun newArray(size: Int): Array<SleepDurationStatistics?> = arrayOfNulls(size)
        }
    }
}
