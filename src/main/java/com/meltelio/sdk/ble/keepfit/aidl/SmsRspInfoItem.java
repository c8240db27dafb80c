/*
 * Parcelable pair of an integer id and a text string, written as one int followed by one string.
 * It is the element type that SmsRspInfo carries in its list.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class SmsRspInfoItem implements Parcelable{

	public static final Parcelable.Creator<SmsRspInfoItem> CREATOR = new Parcelable.Creator<SmsRspInfoItem>() {
		@Override
		public SmsRspInfoItem[] newArray(int size) {
			return new SmsRspInfoItem[size];
		}
		
		@Override
		public SmsRspInfoItem createFromParcel(Parcel parcel) {
			return new SmsRspInfoItem(parcel);
		}
	};
	
	/**
	 * Leaves the id at 0 and the content null until the setters run.
	 */
	public SmsRspInfoItem(){
		
	}
	
	public SmsRspInfoItem(int smsRspId, String content) {
		this.smsRspId = smsRspId;
		this.content = content;
	}

	
	public SmsRspInfoItem(Parcel parcel){
		// Reads the int, then the string, the same order writeToParcel writes them. Changing the
		// order on one side only would misread both fields.
		smsRspId = parcel.readInt();
		content = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(smsRspId);
		parcel.writeString(content);
	}
	
	public int getSmsRspId() {
		return smsRspId;
	}
	public void setSmsRspId(int smsRspId) {
		this.smsRspId = smsRspId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public static Parcelable.Creator<SmsRspInfoItem> getCreator() {
		return CREATOR;
	}

	private int smsRspId;
	private String content;
}
