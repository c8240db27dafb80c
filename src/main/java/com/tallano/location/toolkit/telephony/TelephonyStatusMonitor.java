package com.tallano.location.toolkit.telephony;

import android.content.Context;
import android.telephony.CellInfo;

import java.util.List;

/**
 * Network type values returned by getNetworkType.
 */
public interface TelephonyStatusMonitor {

	/**
	 * This defines a set value that is used to identify if the device is CDMA, GSM, or None
	 */
	public static final int PHONE_TYPE_NONE = 0;
	public static final int PHONE_TYPE_GSM  = 1;
	public static final int PHONE_TYPE_CDMA = 2;
	
	
	/**
	 * 
	 * @return an integer setting the signal strength.
	 */
	public abstract int getCellTowerSignalStrength();
	
	/**
	 * @return the GSM network info
	 */
	public abstract GsmNetworkInfo getGsmNetwork();
	
	/**
	 * @return the CDMA network info
	 */
	public abstract CdmaNetworkInfo getCdmaNetwork();
	
	/**
	 * 
	 * @return an int setting the type to one of the above
	 */
	public abstract int getNetworkType();
	
	/**
	 * Registers for signal strength and service state updates.
	 */
	public abstract void startListen();
	
	/**
	 * Unregisters the updates started by startListen.
	 */
	public abstract void stop();
	
	/**
	 * Get the device's IMEI number
	 * @return IMEI number
	 */
	public abstract String getDeviceID();
	
	public abstract String getDeviceNumber();
	
	public abstract void clearState();
	
	/**
	 * return whether user is on a call
	 */
	public abstract boolean isOnCall();
	
	public abstract boolean isNetworkLocationAllowed();

	/**
	 * Returns the registered serving cell, or null.
	 */
	public abstract CellInfo getRegisteredCellInfo(Context context);
	
	/**
	 * Returns all visible cells with the registered one first, or null.
	 */
	public abstract List<CellInfo> getAllCellInfo(Context context);
}
