/*
 * Keeps the latest signal strength per cell key and per Wi-Fi key, so callers can ask how many
 * seconds have passed since a signal last changed. Each kind has a live map and a spare map. An
 * update merges the batch into the spare, swaps the two and clears the old live map, all under
 * that kind's lock. After an update, the live map holds only the keys of the latest batch. Lookups
 * take the same lock and turn an entry's time and changed flag into a signed age in seconds.
 */
package com.amap.location.signal.cache;

import com.amap.location.support.AmapContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignalCache {

    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * partly built instance.
     */
    private static volatile SignalCache instance = null;
    private static Object instanceLock = new Object();

    private Object cellLock = new Object();
    private Object wifiLock = new Object();

    /**
     * Live map that lookups read, keyed by SignalRecord.getKey; it is replaced as a whole on every
     * non-empty update.
     */
    private Map<Long, CacheEntry> cellRecords = new HashMap<>();
    /**
     * Scratch map that mergeRecords fills and updateCells then swaps in; it is empty between
     * updates.
     */
    private Map<Long, CacheEntry> cellRecordsSpare = new HashMap<>();
    private Map<Long, CacheEntry> wifiRecords = new HashMap<>();
    private Map<Long, CacheEntry> wifiRecordsSpare = new HashMap<>();

    private SignalCache() {}

    public static SignalCache getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new SignalCache();
                }
            }
        }
        return instance;
    }

    /**
     * 清空所有记录
     */
    void clearAll() {
        // Only the live maps need clearing, because the spares are already emptied at the end of
        // each update. The next batch then finds an empty map and is stored with every entry
        // unchanged.
        synchronized (cellLock) {
            cellRecords.clear();
        }
        synchronized (wifiLock) {
            wifiRecords.clear();
        }
    }

    /**
     * 更新基站记录
     *
     * @param records 需要放进去的信号记录
     */
    void updateCells(List<SignalRecord> records) {
        // An empty batch returns early, so the current live map is kept instead of being swapped
        // for an empty one.
        if (records == null || records.isEmpty()) {
            return;
        }

        synchronized (cellLock) {
            mergeRecords(records, cellRecords, cellRecordsSpare);
            // The spare now holds exactly this batch's keys. Swapping makes it live, and clearing
            // the old map drops every key this batch did not contain.
            Map<Long, CacheEntry> temp = cellRecords;
            cellRecords = cellRecordsSpare;
            cellRecordsSpare = temp;
            cellRecordsSpare.clear();
        }
    }

    /**
     * 更新WIFI记录
     *
     * @param records 需要放进去的信号记录
     */
    void updateWifis(List<SignalRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }

        synchronized (wifiLock) {
            mergeRecords(records, wifiRecords, wifiRecordsSpare);
            Map<Long, CacheEntry> temp = wifiRecords;
            wifiRecords = wifiRecordsSpare;
            wifiRecordsSpare = temp;
            wifiRecordsSpare.clear();
        }
    }

    /**
     * 获取基站信号记录的更新时长
     *
     * @param key 基站KEY
     * @return 距上次信号变化的秒数，未变化时为负数，无记录时为0
     */
    short getCellSignal(long key) {
        synchronized (cellLock) {
            return signalOf(cellRecords, key);
        }
    }

    /**
     * 获取WIFI信号记录的更新时长
     *
     * @param key WIFI MAC地址
     * @return 距上次信号变化的秒数，未变化时为负数，无记录时为0
     */
    short getWifiSignal(long key) {
        synchronized (wifiLock) {
            return signalOf(wifiRecords, key);
        }
    }

    private void mergeRecords(List<SignalRecord> records, Map<Long, CacheEntry> dst,
                              Map<Long, CacheEntry> spare) {
        currentTimeMillis();
        // 把records里面的数据更新到spare里面，这个是输出数据
        if (dst.size() == 0) {
            // With no history to compare against (the first batch, or the first batch after
            // clearAll), every entry starts as unchanged, so signalOf reports it with a negative
            // age.
            for (SignalRecord record : records) {
                CacheEntry entry = new CacheEntry();
                entry.signal = record.getSignal();
                entry.timeMillis = record.getTime();
                entry.changed = false;
                spare.put(record.getKey(), entry);
            }
        } else {
            for (SignalRecord record : records) {
                CacheEntry entry;
                long key = record.getKey();
                entry = dst.get(key);
                // A key that is new to a non-empty map counts as changed. If the key exists with
                // the same signal, the old entry is reused with its old time and flag, so its age
                // keeps growing from the last real change.
                if (entry == null) {
                    entry = new CacheEntry();
                    entry.signal = record.getSignal();
                    entry.timeMillis = record.getTime();
                    entry.changed = true;
                } else if (entry.signal != record.getSignal()) {
                    entry.signal = record.getSignal();
                    entry.timeMillis = record.getTime();
                    entry.changed = true;
                }
                // Existing entries are reused and changed in place. signalOf reads them under the
                // same lock, so it never sees fields from partway through an update.
                spare.put(key, entry);
            }
        }
    }

    /**
     * Example: an entry stamped 5 400 ms before now gives 5400/1000 = 5, which is returned as 5 if
     * changed and as -5 if not. Ages under 1 s, and stamps later than now, clamp to 1, so an
     * existing entry never yields 0. Ages above 32 767 s clamp to Short.MAX_VALUE.
     */
    private short signalOf(Map<Long, CacheEntry> records, long key) {
        CacheEntry entry;
        // Callers hold cellLock or wifiLock, which excludes a swap or a merge. This inner lock
        // is on the map object itself.
        synchronized (records) {
            entry = records.get(key);
        }
        if (entry == null) {
            return 0; //表示无信息
        }
        //不需要精确的更新时间，精确到秒即可
        long currentTime = currentTimeMillis();
        short secBefore = (short) Math.max(1, Math.min(Short.MAX_VALUE, (currentTime - entry.timeMillis) / 1000));
        // 信号未变化时用负数表示
        if (!entry.changed) {
            secBefore = (short) (-secBefore);
        }
        return secBefore;
    }


    /**
     * Record times from SignalRecord.getTime are subtracted from this clock, so both must count
     * milliseconds from the same epoch.
     */
    private static long currentTimeMillis() {
        return AmapContext.getPlatformStatus().getCurrentTimeMillis();
    }

    /**
     * changed is true only when the signal differed from the stored entry, or when the key first
     * appeared in a batch merged into a non-empty map.
     */
    private static class CacheEntry {
        int signal;    //信号强度
        long timeMillis; //更新时间(UTC时间：绝对计数)
        boolean changed;
    }
}
