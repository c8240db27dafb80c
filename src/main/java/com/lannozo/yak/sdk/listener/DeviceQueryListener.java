package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.BaseCommandBean;

/**
 * Set callback listener
 * 亚卡手表的跟设备相关的监听回调
 */
public interface DeviceQueryListener {

    /**
     * 通用处理回调
     *
     * @param responseBean :
     */
    void onResult(BaseCommandBean responseBean);
}
