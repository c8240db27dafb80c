// Stand-in for the evmero band SDK: the WeatherOprateStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EWeatherOprateStatus {
    READ_FAIL,
    READ_SUCCESS,
    SETTING_CONTENT_FAIL,
    SETTING_CONTENT_SUCCESS,
    SETTING_STATUS_FAIL,
    SETTING_STATUS_SUCCESS,
    UNKONW
}
