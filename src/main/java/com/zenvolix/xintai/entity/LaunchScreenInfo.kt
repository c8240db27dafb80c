/*
 * Carries launch-screen ad data between Android components by writing its four fields to a Parcel
 * and rebuilding them through CREATOR.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @property link 点击广告的跳转链接
 * @property name 广告名称
 * @property pictureUrl 广告图片的url
 * @property showDuration 广告图片的展示时长
 */
data class LaunchScreenInfo(val link: String?, val name: String?, val pictureUrl: String?, val showDuration: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LaunchScreenInfo> = Creator()
    }

    class Creator : Parcelable.Creator<LaunchScreenInfo> {
        override fun createFromParcel(parcel: Parcel): LaunchScreenInfo {
            // Reads must match writeToParcel's order (three strings, then the int), or fields get
            // swapped.
            return LaunchScreenInfo(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<LaunchScreenInfo?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int =0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(link)
        out.writeString(name)
        out.writeString(pictureUrl)
        out.writeInt(showDuration)
    }

}
