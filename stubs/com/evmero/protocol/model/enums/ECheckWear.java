// Stand-in for the evmero band SDK: the CheckWear states the SDK reports.
package com.evmero.protocol.model.enums;

public enum ECheckWear {
    CLOSE_FAIL,
    CLOSE_SUCCESS,
    OPEN_FAIL,
    OPEN_SUCCESS,
    READ_FAIL,
    READ_SUCCESS,
    UNKONW
}
