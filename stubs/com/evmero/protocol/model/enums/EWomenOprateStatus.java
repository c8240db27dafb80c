// Stand-in for the evmero band SDK: the WomenOprateStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EWomenOprateStatus {
    READ_FAIL,
    READ_SUCCESS,
    SETTING_FAIL,
    SETTING_SUCCESS,
    UNKONW
}
