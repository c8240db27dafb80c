// Stand-in for the evmero band SDK: the Spo2hDataType states the SDK reports.
package com.evmero.protocol.model.enums;

public enum ESpo2hDataType {
    TYPE_BEATH_BREAK,
    TYPE_BREATH,
    TYPE_HEART,
    TYPE_LOWSPO2H,
    TYPE_SLEEP,
    TYPE_SPO2H,
    TYPE_SPO2H_MIN
}
