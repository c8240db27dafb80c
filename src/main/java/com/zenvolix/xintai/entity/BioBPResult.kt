/*
 * Holds one blood-pressure reading (measure time, systolic, diastolic, heart rate) and writes it
 * to a Parcel as four ints, which CREATOR reads back in the same order.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 生物医学结果
 * */
data class BioBPResult(
    // 测量时间
    val measureTime: Int,
    // 收缩压
    val sBP: Int,
    // 舒张压
    val dBP: Int,
    // 心率
    val heart: Int
) : Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(measureTime)
        dest.writeInt(sBP)
        dest.writeInt(dBP)
        dest.writeInt(heart)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BioBPResult> {
            // Arguments are read by position, so this order must match the write order in
            // writeToParcel or the fields come back swapped.
            override fun createFromParcel(parcel: Parcel) = BioBPResult(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<BioBPResult?> = arrayOfNulls(size)
        }
    }
}
