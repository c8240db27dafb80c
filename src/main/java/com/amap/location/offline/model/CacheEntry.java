/*
 * Holds one cached fix for a cell id: position as degrees times 1,000,000, accuracy, confidence,
 * comma-joined wifi keys and time in seconds.
 */
package com.amap.location.offline.model;

public class CacheEntry {
    public long id;
    public int lat;
    public int lng;
    public int accuracy;
    public int confidence;
    public String neighbors;
    public long timestamp;
    public boolean main;
    /** Whether a row for this id already exists in the table. */
    public boolean stored;

    /**
     * Arguments come in a different order from the fields: main and stored first, then the key,
     * then the rest.
     */
    public CacheEntry(boolean main, boolean stored, long lclKey, int lat, int lng, int accuracy, int confidence, String neighbors, long timestamp) {
        this.stored = stored;
        this.id = lclKey;
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.confidence = confidence;
        this.neighbors = neighbors;
        this.timestamp = timestamp;
        this.main = main;
    }

    @Override
    public String toString() {
        return "{" + this.stored + "@" + this.lat + "@" + this.lng + "@" + this.confidence + "@" + this.timestamp + "}";
    }
}
