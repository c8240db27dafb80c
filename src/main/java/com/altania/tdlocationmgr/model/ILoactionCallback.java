package com.altania.tdlocationmgr.model;

import android.location.Location;

/**
 * 地图位置回调接口。
 * 
 */
public interface ILoactionCallback
{
    /**
     * 分发移动设备当前所在位置的更新信息。
     * 
     * @param location
     *            Location 当前所在的位置信息对象。
     */
    void dispatchLocationChanged(Location location);
}
