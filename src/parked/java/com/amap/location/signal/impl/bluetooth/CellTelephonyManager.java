/*
 * Collects the cells the phone can see and reports them to one registered AmapCellListener, along
 * with coarse signal levels and data-connection events. Cell lists can come from three places: a
 * direct getCellList call, the Q+ CellInfoCallback answering requestCellUpdate, and a
 * PhoneStateListener subclass registered through addCellStatusListener. Each path runs
 * fetchCellLocation and then mergeCells, which parse both the modern CellInfo list and the legacy
 * CellLocation into AmapCell objects. The two event paths share a 500 ms throttle stamp guarded by
 * the outer instance's lock. Signal strength events store the latest SignalStrength, which later
 * cell-location parsing reuses.
 */
package com.amap.location.signal.impl.bluetooth;

import android.Manifest;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.amap.location.signal.impl.util.CellParser;
import com.amap.location.signal.impl.ble.LocationManagerHolder;
import com.amap.location.signal.impl.ble.LooperUtils;
import com.amap.location.signal.impl.ble.PermissionChecker;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.cell.AmapCellListener;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.util.ThreadUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Only one cell listener is held at a time, and each new addCellStatusListener call replaces it;
 * the network-type queries need no listener at all.
 */
public class CellTelephonyManager implements ITelephonyManager {
    private AmapCellListener cellListener;
    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;
    /**
     * Written by onSignalStrengthsChanged, possibly null until the first such event; mergeCells
     * passes it to the legacy cell-location parser.
     */
    private SignalStrength lastSignalStrength;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager.CellInfoCallback cellInfoCallback;
    /**
     * Shared throttle stamp for both the CellInfoCallback and all CellStateListener events, so an
     * event from either source suppresses the other for 500 ms.
     */
    private long lastUpdateTime = 0;

    /**
     * When true, fetchCellLocation skips the legacy getCellLocation call if the CellInfo list
     * already holds a registered cell.
     */
    private boolean priorityNewApi = false;

    public CellTelephonyManager() {
        telephonyManager = LocationManagerHolder.getTelephonyManager();
        connectivityManager = LocationManagerHolder.getConnectivityManager();

        // The callback exists only on API 29 and up, because requestCellUpdate uses it only on
        // those levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cellInfoCallback = new TelephonyManager.CellInfoCallback() {
                @Override
                public void onCellInfo(final List<CellInfo> cellInfoList) {
                    // ignore updates arriving within 500 ms of the previous one
                    synchronized (CellTelephonyManager.this) {
                        // Example: with the last accepted update at t=1000, an update at t=1400 is
                        // dropped (400 < 500), while one at t=1500 is accepted and moves the stamp
                        // to 1500.
                        if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastUpdateTime < 500) {
                            return;
                        }

                        lastUpdateTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                    }

                    // This runs on ThreadUtils.customerExecutor, as passed in requestCellUpdate,
                    // so the parsing work happens directly here rather than being handed off
                    // again.
                    CellLocation cellLocation = fetchCellLocation(cellInfoList);
                    List<AmapCell> cellList = mergeCells(cellInfoList, cellLocation);

                    if (cellList != null && cellList.size() > 0) {
                        if (cellListener != null) {
                            cellListener.onCellInfoChanged(cellList);
                            IcecreamHostUtils.sendSignal(2L, cellList);
                        }
                    }
                }
            };
        }

        // A PhoneStateListener binds to the looper of the thread that constructs it, so when the
        // calling thread has none it is built on the work looper instead; until that posted task
        // runs, phoneStateListener stays null and addCellStatusListener returns false.
        if (AmapContext.getHandlerThreadManager().getMyLooperObject() == null) {
            AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), null).post(new Runnable() {
                @Override
                public void run() {
                    phoneStateListener = new CellStateListener();
                }
            });
        } else {
            phoneStateListener = new CellStateListener();
        }

        // Cloud configuration may override the default of false read from the field.
        priorityNewApi = AmapCloudManager.getInstance().getCloud("sys_priorityNewApi", priorityNewApi);
    }

    @Override
    public boolean addCellStatusListener(AmapCellListener listener, AmapLooper looper) {
        // Listening requires fine location; without it the previous listener is kept and nothing
        // is registered.
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("syscellprd", "addCellStatusListener: no loc permission");
            return false;
        }

        try {
            // The listener is stored before listen is attempted, so it stays set even if
            // registration then fails or throws.
            cellListener = listener;
            int phoneStateFlag = PhoneStateListener.LISTEN_CELL_LOCATION |
                    PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // From API 31, cell-info events also need READ_PHONE_STATE; without it only
                // location, data-connection and signal events are requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionChecker.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                    ALLog.w("syscellprd", "no phone state");
                } else {
                    phoneStateFlag |= PhoneStateListener.LISTEN_CELL_INFO;
                }
            }

            // A null listener here means the deferred construction has not run yet, and the call
            // falls through to return false.
            if (phoneStateListener != null) {
                telephonyManager.listen(phoneStateListener, phoneStateFlag);
                return true;
            }
        } catch (Exception ex) {
            ALLog.w("syscellprd", "", ex);
        }

        return false;
    }

    @Override
    public List<AmapCell> getCellList() {
        // With no fine-location permission this returns an empty list, but any exception during
        // the query returns null, so callers must handle both.
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("syscellprd", "getCellList: no loc permission");
            return new ArrayList<>();
        }

        try {
            List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
            CellLocation cellLocation = fetchCellLocation(cellInfoList);
            return mergeCells(cellInfoList, cellLocation);
        } catch (SecurityException ex) {
            ALLog.w("syscellprd", "", ex);
        } catch (Exception ex) {
            ALLog.w("syscellprd", "", ex);
        }

        return null;
    }

    @Override
    public int getNetworkCoarseType() {
        try {
            NetworkInfo ni = connectivityManager.getActiveNetworkInfo();

            if (ni == null) {
                return 0;
            }

            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return 2;
            }

            if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 1;
            }
        } catch (Exception ex) {
            ALLog.w("syscellprd", "", ex);
        }

        return 0;
    }

    @Override
    public int getNetworkFineType() {
        // Built on the coarse type: Wi-Fi gives 20, no network or an unrecognised type gives 10,
        // and mobile is refined through the telephony network type.
        int coarseType = getNetworkCoarseType();

        if (coarseType == 2) {
            return 20;
        }

        if (coarseType == 1) {
            try {
                int netType = getNetworkType();

                // Example: a mobile connection whose getNetworkType is 13 returns 14, one
                // reporting 2 returns 12, and an unlisted code such as 0 returns the default 17.
                switch (netType) {
                    case 1:
                    case 2:
                        return 12;
                    case 3:
                        return 13;
                    case 4:
                        return 12;
                    case 5:
                        return 13;
                    case 6:
                        return 13;
                    case 7:
                        return 12;
                    case 8:
                        return 13;
                    case 9:
                        return 13;
                    case 10:
                        return 13;
                    case 11:
                        return 12;
                    case 12:
                        return 13;
                    case 13:
                        return 14;
                    case 14:
                        return 13;
                    case 15:
                        return 13;
                    case 16:
                        return 12;
                    case 17:
                        return 13;
                    case 18:
                        return 14;
                    case 19:
                        return 14;
                    case 20:
                        return 15;
                    default:
                        return 17;
                }
            } catch (Exception ex) {
                ALLog.w("syscellprd", "", ex);
            }

            return 10;
        }

        return 10;
    }

    @Override
    public String getNetworkOperator() {
        String networkOperator = "";

        try {
            networkOperator = telephonyManager.getNetworkOperator();
        } catch (Throwable ex) {
            ALLog.e("syscellprd", ex);
        }

        return networkOperator;
    }

    @Override
    public int getNetworkType() {
        try {
            return telephonyManager.getNetworkType();
        } catch (Exception ex) {
        }

        return 0;
    }

    @Override
    public boolean isBadNetwork() {
        // Example: network types 1, 2, 4, 7, 11 and 16 all map to fine type 12, so any of them
        // makes this return true.
        int fineType = getNetworkFineType();

        return fineType == 11 || fineType == 12;
    }

    @Override
    public boolean removeCellStatusListener(AmapCellListener listener) {
        // The given listener is not compared with the stored one; LISTEN_NONE stops every event on
        // the shared phoneStateListener, and the result is true even when that call throws.
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ALLog.w("syscellprd", "removeCellStatusListener: no loc permission");
            return false;
        }

        try {
            if (phoneStateListener != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception ex) {
            ALLog.w("syscellprd", "", ex);
        }

        return true;
    }

    @Override
    public boolean requestCellUpdate() {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("syscellprd", "requestCellUpdate: no loc permission");
            return false;
        }

        try {
            // Below API 29 nothing is requested and false is returned; on 29 and up the result
            // arrives asynchronously through cellInfoCallback, subject to its 500 ms throttle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                telephonyManager.requestCellInfoUpdate(ThreadUtils.customerExecutor, cellInfoCallback);
                return true;
            }
        } catch (Exception ex) {
            ALLog.w("syscellprd", "", ex);
        }

        return false;
    }

    /**
     * Returns null when fine location is missing, when the call throws, or when the new API is
     * preferred and the list already has a registered cell; otherwise returns the legacy
     * serving-cell location.
     */
    private CellLocation fetchCellLocation(List<CellInfo> cellInfoList) {
        CellLocation cellLocation = null;

        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("syscellprd", "getCellLocation: no loc permission");
            return cellLocation;
        }

        try {
            // when the new API is preferred, a registered cell in the list makes the legacy location unnecessary
            if (priorityNewApi && cellInfoList != null && cellInfoList.size() > 0) {
                for (CellInfo cellInfo : cellInfoList) {
                    if (cellInfo != null && cellInfo.isRegistered()) {
                        return cellLocation;
                    }
                }
            }

            cellLocation = telephonyManager.getCellLocation();
        } catch (Exception ex) {
            ALLog.w("syscellprd", "", ex);
        }

        return cellLocation;
    }

    /**
     * Never returns null: CellInfo-derived cells come first, then any parsed from the legacy
     * location, and both inputs may be null, which yields an empty list.
     */
    private List<AmapCell> mergeCells(List<CellInfo> cellInfoList, CellLocation cellLocation) {
        List<AmapCell> infoCells = new ArrayList<AmapCell>();

        if (cellInfoList != null) {
            List<AmapCell> listB = CellParser.parseCellInfos(cellInfoList, getNetworkOperator());

            if (listB != null) {
                infoCells.addAll(listB);
            }
        }

        if (cellLocation != null) {
            // The legacy parse pairs the location with the most recent SignalStrength seen by the
            // listener, which may be null if no strength event has arrived yet.
            List<AmapCell> listA = CellParser.parseCellLocation(cellLocation, lastSignalStrength, getNetworkOperator());

            if (listA != null) {
                infoCells.addAll(listA);
            }
        }

        return infoCells;
    }

    /**
     * Callbacks arrive on the looper the listener was built on; the cell events throttle there
     * under the outer lock and then move the parsing onto LooperUtils' executor so that looper is
     * not blocked.
     */
    private class CellStateListener extends PhoneStateListener {
        @Override
        public void onCellInfoChanged(final List<CellInfo> cellInfoList) {
            synchronized (CellTelephonyManager.this) {
                if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastUpdateTime < 500) {
                    return;
                }

                lastUpdateTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            }

            LooperUtils.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    CellLocation cellLocation = fetchCellLocation(cellInfoList);
                    List<AmapCell> cellList = mergeCells(cellInfoList, cellLocation);

                    if (cellList != null && cellList.size() > 0) {
                        if (cellListener != null) {
                            cellListener.onCellInfoChanged(cellList);
                            IcecreamHostUtils.sendSignal(2L, cellList);
                        }
                    }
                }
            });
        }

        @Override
        public void onCellLocationChanged(final CellLocation cellLocation) {
            synchronized (CellTelephonyManager.this) {
                if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastUpdateTime < 500) {
                    return;
                }

                lastUpdateTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            }

            LooperUtils.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    List<CellInfo> cellInfoList = null;

                    try {
                        // A location event carries no CellInfo list, so the full list is fetched
                        // here; if that fails, the list stays null and only the given location is
                        // parsed.
                        cellInfoList = telephonyManager.getAllCellInfo();
                    } catch (SecurityException ex) {
                        ALLog.w("syscellprd", "", ex);
                    } catch (Exception ex) {
                        ALLog.w("syscellprd", "", ex);
                    }

                    // The event's own location is used directly instead of going through
                    // fetchCellLocation, so the priorityNewApi shortcut does not apply on this
                    // path.
                    List<AmapCell> cellList = mergeCells(cellInfoList, cellLocation);

                    if (cellList != null && cellList.size() > 0) {
                        if (cellListener != null) {
                            cellListener.onCellInfoChanged(cellList);
                            IcecreamHostUtils.sendSignal(2L, cellList);
                        }
                    }
                }
            });
        }

        @Override
        public void onDataConnectionStateChanged(int type) {
            if (cellListener != null) {
                cellListener.onDataConnectionStateChanged();
            }
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // Stored before the null check, so a null event also clears the strength later used by
            // mergeCells.
            lastSignalStrength = signalStrength;

            if (signalStrength != null) {
                try {
                    if (cellListener == null) {
                        return;
                    }

                    int gasLevel = CellParser.convertGsmSignalStrength(signalStrength.getGsmSignalStrength());
                    int cdmaLevel = signalStrength.getCdmaDbm();
                    // 99 is what the listener receives for LTE on API 29 and up, and also whenever
                    // the reflective read below fails.
                    int lteLevel = 99;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    } else {
                        // below API 29 the LTE dbm is read reflectively
                        try {
                            Method getLteDbmMethod = SignalStrength.class.getDeclaredMethod("getLteDbm");
                            lteLevel = (Integer) getLteDbmMethod.invoke(signalStrength);
                        } catch (Exception ex) {
                            ALLog.d(ex);
                        }
                    }

                    cellListener.onSignalStrengthsChanged(gasLevel, cdmaLevel, lteLevel);
                } catch (Exception ex) {
                    ALLog.d(ex);
                }
            }
        }
    }
}
