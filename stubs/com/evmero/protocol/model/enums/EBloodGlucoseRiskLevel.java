// Stand-in for the evmero band SDK: the blood-glucose risk level the band reports.
package com.evmero.protocol.model.enums;

public enum EBloodGlucoseRiskLevel {
    NONE,
    LOW,
    MIDDLE,
    HIGH
}
