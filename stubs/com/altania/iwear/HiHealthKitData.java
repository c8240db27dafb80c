// Stand-in for the altania wear SDK: the key/value record the kit passes to its service (type, time range, a value map and named fields).
package com.altania.iwear;

import java.util.HashMap;
import java.util.Map;

public class HiHealthKitData {
    private final Map<String, Object> values = new HashMap<>();
    private Map map = new HashMap();
    private int type;
    private long startTime;
    private long endTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public float getFloat(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    /** The point value kept under "value". */
    public int getIntValue() {
        return getInt("value");
    }
}
