// Stand-in for the evmero band SDK: the NightTurnWristeStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum ENightTurnWristeStatus {
    FAIL,
    SUCCESS,
    UNKONW
}
