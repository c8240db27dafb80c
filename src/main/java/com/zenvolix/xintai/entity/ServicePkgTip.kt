/*
 * Holds a service package's name, validity text and flag, and lets Android pass it between
 * components as a Parcel.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

data class ServicePkgTip(
    val packageName: String?,
    val validTime: String?,
    val isAlter: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(validTime)
        // The flag travels as int 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (isAlter) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServicePkgTip> {
            override fun createFromParcel(parcel: Parcel): ServicePkgTip {
                // Reads follow writeToParcel's order: name, validity, then flag.
                return ServicePkgTip(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ServicePkgTip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
