// Stand-in for the evmero band SDK: the BPDetectStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EBPDetectStatus {
    STATE_BP_BUSY,
    STATE_BP_CHARGING,
    STATE_BP_LOW_BATTERY,
    STATE_BP_NORMAL,
    STATE_BP_WEAR_OFF
}
