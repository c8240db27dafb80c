// Stand-in for the evmero band SDK: the AllSetType states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EAllSetType {
    SPO2H_NIGHT_AUTO_DETECT
}
