/*
 * Carries one device model's descriptive fields and flattens them into an Android Parcel or
 * rebuilds them from one. writeToParcel and CREATOR must agree slot by slot on order and on String
 * versus Int, because a Parcel holds no field names and one mismatch shifts every later value.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Every string field is nullable, so a key missing from the data yields null. Only online, state,
 * voiceRemain and wearState are non-null Ints, and callers can read them without a null check.
 * Parcelable so a screen can hand the chosen model to the next one.
 */
data class DeviceModelInfo(
    val batchId: String?,
    val createTime: String?,
    val deptName: String?,
    val deviceAlias: String?,
    val deviceIntroduce: String?,
    val deviceModel: String?,
    val deviceName: String?,
    val duid: String?,
    val factoryName: String?,
    val gprsRemain: String?,
    val helpLink: String?,
    val iccid: String?,
    val iconPath: String?,
    val nickName: String?,
    val number: String?,
    val online: Int,
    val phone: String?,
    val picturePath: String?,
    val product: String?,
    val protocolMode: String?,
    val state: Int,
    val supplierDuid: String?,
    val type: String?,
    val uid: String?,
    val userName: String?,
    val uuid: String?,
    val voiceRemain: Int,
    val wearState: Int,
    val deviceModelDuid: String?
) : Parcelable {
    /**
     * Zero means no field holds a file descriptor, the only special content this bitmask reports.
     */
    override fun describeContents(): Int = 0

    /** Fields are written in declaration order; CREATOR reads them back in the same order. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(batchId)
        out.writeString(createTime)
        out.writeString(deptName)
        out.writeString(deviceAlias)
        out.writeString(deviceIntroduce)
        out.writeString(deviceModel)
        out.writeString(deviceName)
        out.writeString(duid)
        out.writeString(factoryName)
        out.writeString(gprsRemain)
        out.writeString(helpLink)
        out.writeString(iccid)
        out.writeString(iconPath)
        out.writeString(nickName)
        out.writeString(number)
        // online is the sixteenth slot and the first Int, so createFromParcel must call readInt as
        // its sixteenth argument.
        out.writeInt(online)
        out.writeString(phone)
        out.writeString(picturePath)
        out.writeString(product)
        out.writeString(protocolMode)
        // state is the twenty-first slot and the second Int, matched by the readInt that is the
        // twenty-first argument below.
        out.writeInt(state)
        out.writeString(supplierDuid)
        out.writeString(type)
        out.writeString(uid)
        out.writeString(userName)
        out.writeString(uuid)
        // voiceRemain and wearState fill slots twenty-seven and twenty-eight, read back as two
        // consecutive readInt calls.
        out.writeInt(voiceRemain)
        out.writeInt(wearState)
        // Any new field should be written here at the end and read at the same position in
        // createFromParcel to keep both sides aligned.
        out.writeString(deviceModelDuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceModelInfo> = object : Parcelable.Creator<DeviceModelInfo> {
            // Arguments bind to constructor parameters by position, and readString returns null
            // where a null was written, so nullable fields survive the round trip.
            override fun createFromParcel(parcel: Parcel) = DeviceModelInfo(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString()
            )

            // Used when an array of these objects is unparceled; the array starts with all slots
            // null.
            override fun newArray(size: Int): Array<DeviceModelInfo?> = arrayOfNulls(size)
        }
    }
}
