// Stand-in for the evmero band SDK: the TimeMode states the SDK reports.
package com.evmero.protocol.model.enums;

public enum ETimeMode {
    MODE_12,
    MODE_24
}
