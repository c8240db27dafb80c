// Stand-in for the evmero band SDK: the CameraStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum ECameraStatus {
    CLOSE_FAIL,
    CLOSE_SUCCESS,
    DEVICE_OPEN_SUCCESS,
    OPEN_FALI,
    OPEN_SUCCESS,
    TAKEPHOTO_CAN,
    TAKEPHOTO_CAN_NOT,
    UNKONW
}
