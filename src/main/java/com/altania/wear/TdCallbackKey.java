/*
 * Identifies a callback by device ID, service ID and command ID, plus an optional index and a from
 * tag, for hash-based lookups. In equals, serviceId -1 on this key and "TD_ALL" in either side's
 * from match anything, and a null deviceId or index on this key also matches anything. hashCode
 * mixes commandId, serviceId, deviceId and index, and leaves index out when it is null or
 * "TD_ALL". The time field records construction time and plays no part in equality.
 */
package com.altania.wear;

/**
 * 以设备ID、服务ID和命令ID三元组作为回调key
 */
public class TdCallbackKey {
    public String deviceId;

    public int serviceId;

    public int commandId;

    public long time;

    public String from = "TD_ALL";

    public String index;

    public TdCallbackKey(String deviceId, int serviceId, int commandId) {
        this.deviceId = deviceId;
        this.serviceId = serviceId;
        this.commandId = commandId;
        this.time = System.currentTimeMillis();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        com.altania.wear.TdCallbackKey callbackkey = (com.altania.wear.TdCallbackKey) object;
        if (commandId != callbackkey.commandId) {
            return false;
        }
        if ((deviceId != null) && (!deviceId.equals(callbackkey.deviceId))) {
            return false;
        }
        // Example: a key with serviceId -1 equals keys with any serviceId, and "TD_ALL" in either
        // from matches any from.
        if (((serviceId != -1) && (serviceId != callbackkey.serviceId)) || (((from != null) && (!from
            .equals(callbackkey.from)) && (!"TD_ALL".equalsIgnoreCase(from))) && (!"TD_ALL"
            .equalsIgnoreCase(callbackkey.from)))) {
            return false;
        }
        if ((index != null) && (!index.equals(callbackkey.index))) {
            return false;
        }

        return true;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int hashCode() {
        int i = ((((commandId + 17) * 31 + serviceId) * 31) + ((deviceId == null) ? 0 : deviceId.hashCode())) * 31;
        if ((index == null) || ("TD_ALL".equalsIgnoreCase(index))) { i += 0; } else {
            i += index.hashCode();
        }
        return i;

    }

    public void setIndex(String tdCommandIndex) {
        index = tdCommandIndex;
    }

    public String toString() {
        if (deviceId != null) {
            // Only the last four characters of deviceId are printed, so "AB:CD:EF" gives "D:EF";
            // shorter IDs are printed whole.
            return deviceId.substring(Math.max(0, deviceId.length() - 4), Math.max(0, deviceId.length())) + "_" + serviceId + "_" + commandId
                + "_" + index + "_" + from;
        } else {
            return deviceId + "_" + serviceId + "_" + commandId + "_" + index + "_" + from;
        }
    }
}
