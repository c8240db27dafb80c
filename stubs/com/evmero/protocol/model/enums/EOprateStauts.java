// Stand-in for the evmero band SDK: the OprateStauts states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EOprateStauts {
    OPRATE_FAIL,
    OPRATE_SUCCESS,
    UNKNOW
}
