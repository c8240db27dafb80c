/*
 * Parses and rebuilds alarm strings shaped time-enable-repeatMode-repeatDate, where enable "1"
 * means on. A comma-separated setting is split into alarms, padded to at least three. Fields are
 * read from each piece at construction or through update, and toOrigin joins them back, so
 * toRawStringArray yields exactly three strings. Parcelling writes origin and then the four
 * fields, and Creator reads them back in that same order.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

data class FSeriesAlarm(val origin: String?) : Parcelable {
    var time: String? = null
    var enable: Boolean = false
    var repeatMode: String? = null
    var repeatDate: String? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FSeriesAlarm> = Creator()

        fun settingToStructList(setting: String?): List<FSeriesAlarm> {
            // A null setting becomes ",,", which gives three alarms built from empty strings;
            // "a,b" gives two, and the loop below pads them with null-origin alarms.
            val clockList = (setting ?: ",,").split(",").map { FSeriesAlarm(it) }.toMutableList()
            while (clockList.size < 3) clockList.add(FSeriesAlarm(null))
            return clockList
        }

        fun toRawStringArray(list: MutableList<FSeriesAlarm>): Array<String> {
            // Pads the caller's list in place, so the passed list itself grows to three entries.
            while (list.size < 3) list.add(FSeriesAlarm(""))
            // only the first three alarms are sent
            val rawList = if (list.size > 3) list.subList(0, 3) else list
            return rawList.map { it.toOrigin() }.toTypedArray()
        }
    }

    class Creator : Parcelable.Creator<FSeriesAlarm> {
        override fun createFromParcel(parcel: Parcel): FSeriesAlarm {
            return FSeriesAlarm(parcel.readString()).apply {
                // These reads overwrite whatever the constructor parsed from origin; their order
                // must match writeToParcel.
                time = parcel.readString()
                enable = parcel.readInt() == 1
                repeatMode = parcel.readString()
                repeatDate = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<FSeriesAlarm?> {
            return arrayOfNulls(size)
        }
    }

    init {
        // Missing pieces stay null; "07:30-1-1" sets time 07:30, enable true, repeatMode "1" and
        // repeatDate null.
        time = origin?.split("-")?.getOrNull(0)
        enable = "1" == origin?.split("-")?.getOrNull(1)
        repeatMode = origin?.split("-")?.getOrNull(2)
        repeatDate = origin?.split("-")?.getOrNull(3)
    }

    override fun describeContents(): Int {
        return 0
    }


    fun update(string: String?) {
        time = string?.split("-")?.getOrNull(0)
        enable = "1" == string?.split("-")?.getOrNull(1)
        repeatMode = string?.split("-")?.getOrNull(2)
        repeatDate = string?.split("-")?.getOrNull(3)
    }

    fun toOrigin(): String {
        val builder = StringBuilder()
        // An alarm with no time serialises to an empty string, whatever its other fields hold.
        if (!time.isNullOrEmpty()) {
            builder.append(time).append("-")
            if (enable)
                builder.append("1")
            else builder.append("0")

            builder.append("-")
            if (!repeatMode.isNullOrEmpty()) {
                builder.append(repeatMode)
            }

            // Modes "1" and "2" drop the date segment: time 07:30, enabled, mode "3" and date
            // "135" give "07:30-1-3-135", while mode "1" gives "07:30-1-1".
            if (repeatMode != "1" && repeatMode != "2") {
                builder.append("-")
                builder.append(repeatDate ?: "")
            }

            return builder.toString()
        } else {
            return ""
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Origin is written followed by the current fields, so edits via update or the setters
        // survive parcelling.
        dest.writeString(origin)
        dest.writeString(time)
        dest.writeInt(if (enable) 1 else 0)
        dest.writeString(repeatMode)
        dest.writeString(repeatDate)
    }
}
