/*
 * Parcelable carrying mMsgType, mDigiTypeId and a start and end time across a binder.
 * writeToParcel and the Parcel constructor use the same order (int, int, long, long), so changing
 * one without the other shifts every field read back. CREATOR rebuilds instances through that
 * constructor.
 */
package com.altania.wear;

import android.os.Parcel;
import android.os.Parcelable;

public class TdDataReadOption implements Parcelable {
    public int mMsgType;

    public int mDigiTypeId;

    public long mStartTime;

    public long mEndTime;

    public TdDataReadOption(Parcel parcel) {
        mMsgType = parcel.readInt();
        mDigiTypeId = parcel.readInt();
        mStartTime = parcel.readLong();
        mEndTime = parcel.readLong();
    }

    /**
     * Leaves all four fields at 0 until the setters run.
     */
    public TdDataReadOption() {
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public int getDigiTypeId() {
        return mDigiTypeId;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setDigiTypeId(int digiTypeId) {
        this.mDigiTypeId = digiTypeId;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public void setMsgType(int msgType) {
        this.mMsgType = msgType;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mMsgType);
        parcel.writeInt(mDigiTypeId);
        parcel.writeLong(mStartTime);
        parcel.writeLong(mEndTime);
    }

    public static final Parcelable.Creator<com.altania.wear.TdDataReadOption> CREATOR = new Parcelable
        .Creator<com.altania.wear.TdDataReadOption>() {
        @Override
        public com.altania.wear.TdDataReadOption createFromParcel(Parcel parcel) {
            return new com.altania.wear.TdDataReadOption(parcel);
        }

        @Override
        public com.altania.wear.TdDataReadOption[] newArray(int size) {
            return new com.altania.wear.TdDataReadOption[size];
        }
    };
}
