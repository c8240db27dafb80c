// Stand-in for the evmero band SDK: the SportModelStateStauts states the SDK reports.
package com.evmero.protocol.model.enums;

public enum ESportModelStateStauts {
    DEVICE_BUSY,
    DEVICE_FREE,
    DEVICE_HAD_START_BEFORE,
    UNKNOW
}
