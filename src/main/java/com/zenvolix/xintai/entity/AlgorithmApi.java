/*
 * Mutable carrier for a user id, two device identifiers, a type code and a list of measurement
 * entries. Every field starts null and is read and written only through plain getters and setters.
 */
package com.zenvolix.xintai.entity;

import java.util.List;

public final class AlgorithmApi {
    public static final int $stable = 8;
    private String deviceModelDuid;
    private String deviceUuid;
    /**
     * The element type is left open as List<?>, so code that fills this list and code that reads
     * it must agree on what objects it holds and cast them on read.
     */
    private List<?> measureDataList;
    /**
     * Boxed Integer rather than int, so it reads as null until setType is called.
     */
    private Integer type;
    private String uid;

    public final String getDeviceModelDuid() {
        return this.deviceModelDuid;
    }

    public final String getDeviceUuid() {
        return this.deviceUuid;
    }

    public final List<?> getMeasureDataList() {
        return this.measureDataList;
    }

    public final Integer getType() {
        return this.type;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setDeviceModelDuid(String deviceModelDuid) {
        this.deviceModelDuid = deviceModelDuid;
    }

    public final void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public final void setMeasureDataList(List<?> measureDataList) {
        this.measureDataList = measureDataList;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
