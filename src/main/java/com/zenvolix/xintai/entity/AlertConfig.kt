package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A wearer's alert thresholds as the user-config answers carry them; field names are the JSON keys.
 * A switch is 1 when the alert is on. Parcelable so a settings screen can hand it to the next one.
 */
data class AlertConfig(
    var heartSwitch: Int = 0,
    var heartMin: Int = 0,
    var heartMax: Int = 0,
    var spo2Switch: Int = 0,
    var spo2Min: Double = 0.0,
    var twSwitch: Int = 0,
    var twMin: Double = 0.0,
    var twMax: Double = 0.0,
    var bpSwitch: Int = 0,
    var sbpMax: Int = 0,
    var fenceSwitch: Int = 0,
    var sportSwitch: Int = 0,
    var fallDown: Int = 0
) : Parcelable {

    /** The IW36 alert-threshold frame of these settings (see iw36AlertConfigCommand). */
    fun toIW36AlertConfigCommand(): Array<String> =
        iw36AlertConfigCommand(heartSwitch, heartMin, heartMax, spo2Switch, spo2Min, twSwitch, twMin, twMax, bpSwitch, sbpMax)

    override fun describeContents(): Int = 0

    /** Fields are written in declaration order; CREATOR reads them back in the same order. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(heartSwitch)
        out.writeInt(heartMin)
        out.writeInt(heartMax)
        out.writeInt(spo2Switch)
        out.writeDouble(spo2Min)
        out.writeInt(twSwitch)
        out.writeDouble(twMin)
        out.writeDouble(twMax)
        out.writeInt(bpSwitch)
        out.writeInt(sbpMax)
        out.writeInt(fenceSwitch)
        out.writeInt(sportSwitch)
        out.writeInt(fallDown)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertConfig> = object : Parcelable.Creator<AlertConfig> {
            override fun createFromParcel(parcel: Parcel) = AlertConfig(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readDouble(),
                parcel.readInt(), parcel.readDouble(), parcel.readDouble(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt()
            )

            override fun newArray(size: Int): Array<AlertConfig?> = arrayOfNulls(size)
        }
    }
}

/**
 * The IW36 alert-threshold frame, "0x07" then one group per alert (heart rate, SpO2, temperature,
 * systolic pressure): the switch byte (0x01 on), then the low and the high bound as two
 * big-endian bytes each, in the encoding of the upload-config frame. Temperatures go in tenths of
 * a degree (37.3 as 373); SpO2 has only a low bound (high 100), blood pressure only a high one.
 */
fun iw36AlertConfigCommand(
    heartSwitch: Int, heartMin: Int, heartMax: Int,
    spo2Switch: Int, spo2Min: Double,
    twSwitch: Int, twMin: Double, twMax: Double,
    bpSwitch: Int, sbpMax: Int
): Array<String> {
    fun Int.bytes(): List<String> = "%04X".format(coerceIn(0, 0xFFFF)).let { listOf("0x${it.substring(0, 2)}", "0x${it.substring(2, 4)}") }
    fun group(switch: Int, low: Int, high: Int) = listOf(if (switch == 1) "0x01" else "0x00") + low.bytes() + high.bytes()
    return (listOf("0x07") +
            group(heartSwitch, heartMin, heartMax) +
            group(spo2Switch, spo2Min.toInt(), 100) +
            group(twSwitch, Math.round(twMin * 10).toInt(), Math.round(twMax * 10).toInt()) +
            group(bpSwitch, 0, sbpMax)).toTypedArray()
}
