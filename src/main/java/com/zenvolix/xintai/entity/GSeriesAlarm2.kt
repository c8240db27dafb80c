/*
 * Mirrors an Alarm2Setting as a mutable alarm that implements Parcelable, so it can be passed
 * between Android components. initContent copies a device setting in, and toOrigin builds a new
 * one back out. setRepeat and setUnRepeat switch the alarm between repeating by day flags and
 * firing once on a date. writeToParcel must write fields in the same order that the Parcel
 * constructor reads them.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable
import com.evmero.protocol.model.settings.Alarm2Setting

class GSeriesAlarm2() : Parcelable {
    var id: Int = -1
    var hour = 12
    var minute = 30
    /**
     * Seven flags, one per day; isRepeat needs at least one '1'.
     */
    var repeatStatus = "1111111"
    /**
     * This all-zero date means there is no one-off date, so year, month and day parse to 0.
     */
    var unRepeatDate = "0000-00-00"
    var isOpen: Boolean = true
    /**
     * True only when there is no one-off date and some day flag is set; for example, "0000000"
     * gives false.
     */
    val isRepeat: Boolean
        get() = unRepeatDate == "0000-00-00" && repeatStatus.contains("1")

    /**
     * A malformed or missing part yields 0 instead of throwing.
     */
    val year: Int
        get() = unRepeatDate.split("-").getOrNull(0)?.toIntOrNull() ?: 0

    val month: Int
        get() = unRepeatDate.split("-").getOrNull(1)?.toIntOrNull() ?: 0

    val day: Int
        get() = unRepeatDate.split("-").getOrNull(2)?.toIntOrNull() ?: 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        hour = parcel.readInt()
        minute = parcel.readInt()
        // Null strings fall back to the same defaults as the field initializers.
        repeatStatus = parcel.readString() ?: "1111111"
        unRepeatDate = parcel.readString() ?: "0000-00-00"
        isOpen = parcel.readByte() != 0.toByte()
    }

    fun initContent(origin: Alarm2Setting) {
        id = origin.alarmId
        hour = origin.alarmHour
        minute = origin.alarmMinute
        repeatStatus = origin.repeatStatus
        unRepeatDate = origin.unRepeatDate
        isOpen = origin.isOpen
    }

    fun toOrigin(): Alarm2Setting {
        // The fourth argument is always 1, and alarmId is assigned after construction.
        return Alarm2Setting(hour, minute, repeatStatus, 1, unRepeatDate, isOpen).also {
            it.alarmId = id
        }
    }

    /**
     * Resets the date so that the repeat flags take effect.
     */
    fun setRepeat(repeat: String) {
        repeatStatus = repeat
        unRepeatDate = "0000-00-00"
    }

    /**
     * Clears every day flag so that only the date applies.
     */
    fun setUnRepeat(date: String) {
        repeatStatus = "0000000"
        unRepeatDate = date
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeString(repeatStatus)
        parcel.writeString(unRepeatDate)
        parcel.writeByte(if (isOpen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GSeriesAlarm2> {
        override fun createFromParcel(parcel: Parcel): GSeriesAlarm2 {
            return GSeriesAlarm2(parcel)
        }

        override fun newArray(size: Int): Array<GSeriesAlarm2?> {
            return arrayOfNulls(size)
        }
    }
}
