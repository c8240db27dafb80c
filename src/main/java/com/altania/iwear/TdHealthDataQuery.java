/*
 * Holds a health-data query, made of a message type, a digiTypeId and a start and end time, and
 * moves it across processes as a Parcelable. writeToParcel writes int, int, long, long, and the
 * Parcel constructor, which CREATOR calls on the receiving side, reads the same four in the same
 * order.
 */
package com.altania.iwear;

import android.os.Parcel;
import android.os.Parcelable;

public class TdHealthDataQuery implements Parcelable {
    /**
     * Lets Parcel rebuild instances by reflection, so the field must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<TdHealthDataQuery> CREATOR = new Parcelable.Creator<TdHealthDataQuery>() {
        @Override // android.os.Parcelable.Creator
        public TdHealthDataQuery createFromParcel(Parcel parcel) {
            return new TdHealthDataQuery(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public TdHealthDataQuery[] newArray(int size) {
            return new TdHealthDataQuery[size];
        }
    };
    private int mDigiTypeId;
    private long mEndTime;
    private int mMsgType;
    private long mStartTime;

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Read order must mirror writeToParcel exactly; reordering either side shifts every later
     * value.
     */
    public TdHealthDataQuery(Parcel parcel) {
        this.mMsgType = parcel.readInt();
        this.mDigiTypeId = parcel.readInt();
        this.mStartTime = parcel.readLong();
        this.mEndTime = parcel.readLong();
    }

    /**
     * Leaves all four fields at zero until the setters are called.
     */
    public TdHealthDataQuery() {
    }

    public TdHealthDataQuery(int msgType, int digiTypeId, long startTime, long endTime) {
        this.mMsgType = msgType;
        this.mDigiTypeId = digiTypeId;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    public int getMsgType() {
        return this.mMsgType;
    }

    public void setMsgType(int msgType) {
        this.mMsgType = msgType;
    }

    public int getDigiTypeId() {
        return this.mDigiTypeId;
    }

    public void setDigiTypeId(int digiTypeId) {
        this.mDigiTypeId = digiTypeId;
    }

    public long getStartTime() {
        return this.mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getEndTime() {
        return this.mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.mMsgType);
        out.writeInt(this.mDigiTypeId);
        out.writeLong(this.mStartTime);
        out.writeLong(this.mEndTime);
    }
}
