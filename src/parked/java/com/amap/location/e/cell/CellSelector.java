/*
 * Picks the best recent main cell from an AmapFps and formats it as a colon-separated key, and
 * wraps native MAC encoding. buildCellKey keeps main, newApi cells younger than the configured
 * maximum age that pass isUsableCell, sorts them with CellComparator and formats the first one.
 * encodeMac and encodeMacValue delegate to AmapContext's native ability and return -1 when the
 * call throws, and encodeMac also returns -1 for empty input.
 */
package com.amap.location.e.cell;

import com.amap.location.engine.LocationConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CellSelector {
    /**
     * Holds no state, so one static instance serves every sort.
     */
    private static CellComparator comparator = new CellComparator();

    // Checks the area and cell id ranges per radio type; other types fall back to valid()
    private static boolean isUsableCell(AmapCell amapCell) {
        if (amapCell == null) {
            return false;
        }
        if (amapCell instanceof AmapCellLte) {
            AmapCellLte amapCellLte = (AmapCellLte) amapCell;
            // Ranges follow the bit widths: tac must be 1 to 65534 and ci must be at least 2^20
            // and below 2^28, so an LTE cell with ci 1000 is rejected.
            return amapCellLte.tac >= 1 && amapCellLte.tac < 65535 && amapCellLte.ci >= 1048576 && amapCellLte.ci < 268435456;
        } else if (amapCell instanceof AmapCellNr) {
            AmapCellNr amapCellNr = (AmapCellNr) amapCell;
            // NR bounds are tac from 2^16 to 2^24-1 and nci from 2^31 up to, but not including,
            // 2^36, written as long literals.
            return amapCellNr.tac >= 65536 && amapCellNr.tac <= 16777215 && amapCellNr.nci >= 2147483648L && amapCellNr.nci < 68719476736L;
        } else if (amapCell instanceof AmapCellWcdma) {
            AmapCellWcdma amapCellWcdma = (AmapCellWcdma) amapCell;
            return amapCellWcdma.lac >= 1 && amapCellWcdma.lac < 65535 && amapCellWcdma.cid >= 65536 && amapCellWcdma.cid < 268435456;
        } else if (amapCell instanceof AmapCellGsm) {
            AmapCellGsm amapCellGsm = (AmapCellGsm) amapCell;
            return amapCellGsm.lac >= 1 && amapCellGsm.lac < 65535 && amapCellGsm.cid >= 256 && amapCellGsm.cid < 65536;
        } else {
            // CDMA and any other subtype rely on the cell's own valid() check.
            return amapCell.valid();
        }
    }

    private static int cellType(AmapCell amapCell) {
        // Codes are CDMA 1, GSM 2, WCDMA 3, LTE 4, NR 5 and 0 otherwise; they only serve as the
        // last tiebreaker in CellComparator.
        return amapCell instanceof AmapCellWcdma ? 3 : amapCell instanceof AmapCellLte ? 4 : amapCell instanceof AmapCellCdma ? 1 : amapCell instanceof AmapCellGsm ? 2 : amapCell instanceof AmapCellNr ? 5 : 0;
    }

    // Builds a "mcc:mnc:area:cell" (or "sid:nid:bid" for CDMA) key from the best recent main cell
    public static String buildCellKey(AmapFps amapFps) {
        StringBuilder sb;
        if (amapFps == null) {
            // A null input yields the same empty string as having no qualifying cell.
            return "";
        }
        ArrayList arrayList = new ArrayList();
        for (AmapCell amapCell : amapFps.cells) {
            // Age is truncated to whole seconds and must be strictly below the limit, so with a
            // 30-second limit a cell 30.5 seconds old (30 after truncation) is dropped.
            if (amapCell.main && amapCell.newApi && ((int) ((AmapContext.getPlatformStatus().getCurrentTimeMillis() - amapCell.lastUpdateUtcMills) / 1000)) < LocationConfig.getInstance().getCellMaxAgeSeconds() && isUsableCell(amapCell)) {
                arrayList.add(amapCell);
            }
        }
        AmapCell amapCell2 = null;
        if (arrayList.size() > 0) {
            // After sorting, index 0 is the newest cell, with ties resolved by signal and then
            // type.
            Collections.sort(arrayList, comparator);
            amapCell2 = (AmapCell) arrayList.get(0);
        }
        String str = "";
        if (amapCell2 != null) {
            if ((amapCell2 instanceof AmapCellCdma) && amapCell2.valid()) {
                AmapCellCdma amapCellCdma = (AmapCellCdma) amapCell2;
                sb = new StringBuilder();
                // CDMA keys have three parts, e.g. sid 13824, nid 1, bid 4 give "13824:1:4".
                sb.append(amapCellCdma.sid);
                sb.append(":");
                sb.append(amapCellCdma.nid);
                sb.append(":");
                sb.append(amapCellCdma.bid);
            } else if (!isUsableCell(amapCell2)) {
                return "";
            } else {
                sb = new StringBuilder();
                // Other types give four parts, e.g. mcc 460, mnc 0, area 4096, cell 1048577 give
                // "460:0:4096:1048577".
                sb.append(amapCell2.getMccInt());
                sb.append(":");
                sb.append(amapCell2.getMncInt());
                sb.append(":");
                sb.append(amapCell2.getAreaID());
                sb.append(":");
                sb.append(amapCell2.getCellID());
            }
            str = sb.toString();
        }
        return str;
    }

    public static long encodeMac(String str) {
        // An empty string returns -1 without calling native code.
        if (!TextUtils.isEmpty(str)) {
            try {
                return AmapContext.getNativeAbility().encMac(str);
            } catch (Throwable th) {
                ALLog.d(th);
                return -1L;
            }
        }
        return -1L;
    }

    public static long encodeMacValue(long j) {
        // Converts the numeric MAC to its string form first, with no emptiness check, then encodes
        // it like encodeMac.
        String longToMac = AmapWifi.longToMac(j);
        try {
            return AmapContext.getNativeAbility().encMac(longToMac);
        } catch (Throwable th) {
            ALLog.d(th);
            return -1L;
        }
    }

    private static int normalizeSignal(int i) {
        // A reported 99 becomes -999, so that cell sorts below cells with higher signal values.
        return i == 99 ? -999 : i;
    }

    // Orders newest first, then stronger signal, then higher cell type
    private static class CellComparator implements Comparator {
        public int compareCells(AmapCell amapCell, AmapCell amapCell2) {
            // Arguments are swapped to sort descending: a cell updated at 2000 ms comes before one
            // at 1000 ms.
            int compare = Long.compare(amapCell2.lastUpdateUtcMills, amapCell.lastUpdateUtcMills);
            if (compare == 0) {
                // On equal timestamps, the higher signal wins, e.g. -70 comes before -90.
                compare = Integer.compare(CellSelector.normalizeSignal(amapCell2.signalStrength), CellSelector.normalizeSignal(amapCell.signalStrength));
            }
            // The last tiebreaker puts the higher type code first, so LTE (4) precedes WCDMA (3).
            return compare == 0 ? Integer.compare(CellSelector.cellType(amapCell2), CellSelector.cellType(amapCell)) : compare;
        }

        @Override // java.util.Comparator
        public int compare(Object first, Object second) {
            // Raw Comparator bridge; a list element that is not an AmapCell would throw
            // ClassCastException here.
            return compareCells((AmapCell) first, (AmapCell) second);
        }
    }
}
