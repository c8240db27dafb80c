// Stand-in for the evmero band SDK: the WomenStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EWomenStatus {
    MAMAMI,
    MENES,
    NONE,
    PREING,
    PREREADY
}
