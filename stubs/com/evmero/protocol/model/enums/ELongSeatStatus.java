// Stand-in for the evmero band SDK: the LongSeatStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum ELongSeatStatus {
    CLOSE_FAIL,
    CLOSE_SUCCESS,
    OPEN_FAIL,
    OPEN_SUCCESS,
    READ_FAIL,
    READ_SUCCESS,
    UNKONW,
    UNSUPPORT
}
