/*
 * Tracks the phone's serving cell and signal strength behind TelephonyStatusMonitor, usually as
 * one process-wide instance from getInstance. A PhoneStateListener registered at construction
 * receives signal updates, handles at most one per second and refreshes the cached CDMA or GSM
 * identifiers each time. The getters also refresh those caches once they are 15 seconds old. The
 * phone type comes from the class of TelephonyManager.getCellLocation. On an SDK emulator build,
 * fixed CDMA values are reported. Most telephony errors are swallowed and show up as 0, -1, empty
 * or null results.
 */
package com.tallano.location.toolkit.telephony;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.tallano.location.toolkit.util.Logger2;

import java.util.LinkedList;
import java.util.List;

public class DefaultTelephonyStatusMonitor implements TelephonyStatusMonitor {

    private static DefaultTelephonyStatusMonitor instance = null;

    /**
     * Holds a back reference to the monitor. destroy clears it, so later signal callbacks return
     * at once. The synchronized block locks the listener, so it orders only the listener's own
     * callbacks.
     */
    static class PalPhoneStateListener extends PhoneStateListener {
        DefaultTelephonyStatusMonitor outer;

        public PalPhoneStateListener(DefaultTelephonyStatusMonitor outer) {
            this.outer = outer;
        }

		/*
         * Get the Signal strength from the provider, each tiome there is an update
		 */

        @Override
        public void onSignalStrengthsChanged(SignalStrength s) {

            synchronized (this) {

                if (outer == null) {
                    return;
                }

                try {
                    long now = System.currentTimeMillis();

                    // Throttle: lastSignalTime starts at 0, so an event at 5000 ms is handled, one
                    // at 5600 ms is dropped (600 ≤ 1000) and one at 6100 ms is handled.
                    if ((now - this.outer.lastSignalTime) > 1000) {
                        this.outer.lastSignalTime = now;

                        this.outer.updateCellLocation();
                        super.onSignalStrengthsChanged(s);

                        if (outer.getNetworkType() == TelephonyStatusMonitor.PHONE_TYPE_CDMA) {
                            // CDMA stores a dBm value. GSM stores getGsmSignalStrength's raw ASU
                            // level (0–31, or 99 when unknown). Any other type stores -1.
                            outer.signalStrength = s.getCdmaDbm();
                        } else if (outer.getNetworkType() == TelephonyStatusMonitor.PHONE_TYPE_GSM) {
                            outer.signalStrength = s.getGsmSignalStrength();
                        } else {
                            outer.signalStrength = -1;
                        }
                    }
                } catch (Exception ex) {
                }
            }

        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            // Only STATE_IN_SERVICE sets the flag; every other state, including emergency-only,
            // clears it.
            outer.inService = serviceState.getState() == ServiceState.STATE_IN_SERVICE;
        }

        public void destroy() {
            this.outer = null;
        }
    }

    /**
     * Time in milliseconds of the last signal event the listener handled, read and written only by
     * the listener.
     */
    private long lastSignalTime = 0;

    private List<NeighboringCellInfo> neighboringCells = new LinkedList<NeighboringCellInfo>();

    private TelephonyManager telephonyManager = null;

    private PalPhoneStateListener phoneStateListener = new PalPhoneStateListener(this);

    /**
     * Set after every refresh, even one that found no cell location. The getters refresh when at
     * least 15000 ms have passed since it.
     */
    private long lastUpdateTime = 0; // the last time the cell information was updated

    /**
     * Cached identifiers: 0 means never filled, and -1 means the last refresh found no cell
     * location.
     */
    private int cdmaCellId = 0;
    private int cdmaSystemId = 0;
    private int cdmaNetworkId = 0;

    private int gsmCid = 0;
    private int gsmLac = 0;
    private int gsmMcc = 0;
    private int gsmMnc = 0;
    private int signalStrength = 0;

    private boolean inService = false;

    private boolean isEmulator = false;

    /**
     * If getting the TelephonyManager fails, the exception is swallowed. The monitor then reports
     * PHONE_TYPE_NONE and null network info.
     */
    public DefaultTelephonyStatusMonitor(Context context) {
        try {
            if ("google_sdk".equals(android.os.Build.PRODUCT) ||
                    "sdk".equals(android.os.Build.PRODUCT)) {
                isEmulator = true;
            }

            initTelephony(context.getApplicationContext());
        } catch (Exception ex) {
        }
    }

    /**
     * Only the first successful call fetches the manager and registers the listener; later calls
     * do nothing.
     */
    private void initTelephony(Context context) {
        if (telephonyManager == null) {

            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            registerTelePhone();
        }
    }

    public void registerTelePhone() {
        if (telephonyManager != null && this.phoneStateListener != null) {
            telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_SERVICE_STATE);
        }
    }

    /**
     * Synchronized so concurrent first calls build a single instance. Once the instance exists,
     * the context argument is ignored.
     */
    public static synchronized DefaultTelephonyStatusMonitor getInstance(Context context) {

        if (instance == null) {

            instance = new DefaultTelephonyStatusMonitor(context);
        }

        return instance;
    }

    public int getSignalStrength() {
        return signalStrength;
    }


    @Override
    public boolean isNetworkLocationAllowed() {
        return true;
    }

    @Override
    public int getNetworkType() {
        if (isEmulator) {
            return TelephonyStatusMonitor.PHONE_TYPE_CDMA;
        }

        int type = TelephonyStatusMonitor.PHONE_TYPE_NONE;
        if (telephonyManager != null) {
            CellLocation cellLocation = null;
            try {
                // getCellLocation can throw, for example a SecurityException without location
                // permission. Any exception, or an unknown location class, yields PHONE_TYPE_NONE.
                cellLocation = telephonyManager.getCellLocation();
            } catch (Exception e) {

            }
            if (cellLocation != null) {
                if (GsmCellLocation.class.isInstance(cellLocation)) {
                    type = TelephonyStatusMonitor.PHONE_TYPE_GSM;
                } else if (CdmaCellLocation.class.isInstance(cellLocation)) {
                    type = TelephonyStatusMonitor.PHONE_TYPE_CDMA;
                }
            }
        }
        return type;
    }

    @Override
    public CdmaNetworkInfo getCdmaNetwork() {
        if (isEmulator) {
            return new CdmaNetworkInfo(2, 55, 5777, -87);
        }

        if (getNetworkType() == PHONE_TYPE_CDMA) {
            long timeNow = System.currentTimeMillis();
            // used cached value if not time to update
            if ((timeNow - lastUpdateTime) >= 15000) {
                updateCellLocation();
            }

            // All zeros means the cache was never filled, so null is returned. A refresh that
            // found no location stores -1s, which pass this check and come back as a
            // CdmaNetworkInfo with -1 IDs.
            if (cdmaSystemId == 0 && cdmaNetworkId == 0 && cdmaCellId == 0) {
                return null;
            }
            // The strength is read from the shared instance from getInstance, which is this object
            // when the monitor was created through getInstance.
            DefaultTelephonyStatusMonitor monitor = getInstance(null);
            if (monitor != null) {
                signalStrength = monitor.getCellTowerSignalStrength();
            }
            CdmaNetworkInfo cdma = new CdmaNetworkInfo(cdmaSystemId, cdmaNetworkId, cdmaCellId, signalStrength);
            return cdma;
        }
        return null;
    }

    @Override
    public GsmNetworkInfo getGsmNetwork() {
        if (getNetworkType() == PHONE_TYPE_GSM) {
            long timeNow = System.currentTimeMillis();
            // used cached value if not time to update
            if ((timeNow - lastUpdateTime) >= 15000) {
                updateCellLocation();
            }

            if (gsmMcc == 0 && gsmMnc == 0 && gsmLac == 0 && gsmCid == 0) {
                return null;
            }
            DefaultTelephonyStatusMonitor monitor = getInstance(null);
            if (monitor != null) {
                signalStrength = monitor.getCellTowerSignalStrength();
            }
            GsmNetworkInfo gsm = new GsmNetworkInfo(
                    gsmMcc,
                    gsmMnc,
                    gsmLac,
                    gsmCid,
                    signalStrength);
            return gsm;
        }
        return null;
    }

    /**
     * Refreshes the cached cell identifiers for the current phone type.
     */
    private void updateCellLocation() {
        if (telephonyManager != null && !isEmulator) {

            switch (getNetworkType()) {
                // -1 is handled like PHONE_TYPE_NONE: the caches are left alone, but the timestamp
                // below is still updated.
                case -1:
                case PHONE_TYPE_NONE:
                    break;
                case PHONE_TYPE_GSM:
                    GsmCellLocation cellLoc = null;
                    try {
                        cellLoc = (GsmCellLocation) telephonyManager.getCellLocation();
                    } catch (Exception ex) {
                        // nothing to do here
                    }
                    if (cellLoc != null) {
                        gsmCid = cellLoc.getCid();
                        gsmLac = cellLoc.getLac();
                        String networkOperator = telephonyManager.getNetworkOperator();
                        if (networkOperator != null && networkOperator.length() > 0) {
                            try {
                                // The first three digits are the MCC and the rest is the MNC, so
                                // "310260" gives 310 and 260. Non-numeric text leaves the previous
                                // values in place.
                                gsmMcc = Integer.parseInt(networkOperator.substring(0, 3));
                                gsmMnc = Integer.parseInt(networkOperator.substring(3));
                            } catch (NumberFormatException ignored) {

                            }

                        }
                    } else {
                        gsmCid = -1;
                        gsmLac = -1;
                        gsmMcc = -1;
                        gsmMnc = -1;
                    }

                    break;

                case PHONE_TYPE_CDMA:
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
                    if (cdmaCellLocation != null) {
                        // used the getCellLocation() method to get the station id
                        cdmaCellId = cdmaCellLocation.getBaseStationId();
                        cdmaSystemId = cdmaCellLocation.getSystemId();
                        cdmaNetworkId = cdmaCellLocation.getNetworkId();
                    } else {
                        cdmaCellId = -1;
                        cdmaSystemId = -1;
                        cdmaNetworkId = -1;
                    }
                    break;

                default:
                    break;
            }

            // Updated even when nothing was read, so the 15-second window restarts after every
            // attempt.
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * Get the signal strength from the telephony Signal Strength Listener
     */
    @Override
    public int getCellTowerSignalStrength() {
        return signalStrength;
    }

    @Override
    public void startListen() {
        registerTelePhone();
    }

    @Override
    public synchronized void stop() {
        if (telephonyManager != null && phoneStateListener != null) {
            // LISTEN_NONE unregisters the listener. startListen registers the same listener again.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public String getDeviceID() {
        // The empty default is returned only when the call throws, for example without phone-state
        // permission. A null from the platform is passed through unchanged.
        String imeiString = "";
        try {
            imeiString = telephonyManager.getDeviceId();
        } catch (Exception ex) {

        }
        return imeiString;
    }

    @Override
    public String getDeviceNumber() {
        String number = "";
        try {
            number = telephonyManager.getLine1Number();
        } catch (Exception ex) {

        }
        return number;

    }

    @Override
    public void clearState() {

    }

    @Override
    public boolean isOnCall() {
        // Both ringing and off-hook count as on a call.
        if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public CellInfo getRegisteredCellInfo(Context context) {
        // Returns the first cell flagged as registered. It returns null below API 17, when the
        // list cannot be read, or when no cell is registered.
        List<CellInfo> cellInfos = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (telephonyManager == null) {
                    initTelephony(context.getApplicationContext());
                }
                cellInfos = telephonyManager.getAllCellInfo();
            }
        } catch (Exception e) {

        }
        if (cellInfos != null) {
            for (int i = 0; i < cellInfos.size(); i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && cellInfos.get(i).isRegistered()) {
                    return cellInfos.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public List<CellInfo> getAllCellInfo(Context context) {
        // Returns the platform's list with the first registered cell moved to the front: [A,
        // B(registered), C] becomes [B, A, C]. Any later registered cells keep their places.
        List<CellInfo> cellInfos = null;
        CellInfo reginfo = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (telephonyManager == null) {
                    initTelephony(context.getApplicationContext());
                }
                cellInfos = telephonyManager.getAllCellInfo();
            }
        } catch (Exception e) {
            Logger2.e("WzException", Log.getStackTraceString(e));
        }
        if (cellInfos != null) {
            for (int i = 0; i < cellInfos.size(); i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && cellInfos.get(i).isRegistered()) {
                    reginfo = cellInfos.get(i);
                    break;
                }
            }
            if (reginfo != null) {
                cellInfos.remove(reginfo);
                cellInfos.add(0, reginfo);
            }
        }
        return cellInfos;
    }
}
