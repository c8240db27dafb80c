package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.TemperatureBean;

/**
 * Device temperature information
 */
public interface YakTemperatureListener {

    /**
     * @param temperatureBean: temperature information
     */
    void onResult(TemperatureBean temperatureBean);

}
