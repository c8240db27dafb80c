// Stand-in for the altania wear SDK: ParseDeviceCapability, with the members the SDK's sources call.
package com.altania.tdbtsdk.btcommon;

import com.altania.tdcommonmodel.datatypes.DeviceCapability;

public class ParseDeviceCapability {

    public static void handleV2ProtocolOtherCapability(int productType, DeviceCapability deviceCapability) {
    }
}
