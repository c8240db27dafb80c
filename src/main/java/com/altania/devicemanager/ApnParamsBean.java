/*
 * Holds one set of APN settings as public string fields and moves them across an Android Parcel.
 * The parcel constructor and writeToParcel share one fixed field order, which differs from the
 * declaration order. Any field that is added or moved must be changed in both places in the same
 * position.
 */
package com.altania.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

public class ApnParamsBean implements Parcelable{

	public String name;
	public String apn;
	public String type;
	public String numberic;
	public String mcc;
	public String mnc;
	public String proxy;
	public String port;
	public String mmsProxy;
	public String mmsPort;
	public String user;
	public String server;
	public String password;
	public String mmsc;
	public String bearer;
	
	/**
	 * Parcelable needs this creator to rebuild objects. createFromParcel hands the parcel to the
	 * reading constructor, and newArray returns an array of the given size with every slot null.
	 */
	public static final Creator<ApnParamsBean> CREATOR = new Creator() {

		@Override
		public ApnParamsBean createFromParcel(Parcel source) {
		
			return new ApnParamsBean(source);
		}

		@Override
		public ApnParamsBean[] newArray(int size) {
		
			return new ApnParamsBean[size];
		}
	};
	
	/**
	 * Reads the fifteen strings in exactly the order writeToParcel writes them. A mismatch would
	 * not fail, but values would land in the wrong fields.
	 */
	public ApnParamsBean(Parcel source){
		
		name = source.readString();
		apn = source.readString();
		proxy = source.readString();
		port = source.readString();
		mmsProxy = source.readString();
		mmsPort = source.readString();
		user = source.readString();
		server = source.readString();
		password = source.readString();
		mmsc = source.readString();
		type = source.readString();
		mcc = source.readString();
		mnc = source.readString();
		numberic = source.readString();
		bearer = source.readString();
	}
	
	/**
	 * Zero means the parcel carries no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
	
		return 0;
	}
	
	@Override
	public String toString() {
		return "ApnParamsBean [name=" + name + ", apn=" + apn + ", type=" + type + ", numberic=" + numberic + ", mcc=" + mcc + ", mnc=" + mnc + ", proxy=" + proxy + ", port=" + port + ", mmsProxy=" + mmsProxy + ", mmsPort=" + mmsPort + ", user=" + user + ", server=" + server + ", password=" + password + ", mmsc=" + mmsc + "]";
	}
	/**
	 * Writes all fifteen fields as strings. A null field is written as null and read back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	
		dest.writeString(name);
		dest.writeString(apn);
		dest.writeString(proxy);
		dest.writeString(port);
		dest.writeString(mmsProxy);
		dest.writeString(mmsPort);
		dest.writeString(user);
		dest.writeString(server);
		dest.writeString(password);
		dest.writeString(mmsc);
		dest.writeString(type);
		dest.writeString(mcc);
		dest.writeString(mnc);
		dest.writeString(numberic);
		dest.writeString(bearer);
	}
}
