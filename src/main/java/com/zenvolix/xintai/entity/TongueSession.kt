/*
 * Pairs a session id with its inquiry questions and sends both through an Android Parcel as the
 * id, then a count, then each question in TongueQuestion's own layout.
 */
package com.zenvolix.xintai.entity

import android.os.Parcel
import android.os.Parcelable

data class TongueSession(
    val session_id: String,
    val inquiry_questions: List<TongueQuestion>
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(session_id)
        // The count goes first so createFromParcel knows how many questions to read back; an empty
        // list writes 0 and reads back as empty.
        parcel.writeInt(inquiry_questions.size)
        inquiry_questions.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TongueSession> {
        override fun createFromParcel(parcel: Parcel): TongueSession {
            val s = parcel.readString()!!
            val size = parcel.readInt()
            val list = ArrayList<TongueQuestion>(size)
            repeat(size) {
                list.add(TongueQuestion.CREATOR.createFromParcel(parcel))
            }
            return TongueSession(
                s,
                list,
            )
        }

        override fun newArray(size: Int): Array<TongueSession?> {
            return arrayOfNulls(size)
        }
    }
}
