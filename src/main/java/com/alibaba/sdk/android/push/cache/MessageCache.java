/*
 * Keeps the latest message for each type 1 through 4 with the time it was stored, and returns it
 * only while it is younger than five seconds. Storing a type again overwrites its earlier entry.
 * getEntry returns null both when nothing was stored and when the entry is stale, and stale
 * entries stay in the map.
 */
package com.alibaba.sdk.android.push.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息缓存
 */
public class MessageCache {
    private static final int DEFAULT_CACHE_EXPIRE = 5 * 1000; // 5s

    private final ConcurrentHashMap<Integer /* type */, Entry2> entries;

    public MessageCache() {
        entries = new ConcurrentHashMap<Integer, Entry2>();
    }

    private boolean isExpired(long timestamp, long now) {
        // Worked case: an entry stored at 1000 ms counts as expired at 6000 ms, because the
        // difference of 5000 already reaches the limit; if the clock moves backwards the
        // difference is negative and the entry counts as fresh.
        return now - timestamp >= DEFAULT_CACHE_EXPIRE;
    }

    public Entry2 getEntry(int type) {
        Entry2 entry = entries.get(type);
        if (entry == null) {
            return null;
        }
        if (isExpired(entry.getTimestamp(), System.currentTimeMillis())) {
            return null;
        }
        return entry;
    }

    public void store(int type, String msg) {
        long timestamp = System.currentTimeMillis();
        Entry2 entry = null;
        // Any type outside 1 to 4 matches no case, so nothing is stored and getEntry for that type
        // keeps returning null.
        switch (type) {
            case 1:
                entry = new Entry2(String.valueOf(1), msg, timestamp);
                entries.put(1, entry);
                break;
            case 2:
                entry = new Entry2(String.valueOf(2), msg, timestamp);
                entries.put(2, entry);
                break;
            case 3:
                entry = new Entry2(String.valueOf(3), msg, timestamp);
                entries.put(3, entry);
                break;
            case 4:
                entry = new Entry2(String.valueOf(4), msg, timestamp);
                entries.put(4, entry);
                break;
        }
    }

    static class Entry2 {
        private final String type;
        private final String message;
        private final long timestamp;

        public Entry2(String type, String message, long timestamp) {
            this.type = type;
            this.message = message;
            this.timestamp = timestamp;
        }

        public String getMessage() {
            return message;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }


}
