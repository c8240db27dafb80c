/*
 * Holds a user's avatar, nickname, ids, registration flag and session key, and copies them into an
 * Android Parcel and back so the object can be passed between components. writeToParcel and
 * createFromParcel must handle the six fields in the same order.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

data class UserWXInfo(
    val avatar: String?,
    val nickName: String?,
    val openId: String,
    val register: Boolean,
    val sessionKey: String?,
    val unionid:String?
):Parcelable {
    class Creator : Parcelable.Creator<UserWXInfo> {
        override fun createFromParcel(parcel: Parcel): UserWXInfo {
            // Reads in the exact order writeToParcel writes. openId is non-null, so a null string
            // in that slot throws here.
            return UserWXInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserWXInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserWXInfo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(nickName)
        dest.writeString(openId)
        // Stored as 1 or 0; createFromParcel turns any nonzero int back into true.
        dest.writeInt(if (register) 1 else 0)
        dest.writeString(sessionKey)
        dest.writeString(unionid)
    }
}
