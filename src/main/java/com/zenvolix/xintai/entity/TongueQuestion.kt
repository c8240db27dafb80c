/*
 * A named question value with a mutable checked flag, packed into an Android Parcel so it can be
 * handed between components; CREATOR must read fields in the order they are written.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

data class TongueQuestion(
    val name: String,
    val value: String,
    var isCheck: Boolean = false
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        // The flag goes in as 1 or 0, and createFromParcel reads it back as true for any nonzero
        // int.
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TongueQuestion> {
        override fun createFromParcel(parcel: Parcel): TongueQuestion {
            return TongueQuestion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TongueQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
