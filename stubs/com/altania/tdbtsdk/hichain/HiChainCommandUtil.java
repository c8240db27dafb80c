// Stand-in for the altania wear SDK: HiChainCommandUtil, with the members the SDK's sources call.
package com.altania.tdbtsdk.hichain;

import com.altania.tdbtsdk.btdatatype.datatype.BTDeviceCommand;

public class HiChainCommandUtil {

    public static String getPeerConnDeviceId() {
        return null;
    }

    public static String getPin(String pin) {
        return null;
    }

    public static BTDeviceCommand toGetPinCodeFormDevice() {
        return null;
    }
}
