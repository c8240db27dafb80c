// Stand-in for the evmero band SDK: the Sex states the SDK reports.
package com.evmero.protocol.model.enums;

public enum ESex {
    MAN,
    WOMEN
}
