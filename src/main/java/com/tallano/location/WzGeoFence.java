/*
 * Base fence type whose tenant, name, active hours, id and create time are written straight into a
 * wrapped GeoFence model, so a change made here shows in whatever else holds that model. Active
 * hours are validated entry by entry before being stored. The type string lives only in this
 * wrapper and is not part of the model.
 */
package com.tallano.location;

import android.text.TextUtils;

import com.tallano.location.toolkit.model.GeoFence;

public abstract class WzGeoFence {
    /**
     * Shared with subclasses; the second constructor adopts the caller's GeoFence object itself
     * rather than building a new one.
     */
    protected GeoFence geoFence;
    private String type;

    public WzGeoFence() {
        geoFence = new GeoFence();
    }

    public WzGeoFence(GeoFence fence) {
        geoFence = fence;
    }

    public String getTenant() {
        return geoFence.tenant;
    }

    /**
     * 设置围栏租户标识
     *
     * @param tenant 租户标识
     */
    public void setTenant(String tenant) {
        geoFence.tenant = tenant;
    }

    public String getName() {
        return geoFence.name;
    }

    /**
     * 设置围栏名称
     *
     * @param name 围栏名称
     */
    public void setName(String name) {
        geoFence.name = name;
    }

    public String[] getActiveTime() {
        return geoFence.activeTime;
    }

    /**
     * 设置围栏有效时间
     *
     * @param activeTime 数组对象，其中每一个元素形如 `8-18` 代表早上8点到下午6点
     */
    public void setActiveTime(String[] activeTime) {
        // Every entry is checked before the assignment, so one invalid entry throws and leaves the
        // previously stored hours untouched.
        for (String activeTimeStrItem : activeTime) {
            checkSingleActiveTime(activeTimeStrItem);
        }
        geoFence.activeTime = activeTime;
    }

    private void checkSingleActiveTime(String activeTime) {
        if (TextUtils.isEmpty(activeTime)) {
            throw new IllegalArgumentException("活跃时间为空");
        }
        // For "8-18" the split gives ["8", "18"] and both hours fall in 0..23, so the entry
        // passes; "8" alone fails the length check and "8-24" fails the range check, while start
        // need not be below end, so "22-6" is accepted.
        String[] timeItems = activeTime.split("-");
        if (timeItems.length != 2) {
            throw new IllegalArgumentException("活跃时间设置为 24小时制 如 `8-18` 代表早上8点到下午6点");
        }
        int startTime;
        try {
            startTime = Integer.parseInt(timeItems[0]);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("活跃时间设置为 24小时制 如 `8-18` 代表早上8点到下午6点");
        }
        if (startTime < 0 || startTime >= 24) {
            throw new IllegalArgumentException("活跃时间必须在0-23之间");
        }
        int endTime = Integer.parseInt(timeItems[1]);
        if (endTime < 0 || endTime >= 24) {
            throw new IllegalArgumentException("活跃时间必须在0-23之间");
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getFenceId() {
        return geoFence.id;
    }

    public void setFenceId(String id) {
        geoFence.id = id;
    }

    public long getCreateTime() {
        return geoFence.createTime;
    }

    public void setCreateTime(long createTime) {
        geoFence.createTime = createTime;
    }
}
