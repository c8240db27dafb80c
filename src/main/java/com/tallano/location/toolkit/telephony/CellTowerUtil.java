/*
 * Turns Android CellInfo records into the toolkit's CellIdentity values. getCellTower converts the
 * single registered cell a TelephonyStatusMonitor reports. Both getAllCellInfo variants pass every
 * reported cell through toCellTower, drop cells whose identifiers are unavailable and collect the
 * rest in a new list. The Context variant also appends one cell built by fillFromMonitor from the
 * monitor's cached CDMA or GSM snapshot. Nothing is kept between calls.
 */
package com.tallano.location.toolkit.telephony;

import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tallano.location.toolkit.model.CellIdentity;

import java.util.ArrayList;
import java.util.List;

public final class CellTowerUtil {
    /**
     * Converts the cell registered with the monitor into a CellIdentity.
     */
    public static CellIdentity getCellTower(Context context, TelephonyStatusMonitor manager) {
        // info is null when no cell is registered or the list could not be read. toCellTower then
        // returns an empty CellIdentity rather than null.
        CellInfo info = manager.getRegisteredCellInfo(context);
        return toCellTower(info);
    }

    /**
     * Copies the radio type, the dBm signal and the identifiers from whichever CellInfo subclass
     * matches; null or unmatched input keeps the new object's defaults. One naming scheme covers
     * every radio: lac holds the GSM/WCDMA LAC, the LTE/NR TAC or the CDMA network ID; mnc holds
     * the CDMA system ID; cid holds the LTE CI, the CDMA base station ID or the NR physical cell
     * ID.
     */
    private static CellIdentity toCellTower(CellInfo info) {
        CellIdentity cellIdentity = new CellIdentity();
        // On API 18 and lower an empty identity is returned without looking at info.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return cellIdentity;
        }
        // 系统提供方法
        if (info != null) {
            if (info instanceof CellInfoGsm) {
                cellIdentity.radioType = "gsm";
                CellInfoGsm gsm = (CellInfoGsm) info;
                CellIdentityGsm identityGsm = gsm.getCellIdentity();
                cellIdentity.signalStrength = gsm.getCellSignalStrength().getDbm();
                cellIdentity.mcc = identityGsm.getMcc();
                cellIdentity.mnc = identityGsm.getMnc();
                cellIdentity.lac = identityGsm.getLac();
                cellIdentity.cid = identityGsm.getCid();
            } else if (info instanceof CellInfoLte) {
                cellIdentity.radioType = "lte";
                CellInfoLte lte = (CellInfoLte) info;
                CellIdentityLte identityLte = lte.getCellIdentity();
                cellIdentity.signalStrength = lte.getCellSignalStrength().getDbm();
                cellIdentity.mcc = identityLte.getMcc();
                cellIdentity.mnc = identityLte.getMnc();
                cellIdentity.lac = identityLte.getTac();
                cellIdentity.cid = identityLte.getCi();

            } else if (info instanceof CellInfoCdma) {
                cellIdentity.radioType = "cdma";
                CellInfoCdma cdma = (CellInfoCdma) info;
                cellIdentity.signalStrength = cdma.getCellSignalStrength().getDbm();
                CellIdentityCdma identityCdma = cdma.getCellIdentity();
                // CDMA reports no country code, so mcc keeps its default in this branch.
                cellIdentity.mnc = identityCdma.getSystemId();
                cellIdentity.lac = identityCdma.getNetworkId();
                cellIdentity.cid = identityCdma.getBasestationId();
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (info instanceof CellInfoWcdma) {
                    cellIdentity.radioType = "wcdma";
                    CellInfoWcdma wcdma = (CellInfoWcdma) info;
                    cellIdentity.signalStrength = wcdma.getCellSignalStrength().getDbm();
                    CellIdentityWcdma identityWcdma = wcdma.getCellIdentity();
                    cellIdentity.mcc = identityWcdma.getMcc();
                    cellIdentity.mnc = identityWcdma.getMnc();
                    cellIdentity.lac = identityWcdma.getLac();
                    cellIdentity.cid = identityWcdma.getCid();
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    if (info instanceof CellInfoNr) {
                        cellIdentity.radioType = "Nr";
                        CellInfoNr nr = (CellInfoNr) info;
                        cellIdentity.signalStrength = nr.getCellSignalStrength().getDbm();
                        CellIdentityNr identityNr = (CellIdentityNr) nr.getCellIdentity();
                        // NR exposes MCC and MNC only as strings. An empty or null string becomes
                        // 0, and parsing drops leading zeros, so an MNC string of "01" is stored
                        // as 1.
                        cellIdentity.mnc = TextUtils.isEmpty(identityNr.getMncString()) ? 0 : Long.valueOf(identityNr.getMncString());
                        cellIdentity.mcc = TextUtils.isEmpty(identityNr.getMccString()) ? 0 : Long.valueOf(identityNr.getMccString());
                        cellIdentity.cid = identityNr.getPci();
                        cellIdentity.lac = identityNr.getTac();
                    }
                } else {
                    // Reached only for a cell type not matched above when running below API 29.
                    Log.i("TAG_SIMI", "cell not type");
                }
            }
        }

        return cellIdentity;
    }

    /**
     * Keeps a converted cell only if its identifiers are available, it is not all zero and it is
     * not already in the list. The monitor's cached cell is then appended last.
     */
    public static List<CellIdentity> getAllCellInfo(Context mContext,TelephonyStatusMonitor manager) {
        List<CellIdentity> cellInfos = new ArrayList<CellIdentity>();

        List<CellInfo> infos = manager.getAllCellInfo(mContext);
        if (infos != null && infos.size() > 0) {
            for (CellInfo info : infos) {
                CellIdentity identity = CellTowerUtil.toCellTower(info);
                // Integer.MAX_VALUE is the platform's unavailable marker, so a cell is rejected
                // when MCC or MNC is unavailable, or when cid is unavailable or 0.
                if (identity != null
                        && !(identity.mcc == Integer.MAX_VALUE || identity.mnc == Integer.MAX_VALUE
                        || (identity.cid == Integer.MAX_VALUE || identity.cid == 0))
                        ) {
                    // Skip cells whose MCC, MNC and LAC are all 0
                    if ((identity.mcc == 0 && identity.mnc == 0 && identity.lac == 0)) {
                        continue;
                    }
                    // Duplicates are judged by CellIdentity.equals, so two reports of one tower
                    // collapse to a single entry only if that method compares fields.
                    if (!cellInfos.contains(identity)) {
                        cellInfos.add(identity);
                    }
                }
            }
        }

        // This entry does not go through the filters above. It is kept only when fillFromMonitor
        // gave it a radio type.
        CellIdentity identity = new CellIdentity();
        fillFromMonitor(manager, identity);
        if (!TextUtils.isEmpty(identity.radioType) && !"null".equals(identity.radioType)) {
            cellInfos.add(identity);
        }
        return cellInfos;
    }

    /**
     * Fills ci from the monitor snapshot that matches the current phone type. When the matching
     * getter returns null, ci is left untouched.
     */
    private static void fillFromMonitor(TelephonyStatusMonitor monitor, CellIdentity ci) {
        int networkType = monitor.getNetworkType();
        if (networkType == TelephonyStatusMonitor.PHONE_TYPE_CDMA) {
            CdmaNetworkInfo cdma = monitor.getCdmaNetwork();
            if (cdma != null) {
                ci.radioType = "cdma";
                ci.signalStrength = cdma.getSignalStrength();
                // A fixed MCC of 460 is written because the CDMA snapshot has none. SID and NID go
                // into mnc and lac, matching the layout toCellTower uses for CDMA.
                ci.mcc = 460;
                ci.mnc = cdma.getSID();
                ci.lac = cdma.getNID();
                ci.cid = cdma.getCellID();
            }
        } else if (networkType == TelephonyStatusMonitor.PHONE_TYPE_GSM) {
            GsmNetworkInfo gsm = monitor.getGsmNetwork();
            if (gsm != null) {
                ci.radioType = "gsm";
                ci.signalStrength = gsm.getSignalStrength();
                ci.mcc = gsm.getMCC();
                ci.mnc = gsm.getMNC();
                ci.lac = gsm.getLAC();
                ci.cid = gsm.getCellID();
            }
        } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            CdmaNetworkInfo cdma = monitor.getCdmaNetwork();
            if (cdma != null) {
                ci.radioType = "lte";
                ci.signalStrength = cdma.getSignalStrength();
                ci.mcc = 460;
                ci.mnc = cdma.getSID();
                ci.lac = cdma.getNID();
                ci.cid = cdma.getCellID();
            }
        }
    }

    /**
     * Reads straight from TelephonyManager and applies only the unavailable-value filter. It has
     * no all-zero check, no duplicate check and no monitor snapshot.
     */
    public static List<CellIdentity> getAllCellInfo(TelephonyManager manager) {
        List<CellIdentity> cellInfos = new ArrayList<CellIdentity>();

        List<CellInfo> infos = manager.getAllCellInfo();
        if (infos != null && infos.size() > 0) {
            for (CellInfo info : infos) {
                CellIdentity identity = CellTowerUtil.toCellTower(info);
                if (identity != null
                        && !(identity.mcc == Integer.MAX_VALUE || identity.mnc == Integer.MAX_VALUE
                        || (identity.cid == Integer.MAX_VALUE || identity.cid == 0))
                        ) {
                    cellInfos.add(identity);
                }
            }
        }

        // This identity comes from the default constructor with no fields filled. Whether it is
        // added therefore depends only on CellIdentity's default radioType.
        CellIdentity identity = new CellIdentity();
        if (!TextUtils.isEmpty(identity.radioType) && !"null".equals(identity.radioType)) {
            cellInfos.add(identity);
        }

        return cellInfos;

    }
}
