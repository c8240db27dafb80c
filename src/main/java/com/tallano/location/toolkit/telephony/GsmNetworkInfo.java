/*
 * Immutable holder for one GSM cell reading. It can also carry several MNCs, and the first one
 * serves as the main MNC.
 */
package com.tallano.location.toolkit.telephony;

public final class GsmNetworkInfo {

	private int signalStrength;
	private int cellId;
	private int mcc;
	private int mnc;
	private int lac;
	private int[] mncs;

	public GsmNetworkInfo(int mcc, int mnc, int lac, int cellId,
			int signalStrength) {

		this.mcc = mcc;
		this.mnc = mnc;
		this.lac = lac;
		this.cellId = cellId;
		this.signalStrength = signalStrength;
	}

	public GsmNetworkInfo(int mcc, int[] mncs, int lac, int cellId,
			int signalStrength) {

		// mncs[0] becomes the main MNC, so an empty array throws ArrayIndexOutOfBoundsException.
		// The array itself is stored as passed.
		this(mcc, mncs[0], lac, cellId, signalStrength);
		this.mncs = mncs;
	}

	public int getSignalStrength() {
		return signalStrength;
	}

	public int getCellID() {
		return cellId;
	}

	public int getMCC() {
		return mcc;
	}

	public int getMNC() {
		return mnc;
	}

	public int getLAC() {
		return lac;
	}

	/**
	 * get MNC list; if return value is null, then use getMNC() instead.
	 */
	public int[] getMNCs() {
		return mncs;
	}
}
