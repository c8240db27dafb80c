/*
 * Turns platform cell and Wi-Fi scan results into SignalRecords and hands each batch to the
 * SignalCache singleton. The same class also serves age lookups and clearing. Every public static
 * method is synchronized on the class, so feeds, lookups and clears run one at a time across
 * threads. A cell key is two 32-bit ids packed by packCellKey, and a Wi-Fi key is the MAC already
 * held as a long.
 */
package com.amap.location.signal.cache;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.List;

public class SignalCollector {

    /**
     * 设置基站信息
     *
     * @param cells 基站信息列表
     */
    public static synchronized void feedCells(List<AmapCell> cells) {
        if (cells == null || cells.isEmpty()) {
            return;
        }
        // Cells of any other subclass are skipped, so the list may end up smaller than its
        // capacity.
        ArrayList<SignalRecord> records = new ArrayList<>(cells.size());
        for (AmapCell cell : cells) {
            if (cell instanceof AmapCellGsm) {
                AmapCellGsm gsm = (AmapCellGsm) cell;
                // The id pair per technology is GSM and WCDMA (lac, cid), LTE (tac, ci), CDMA
                // (nid, bid) and NR (tac, nci). A lookup must pack the same pair to find the cell.
                records.add(new CellRecord(gsm.lac, gsm.cid, gsm.signalStrength, gsm.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellLte) {
                AmapCellLte lte = (AmapCellLte) cell;
                records.add(new CellRecord(lte.tac, lte.ci, lte.signalStrength, lte.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellWcdma) {
                AmapCellWcdma wcdma = (AmapCellWcdma) cell;
                records.add(new CellRecord(wcdma.lac, wcdma.cid, wcdma.signalStrength, wcdma.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellCdma) {
                AmapCellCdma cdma = (AmapCellCdma) cell;
                records.add(new CellRecord(cdma.nid, cdma.bid, cdma.signalStrength, cdma.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellNr) {
                AmapCellNr nr = (AmapCellNr) cell;
                // The int cast keeps only the low 32 bits of nci before it is packed with tac.
                records.add(new CellRecord(nr.tac, (int) nr.nci, nr.signalStrength, nr.lastUpdateUtcMills));
            }
        }
        // The cache replaces its cell set with this batch, so cells missing from this call are
        // forgotten.
        SignalCache.getInstance().updateCells(records);
    }

    /**
     * 设置WIFI信息
     *
     * @param wifis WIFI信息列表
     */
    public static synchronized void feedWifis(List<AmapWifi> wifis) {
        if (wifis == null || wifis.isEmpty()) {
            return;
        }
        ArrayList<SignalRecord> records = new ArrayList<>(wifis.size());
        for (AmapWifi wifi : wifis) {
            // The MAC long is the key as given, so wifiSignal callers must pass the MAC in this
            // same numeric form.
            records.add(new WifiRecord(wifi.mac, wifi.rssi, wifi.lastUpdateUtcMills));
        }
        SignalCache.getInstance().updateWifis(records);
    }

    /**
     * 查询WIFI信号记录的更新时长
     *
     * @param key WIFI MAC地址
     * @return 距上次信号变化的秒数，未变化时为负数，无记录时为0
     */
    public static synchronized short wifiSignal(long key) {
        return SignalCache.getInstance().getWifiSignal(key);
    }

    /**
     * 查询cell信号记录的更新时长
     *
     * @param key cell key
     * @return 距上次信号变化的秒数，未变化时为负数，无记录时为0
     */
    public static synchronized short cellSignal(long key) {
        return SignalCache.getInstance().getCellSignal(key);
    }


    /**
     * After clearing, the next batch is stored as unchanged, so its entries read back as negative
     * ages.
     */
    public static synchronized void clearCache() {
        SignalCache.getInstance().clearAll();
    }

    public static class WifiRecord implements SignalRecord {
        private long mac;
        private int rssi;
        private long time;

        WifiRecord(long mac, int rssi, long time) {
            this.mac = mac;
            this.rssi = rssi;
            this.time = time;
        }

        @Override
        public long getKey() {
            return mac;
        }

        @Override
        public int getSignal() {
            return rssi;
        }

        @Override
        public long getTime() {
            return time;
        }
    }

    /**
     * The key is recomputed through packCellKey on each getKey call and is not stored.
     */
    public static class CellRecord implements SignalRecord {
        private int high;
        private int low;
        private int signal;
        private long time;

        CellRecord(int high, int low, int signal, long time) {
            this.high = high;
            this.low = low;
            this.signal = signal;
            this.time = time;
        }

        @Override
        public long getKey() {
            return packCellKey(high, low);
        }

        @Override
        public int getSignal() {
            return signal;
        }

        @Override
        public long getTime() {
            return time;
        }
    }

    /**
     * Masking with 0xffffffffL stops sign extension. For example, high=1 and low=-1 give
     * 0x00000001FFFFFFFF. Without the mask on low, its sign bits would set all of the upper 32
     * bits.
     */
    public static long packCellKey(int high, int low) {
        return ((long) (high) & 0xffffffffL) << 32 | (long) (low) & 0xffffffffL;
    }
}
