/*
 * Carries one ad record between Android components by writing its eight fields into a Parcel and
 * rebuilding the object from those fields in the same order.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

data class AdInfo(
        val createTime: String?,
        val duid: String?,
        val language: String?,
        val link: String?,
        val name: String?,
        val pictureUrl: String?,
        val pid: Long,
        val remarks: String?
) : Parcelable {
    /**
     * Reads the values in exactly the order writeToParcel writes them; swapping any two reads
     * would put strings in the wrong fields or misread the Long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeString(duid)
        parcel.writeString(language)
        parcel.writeString(link)
        parcel.writeString(name)
        parcel.writeString(pictureUrl)
        parcel.writeLong(pid)
        parcel.writeString(remarks)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdInfo> {
        override fun createFromParcel(parcel: Parcel): AdInfo {
            return AdInfo(parcel)
        }

        /**
         * Returns slots that are all null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<AdInfo?> {
            return arrayOfNulls(size)
        }
    }
}
