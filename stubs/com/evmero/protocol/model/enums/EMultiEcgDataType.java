// Stand-in for the evmero band SDK: the MultiEcgDataType states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EMultiEcgDataType {
    ALL,
    DETAIL_DATA,
    MAIN_DATA
}
