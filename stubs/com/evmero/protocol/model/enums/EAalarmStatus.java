// Stand-in for the evmero band SDK: the AalarmStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EAalarmStatus {
    READ_FAIL,
    READ_SUCCESS,
    SETTING_FAIL,
    SETTING_SUCCESS,
    UNKONW
}
