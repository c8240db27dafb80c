// Stand-in for the evmero band SDK: the AllSetStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EAllSetStatus {
    READ_FAIL,
    READ_SUCCESS,
    SETTING_FAIL,
    SETTING_SUCCESS,
    UNKONW,
    UNSUPPORT
}
