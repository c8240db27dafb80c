/*
 * Parcelable record of ten int weather values, sent between processes as a flat run of ints. The
 * full constructor, the Parcel constructor and writeToParcel all handle the fields in one fixed
 * order, timestamp first and CurT last. That order alone ties each int in the parcel to its field.
 * Getters and setters copy values in and out with no range checks or unit conversion.
 */
package com.meltelio.sdk.ble.keepfit.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class Weather implements Parcelable{

	public static final Creator<Weather> CREATOR = new Creator<Weather>() {
		@Override
		public Weather[] newArray(int size) {
			return new Weather[size];
		}
		
		@Override
		public Weather createFromParcel(Parcel parcel) {
			return new Weather(parcel);
		}
	};
	
	
	
	/**
	 * All ten parameters are ints, so passing two of them in the wrong position still compiles and
	 * stores the values in the wrong fields.
	 */
	public Weather(int timestamp, int DaytimeWeather, int Eveningweather,
			int lowestT, int hightestT, int airQuality, int PM25, int UV,
			int AQI, int CurT) {
		
		this.timestamp = timestamp;
		this.DaytimeWeather = DaytimeWeather;
		this.Eveningweather = Eveningweather;
		this.lowestT = lowestT;
		this.hightestT = hightestT;
		this.airQuality = airQuality;
		this.PM25 = PM25;
		this.UV = UV;
		this.AQI = AQI;
		this.CurT = CurT;
	}

	public Weather(Parcel parcel) {
		// Each readInt must match the writeInt at the same position in writeToParcel. Adding or
		// moving a field needs the same change in both methods, or every later field shifts by
		// one.
		timestamp = parcel.readInt();
		DaytimeWeather = parcel.readInt();
		Eveningweather = parcel.readInt();
		lowestT = parcel.readInt();
		hightestT = parcel.readInt();
		airQuality = parcel.readInt();
		PM25 = parcel.readInt();
		UV = parcel.readInt();
		AQI = parcel.readInt();
		CurT = parcel.readInt();
		
	}


	public int getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}
	public int getDaytimeWeather() {
		return DaytimeWeather;
	}
	public void setDaytimeWeather(int daytimeWeather) {
		DaytimeWeather = daytimeWeather;
	}
	public int getEveningweather() {
		return Eveningweather;
	}
	public void setEveningweather(int eveningweather) {
		Eveningweather = eveningweather;
	}
	public int getLowestT() {
		return lowestT;
	}
	public void setLowestT(int lowestT) {
		this.lowestT = lowestT;
	}
	public int getHightestT() {
		return hightestT;
	}
	public void setHightestT(int hightestT) {
		this.hightestT = hightestT;
	}
	public int getAirQuality() {
		return airQuality;
	}
	public void setAirQuality(int airQuality) {
		this.airQuality = airQuality;
	}
	public int getPM25() {
		return PM25;
	}
	public void setPM25(int pM25) {
		PM25 = pM25;
	}
	public int getUV() {
		return UV;
	}
	public void setUV(int uV) {
		UV = uV;
	}
	public int getAQI() {
		return AQI;
	}
	public void setAQI(int aQI) {
		AQI = aQI;
	}
	public int getCurT() {
		return CurT;
	}
	public void setCurT(int curT) {
		CurT = curT;
	}
	private int timestamp = 0;
	private int DaytimeWeather = 0;
	private int Eveningweather = 0;
	private int lowestT = 0;
	private int hightestT = 0;
	private int airQuality = 0;
	private int PM25 = 0;
	private int UV = 0;
	private int AQI = 0;
	private int CurT = 0;
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		
		// This write order is the layout that Weather(Parcel) reads back: ten ints, each taking
		// four bytes in the parcel.
		parcel.writeInt(timestamp);
		parcel.writeInt(DaytimeWeather);
		parcel.writeInt(Eveningweather);
		parcel.writeInt(lowestT);
		parcel.writeInt(hightestT);
		parcel.writeInt(airQuality);
		parcel.writeInt(PM25);
		parcel.writeInt(UV);
		parcel.writeInt(AQI);
		parcel.writeInt(CurT);
	}

}
