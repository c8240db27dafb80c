/*
 * Parcelable holder for a list of SmsRspInfoItem, so the list can be passed across process
 * boundaries. The list goes out with writeList and is rebuilt with readArrayList.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SmsRspInfo implements Parcelable{
	
	
	
	public static final Parcelable.Creator<SmsRspInfo> CREATOR = new Parcelable.Creator<SmsRspInfo>() {
		@Override
		public SmsRspInfo[] newArray(int size) {
			return new SmsRspInfo[size];
		}
		
		@Override
		public SmsRspInfo createFromParcel(Parcel parcel) {
			return new SmsRspInfo(parcel);
		}
	};
	
	
	public ArrayList<SmsRspInfoItem> getItems() {
		return itemsSmsRsp;
	}

	public void setItemsECard(ArrayList<SmsRspInfoItem> itemsSmsRsp) {
		this.itemsSmsRsp = itemsSmsRsp;
	}

	public SmsRspInfo(ArrayList<SmsRspInfoItem> itemsSmsRsp) {
		this.itemsSmsRsp = itemsSmsRsp;
	}

	public SmsRspInfo(Parcel parcel) {
		// The item class loader lets readArrayList rebuild each element as an SmsRspInfoItem. This
		// read must stay the mirror of the writeList call in writeToParcel.
		itemsSmsRsp = parcel.readArrayList(SmsRspInfoItem.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeList(itemsSmsRsp);
		
	}

	private ArrayList<SmsRspInfoItem> itemsSmsRsp ;


}
