// Stand-in for the evmero band SDK: why a device rename was refused.
package com.evmero.protocol.model.enums;

public enum ERenameError {
    LENGTH_1_18_ERROR,
    DEVICE_MODIFY_ERROR
}
