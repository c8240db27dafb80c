// Stand-in for the evmero band SDK: the CountDownStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum ECountDownStatus {
    COUNT_END,
    COUNT_ING,
    COUNT_READ,
    COUNT_SETTING
}
