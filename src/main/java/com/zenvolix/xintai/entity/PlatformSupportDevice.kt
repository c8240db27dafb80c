package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A device model the platform supports, or a bound device as the device lists return it; field
 * names are the server's JSON keys. state 1 marks the device in use; protocolMode is one of the
 * DEVICE_PROTOCOL_* values.
 */
data class PlatformSupportDevice(
    var imei: String? = null,
    var sn: String? = null,
    var uuid: String? = null,
    var mac: String? = null,
    var name: String? = null,
    var alias: String? = null,
    var deviceName: String? = null,
    var deviceAlias: String? = null,
    var deviceModel: String? = null,
    var modelAliasName: String? = null,
    var deviceDuid: String? = null,
    var duid: String? = null,
    var product: String? = null,
    var type: String? = null,
    var protocolMode: Int? = null,
    var firstConnFlag: Int? = null,
    var state: Int = 0,
    var electric: Int = 0,
    var batteryPower: Int? = null,
    var password: String? = null,
    var firmwareVersion: String? = null,
    var helpLink: String? = null,
    var iconPath: String? = null,
    var picturePath: String? = null,
    var deviceIntroduce: String? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var sos: String? = null,
    var phl: String? = null,
    var updateTime: String? = null,
    var releaseStatus: Int = 0
) : Parcelable {

    fun isSSeries() = isSSeries(product)
    fun isFSeries() = isFSeries(product)
    fun isASeries() = isASeries(product)
    fun isGSeries() = isVeeSeries(product)
    fun isJiAiSeries() = isJiAiSeries(product)
    fun isHwSeries() = isHwSeries(product)
    fun isWSeries() = isWSeries(product)
    fun isKSeries() = isKSeries(product)
    fun isYAKSeries() = isYAKSeries(product)
    fun isM3Series() = isM3Series(product)
    fun isN126Series() = isN126Series(product)
    fun isIW36Series() = isIW36Series(product)
    fun isAtSeries() = isAtSeries(product)
    fun isRingSeries() = isRingSeries(product)
    fun isTemp10Series() = isTemp10Series(product)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(imei, sn, uuid, mac, name, alias, deviceName, deviceAlias, deviceModel, modelAliasName, deviceDuid, duid,
            product, type, protocolMode, firstConnFlag, state, electric, batteryPower, password, firmwareVersion, helpLink,
            iconPath, picturePath, deviceIntroduce, lat, lon, sos, phl, updateTime, releaseStatus).forEach(parcel::writeValue)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PlatformSupportDevice> {
        override fun createFromParcel(parcel: Parcel): PlatformSupportDevice {
            fun <T> next(): T = @Suppress("UNCHECKED_CAST") (parcel.readValue(PlatformSupportDevice::class.java.classLoader) as T)
            return PlatformSupportDevice(next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next())
        }

        override fun newArray(size: Int): Array<PlatformSupportDevice?> = arrayOfNulls(size)
    }
}
