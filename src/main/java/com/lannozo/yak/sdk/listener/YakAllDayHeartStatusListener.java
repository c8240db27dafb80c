package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.AllDayHeartStatusBean;

/**
 * Heartbeat data status
 */
public interface YakAllDayHeartStatusListener {

    /**
     * @param statusBean : data saving status
     */
    void onResult(AllDayHeartStatusBean statusBean);

}
