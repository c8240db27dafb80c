package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit

data class HRVResult(
    /** 平均心率 */
    val avgHeart: Double,
    val minHr: Double,
    val maxHr: Double,
    val gradeCode: Int,
    val assessTime: Long,
    val rriValue: String?,
    val avgHrv: Double,
    val pnn50: Double?,
    val pnn20: Double?,
    val hrvLF: Int?,
    val hrvHF: Int?,
    val hrvLFHF: Double?
) : Parcelable {

    /**
     * Parsed again on every access, so callers that loop over it should keep the result; a
     * rriValue that is not a JSON array throws rather than yielding an empty list.
     */
    val rriList: List<Int>
            get() = if (rriValue != null) {
                // Each element goes through the boxed Integer type so Gson converts it; e.g.
                // "[812,790]" gives [812, 790].
                JsonParser.parseString(rriValue).asJsonArray
                    .map { it.let { json -> JsonKit.getInstance().fromJson(json, Int::class.javaObjectType) } }
            } else {
                emptyList()
            }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order is the wire format: adding a field means appending it here and in
     * createFromParcel at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(this.avgHeart)
        parcel.writeDouble(this.minHr)
        parcel.writeDouble(this.maxHr)
        parcel.writeInt(this.gradeCode)
        parcel.writeLong(this.assessTime)
        parcel.writeString(this.rriValue)
        parcel.writeDouble(this.avgHrv)

        // Nullable values are written as a presence flag (0/1) followed by the value
        if (this.pnn50 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.pnn50)
        }
        if (this.pnn20 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.pnn20)
        }

        if (this.hrvLF == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.hrvLF)
        }
        if (this.hrvHF == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.hrvHF)
        }

        if (this.hrvLFHF == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.hrvLFHF)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HRVResult> = object : Parcelable.Creator<HRVResult> {
            override fun createFromParcel(parcel: Parcel): HRVResult {
                // Arguments must be read in exactly the order writeToParcel writes them, including
                // each presence flag before its value; any reordering shifts every later field.
                return HRVResult(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            // Slots start null and are filled by the platform as items are unparcelled.
            override fun newArray(size: Int): Array<HRVResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
