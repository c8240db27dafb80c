/*
 * Immutable holder for one CDMA cell reading: system ID, network ID, base station ID and signal
 * strength, built by the telephony monitor.
 */
package com.tallano.location.toolkit.telephony;

public final class CdmaNetworkInfo {
	
	private int sid;
	private int nid;
	private int cellId;
	private int signalStrength;

	public CdmaNetworkInfo(int sid, int nid, int cellId, int signalStrength) {
		this.sid = sid;
		this.nid = nid;
		this.cellId = cellId;
		this.signalStrength = signalStrength;
	}

	public int getSignalStrength() {
		return signalStrength;
	}
	
	public int getSID() {
		return sid;
	}

	public int getNID() {
		return nid;
	}

	public int getCellID() {
		return cellId;
	}
}
