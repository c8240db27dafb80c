/*
 * Estimates a coarse network location from the current cells and wifis using a local cache of past
 * fixes, and fills that cache from fixes the server returns. The constructor first purges expired
 * and surplus rows. locate builds comma-joined cell id lists and per-cell signal weights, queries
 * candidates for the main cells at full confidence, and only for a requested accuracy above 1000
 * retries with neighbor cells at a lower threshold. computeLocation averages candidate positions
 * weighted by signal plus confidence. updateCache records a good fix against every fresh cell,
 * updates or inserts through OfflineDatabase, and trims the table every 102 saving calls.
 */
package com.amap.location.offline;

import com.amap.location.offline.db.OfflineDatabase;
import com.amap.location.offline.model.CacheEntry;
import com.amap.location.offline.mini.util.KeyUtils;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OfflineLocator {

    /**
     * Positions are stored as integers equal to degrees times this factor, e.g. latitude 39.5
     * becomes 39500000, and are divided by it again when averaging.
     */
    private double coordScale = 1000000.0;
    private WifiRssiComparator storage = new WifiRssiComparator();
    /**
     * Counts updateCache calls that reach the save step; it drives the periodic trim and restarts
     * at 0.
     */
    private int counter;
    private int state = 0;

    /**
     * Each new locator drops rows past the expiry window and rows beyond the record limit before
     * any lookup.
     */
    public OfflineLocator() {
        OfflineDatabase.getInstance().deleteExpired();
        OfflineDatabase.getInstance().trimExcess();
    }

    /**
     * Joins the keys from getWifiKeys with commas, e.g. keys 111 and 222 give "111,222"; with no
     * wifis the result is an empty string. queryCandidates later matches current wifis against
     * this text.
     */
    private String buildWifiKeyString(AmapFps fps) {
        List<Long> wifiKeys = getWifiKeys(fps);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < wifiKeys.size(); i++) {
            stringBuffer.append(wifiKeys.get(i));
            if (i < wifiKeys.size() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Returns null when there is no cell, when no row qualifies, or on any throwable. The result's
     * accuracy is the requested needAccuracy, not a computed spread.
     */
    public AmapLocationNetwork locate(AmapFps fps, int needAccuracy) {
        if (fps == null || fps.cells == null || fps.cells.size() <= 0) {
            return null;
        }
        try {
            AmapContext.getPlatformStatus().getElapsedRealtime();
            HashMap<Long, Integer> weights = new HashMap<>();
            Iterator it = fps.cells.iterator();
            String mainIds = "";
            String neighborIds = "";
            while (it.hasNext()) {
                AmapCell amapCell = (AmapCell) it.next();
                // Only valid cells seen within cellMaxAge count; stale ones add neither an id nor
                // a weight.
                if (amapCell != null && amapCell.valid() && AmapContext.getPlatformStatus().getCurrentTimeMillis() - amapCell.lastUpdateUtcMills <= LogMessages.cellMaxAge) {
                    long cellId = KeyUtils.toLong(amapCell.getKey());
                    String idText = String.valueOf(cellId);
                    // Main and neighbor ids go into separate lists for the two query stages; a
                    // comma is prepended only once a list already holds an id.
                    if (amapCell.main) {
                        StringBuilder builder = new StringBuilder().append(mainIds);
                        if (!TextUtils.isEmpty(mainIds)) {
                            idText = "," + idText;
                        }
                        mainIds = builder.append(idText).toString();
                    } else {
                        StringBuilder builder = new StringBuilder().append(neighborIds);
                        if (!TextUtils.isEmpty(neighborIds)) {
                            idText = "," + idText;
                        }
                        neighborIds = builder.append(idText).toString();
                    }
                    // A repeated id keeps the weight of its last occurrence. Every id queried
                    // later has an entry here, which computeLocation relies on.
                    weights.put(cellId, Integer.valueOf(signalToWeight(amapCell.signalStrength)));
                }
            }

            AmapLocationNetwork findNearlyLcl = null;
            List<Long> wifiKeys = getWifiKeys(fps);
            if (!TextUtils.isEmpty(mainIds)) {
                // The main stage requires confidence 100, which queryCandidates gives to rows
                // stored as main and to rows matching a current wifi.
                List<CacheEntry> queryCandidates = OfflineDatabase.getInstance().queryCandidates(mainIds, wifiKeys, 100);
                if (queryCandidates.size() > 0) {
                    findNearlyLcl = computeLocation(weights, queryCandidates, needAccuracy);
                }
            }
            if (findNearlyLcl != null) {
                UpTunnel.addCount(100807);
            }
            // A main-cell hit is returned directly, and a request of 1000 or finer never falls
            // back to neighbor cells.
            if (findNearlyLcl != null || needAccuracy <= 1000 || TextUtils.isEmpty(neighborIds)) {
                return findNearlyLcl;
            }
            // Fall back to neighbor cells; the coarser the requested accuracy, the lower the required confidence
            int accuracy = 0;
            // The threshold loosens by tier: up to 1500, up to 2000, up to 3000; above 3000 it
            // stays 0, so every neighbor row qualifies.
            if (needAccuracy <= 1500) {
                accuracy = LogMessages.minConfidence1500;
                UpTunnel.addCount(100812);
            } else if (needAccuracy <= 2000) {
                accuracy = LogMessages.minConfidence2000;
                UpTunnel.addCount(100813);
            } else if (needAccuracy <= 3000) {
                accuracy = LogMessages.minConfidence3000;
                UpTunnel.addCount(100814);
            } else {
                UpTunnel.addCount(100815);
            }
            List<CacheEntry> queryCandidates = OfflineDatabase.getInstance().queryCandidates(neighborIds, wifiKeys, accuracy);
            if (queryCandidates.size() > 0) {
                findNearlyLcl = computeLocation(weights, queryCandidates, needAccuracy);
            }
            if (findNearlyLcl == null) {
                return findNearlyLcl;
            }
            if (accuracy == LogMessages.minConfidence1500) {
                UpTunnel.addCount(100808);
                return findNearlyLcl;
            } else if (accuracy == LogMessages.minConfidence2000) {
                UpTunnel.addCount(100809);
                return findNearlyLcl;
            } else if (accuracy == LogMessages.minConfidence3000) {
                UpTunnel.addCount(100810);
                return findNearlyLcl;
            } else {
                UpTunnel.addCount(100811);
                return findNearlyLcl;
            }
        } catch (Throwable th) {
            ALLog.e("MiniOfflineCore", th);
            return null;
        }
    }

    /**
     * Each candidate weighs the current signal weight of its cell plus its confidence, e.g. signal
     * -80 gives 50, plus confidence 100 gives 150. Latitude and longitude are the weighted means
     * of the scaled values divided back to degrees.
     */
    private AmapLocationNetwork computeLocation(HashMap<Long, Integer> weights, List<CacheEntry> list, int accuracy) {
        if (list == null) {
            return null;
        }
        int size = list.size();
        if (size < 0) {
            return null;
        }
        double lngSum = 0.0d;
        double latSum = 0.0d;
        int weightSum = 0;
        for (CacheEntry cacheEntry : list) {
            int weight = weights.get(cacheEntry.id).intValue() + cacheEntry.confidence;
            weightSum += weight;
            latSum += weight * (cacheEntry.lat / this.coordScale);
            lngSum += weight * (cacheEntry.lng / this.coordScale);
        }
        // An empty list leaves the sum at 0, giving null instead of a division by zero.
        if (weightSum == 0) {
            return null;
        }
        AmapLocationNetwork amapLocationNetwork = new AmapLocationNetwork();
        amapLocationNetwork.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
        amapLocationNetwork.setCoord(String.valueOf(0));
        amapLocationNetwork.setCacheType("mini");
        amapLocationNetwork.setLongitude(lngSum / weightSum);
        amapLocationNetwork.setLatitude(latSum / weightSum);
        amapLocationNetwork.setAccuracy(accuracy);
        return amapLocationNetwork;
    }

    /**
     * Caches only when there are 1 to 100 cells, a fix exists, its retype is neither "14" nor "4",
     * and its accuracy is at most 550. Each fresh cell gets the fix's scaled position, truncated
     * accuracy, its own signal weight as confidence, the current wifi key text and the fix time in
     * seconds. Exceptions are logged and dropped.
     */
    public void updateCache(AmapFps fps, AmapLocationNetwork aMapNetwork) {
        HashMap<Long, CacheEntry> hashMap;
        if (fps != null) {
            try {
                if (fps.cells != null && fps.cells.size() > 0 && aMapNetwork != null && fps.cells.size() <= 100) {
                    if ("14".equals(aMapNetwork.getRetype()) || "4".equals(aMapNetwork.getRetype()) || aMapNetwork.getAccuracy() > 550.0f) {
                        return;
                    }
                    hashMap = new HashMap<>();
                    String buildWifiKeyString = buildWifiKeyString(fps);
                    Iterator it = fps.cells.iterator();
                    String cellIds = "";
                    while (it.hasNext()) {
                        AmapCell amapCell = (AmapCell) it.next();
                        if (amapCell != null && amapCell.valid() && AmapContext.getPlatformStatus().getCurrentTimeMillis() - amapCell.lastUpdateUtcMills <= LogMessages.cellMaxAge) {
                            long cellId = KeyUtils.toLong(amapCell.getKey());
                            String idText = String.valueOf(cellId);
                            StringBuilder builder = new StringBuilder().append(cellIds);
                            if (!TextUtils.isEmpty(cellIds)) {
                                idText = "," + idText;
                            }
                            cellIds = builder.append(idText).toString();
                            hashMap.put(cellId, new CacheEntry(amapCell.main, false, cellId, (int) Math.round(aMapNetwork.getLatitude() * this.coordScale), (int) Math.round(aMapNetwork.getLongitude() * this.coordScale), (int) aMapNetwork.getAccuracy(), signalToWeight(amapCell.signalStrength), buildWifiKeyString, aMapNetwork.getLocationUtcTime() / 1000L));
                            boolean main = amapCell.main;
                        }
                    }

                    // markStored must run before saveEntries so ids with existing rows are updated
                    // rather than inserted; with no fresh cell the map is empty and saveEntries
                    // returns at once.
                    if (!TextUtils.isEmpty(cellIds)) {
                        OfflineDatabase.getInstance().markStored(cellIds, hashMap);
                    }
                    OfflineDatabase.getInstance().saveEntries(hashMap);
                    // With the post-increment the check first passes when counter reads 101, i.e.
                    // on the 102nd counted call; the reset then repeats the cycle.
                    if (this.counter++ > 100) {
                        this.counter = 0;
                        OfflineDatabase.getInstance().trimExcess();
                        return;
                    }
                    return;
                }
            } catch (Exception e) {
                ALLog.e("MiniOfflineCore", e);
                return;
            }
        }
        return;
    }

    /**
     * Returns at most 30 keys from wifis seen within wifiMaxAge, strongest first; MAC strings that
     * KeyUtils.toLong turns into -1 are dropped, so fewer may come back. A null fps gives an empty
     * list.
     */
    private List<Long> getWifiKeys(AmapFps fps) {
        int count;
        ArrayList<Long> keys = new ArrayList<>();
        if (fps != null && fps.wifis.size() > 0) {
            ArrayList<AmapWifi> recentWifis = new ArrayList<>();
            Iterator it = fps.wifis.iterator();
            while (it.hasNext()) {
                AmapWifi amapWifi = (AmapWifi) it.next();
                // The age is compared as a long, so a very large age stays large.
                if ((AmapContext.getPlatformStatus().getCurrentTimeMillis() - amapWifi.lastUpdateUtcMills) < LogMessages.wifiMaxAge) {
                    recentWifis.add(amapWifi);
                }
            }
            Collections.sort(recentWifis, this.storage);
            if (recentWifis.size() > 30) {
                count = 30;
            } else {
                count = recentWifis.size();
            }
            for (int i = 0; i < count; i++) {
                long key = KeyUtils.toLong(recentWifis.get(i).mac);
                if (key != -1) {
                    keys.add(Long.valueOf(key));
                }
            }
        }
        return keys;
    }

    /**
     * Maps signal strength to a weight: 99 gives 1, at or below -120 gives 10, any other value at
     * or above -30 gives 100, and values between add 130, e.g. -80 gives 50.
     */
    private int signalToWeight(int i) {
        if (i == 99) {
            return 1;
        }
        if (i <= -120) {
            return 10;
        }
        return i >= -30 ? 100 : i + 130;
    }

    /** Orders wifis by descending signal strength. */
    private static class WifiRssiComparator implements Comparator<AmapWifi> {

        @Override
        public int compare(AmapWifi aMapWifi, AmapWifi aMapWifi2) {
            // The second argument is compared to the first so higher rssi sorts earlier.
            return Integer.compare(aMapWifi2.rssi, aMapWifi.rssi);
        }
    }
}
