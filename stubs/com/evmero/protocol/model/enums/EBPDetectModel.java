// Stand-in for the evmero band SDK: the BPDetectModel states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EBPDetectModel {
    DETECT_MODEL_PRIVATE,
    DETECT_MODEL_PUBLIC
}
