// Stand-in for the evmero band SDK: the FatigueStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EFatigueStatus {
    CLOSE,
    NOT_SUPPORT,
    OPEN,
    UNKONW
}
