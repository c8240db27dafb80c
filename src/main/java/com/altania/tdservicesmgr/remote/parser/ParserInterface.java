/*
 * Contract for parsers handed device info plus a raw byte payload.
 */
package com.altania.tdservicesmgr.remote.parser;

import com.altania.tdcommonmodel.datatypes.DeviceInfo;

public interface ParserInterface {
    void getResult(DeviceInfo info, byte[] value);
}
