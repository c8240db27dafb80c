/*
 * Holds one fence record (creator, updater and owner ids, timestamps, a name and location, a
 * lon/lat point and two Int settings) and parcels it by hand. writeToParcel and
 * Creator.createFromParcel must keep the same field order, and CREATOR exposes the Creator to
 * Android.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

data class FSeriesFenceDetail(
    val createTime: String,
    val updateTime: String,
    val createUserId: String,
    val updateUserId: String,
    val duid: String,
    val mainUserId: String,
    val familyUserId: String,
    val name: String,
    val location: String,
    val lon: Double,
    val lat: Double,
    val regionRange: Int,
    val remindModel: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel layout: nine strings, then lon and lat as doubles, then
     * regionRange and remindModel as ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createTime)
        dest.writeString(updateTime)
        dest.writeString(createUserId)
        dest.writeString(updateUserId)
        dest.writeString(duid)
        dest.writeString(mainUserId)
        dest.writeString(familyUserId)
        dest.writeString(name)
        dest.writeString(location)
        dest.writeDouble(lon)
        dest.writeDouble(lat)
        dest.writeInt(regionRange)
        dest.writeInt(remindModel)
    }

    class Creator : Parcelable.Creator<FSeriesFenceDetail> {
        /**
         * Reads follow writeToParcel's order exactly; each !! throws if readString returns null.
         */
        override fun createFromParcel(parcel: Parcel): FSeriesFenceDetail {
            return FSeriesFenceDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FSeriesFenceDetail?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FSeriesFenceDetail> = Creator()
    }
}
