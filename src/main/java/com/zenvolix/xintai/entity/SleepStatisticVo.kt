/*
 * Carries one sleep statistic, picked by a type code and shown under a title, and passes it
 * through an Android Parcel. Creator rebuilds it by reading type, then title, then handing the
 * rest of the parcel to SleepDurationStatistics.CREATOR, so writeToParcel must keep that order.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 睡眠详情统计
 * */
data class SleepStatisticVo(
    val type: Int,// 1 总睡眠 2 深睡 3 浅睡 4 快速眼动 5 清醒
    val title: String,
    val data: SleepDurationStatistics
) : Parcelable {
    /**
     * Values for the type field.
     */
    companion object {
        const val TOTAL = 1
        const val DEEP = 2
        const val LOW = 3
        const val REM = 4 //眼动
        const val AWAKE = 5 //清醒

        @JvmField
        val CREATOR: Parcelable.Creator<SleepStatisticVo> = Creator()
    }

    class Creator : Parcelable.Creator<SleepStatisticVo> {
        override fun createFromParcel(parcel: Parcel): SleepStatisticVo {
            return SleepStatisticVo(
                parcel.readInt(),
                parcel.readString()!!,
                SleepDurationStatistics.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SleepStatisticVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in Creator.createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(title)
        data.writeToParcel(out, flags)
    }
}
