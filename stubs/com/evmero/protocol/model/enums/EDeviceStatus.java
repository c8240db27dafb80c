// Stand-in for the evmero band SDK: the DeviceStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EDeviceStatus {
    BUSY,
    CHARGING,
    CHARG_LOW,
    DETECT_AUTO_FIVE,
    DETECT_BP,
    DETECT_FTG,
    DETECT_HEART,
    DETECT_PPG,
    DETECT_SP,
    FREE,
    UNKONW,
    UNPASS_WEAR
}
