// Stand-in for the evmero band SDK: whether the band has a function and whether it is on.
package com.evmero.protocol.model.enums;

public enum EFunctionStatus {
    UNKONW,
    UNSUPPORT,
    SUPPORT,
    SUPPORT_OPEN,
    SUPPORT_CLOSE
}
