// Stand-in for the evmero band SDK: the UiUpdateError states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EUiUpdateError {
    APP_CRC_SAME_DEVICE_CRC,
    CHECK_CRC_FAIL,
    FILE_LENGTH_NOT_4_POWER,
    FILE_UNEXIST,
    INTO_UPDATE_MODE_FAIL,
    LISTENTER_IS_NULL,
    LOW_BATTERY,
    NEED_READ_BASE_INFO
}
