// Stand-in for the evmero band SDK: the state of a heart-rate measurement.
package com.evmero.protocol.model.enums;

public enum EHeartStatus {
    STATE_INIT,
    STATE_HEART_DETECT,
    STATE_HEART_NORMAL,
    STATE_HEART_BUSY,
    STATE_HEART_WEAR_ERROR,
    STATE_LOW_BATTERY
}
