// Stand-in for the evmero band SDK: the BloodGlucoseDetectModel states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EBloodGlucoseDetectModel {
    DETECT_MODEL_PUBLIC
}
