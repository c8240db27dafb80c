// Stand-in for the evmero band SDK: the CustomStatus states the SDK reports.
package com.evmero.protocol.model.enums;

public enum ECustomStatus {
    READ_SUCCESS,
    SETTING_SUCCESS,
    UNKNOW
}
