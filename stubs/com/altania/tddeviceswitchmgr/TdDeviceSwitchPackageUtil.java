// Stand-in for the altania wear SDK: TdDeviceSwitchPackageUtil, with the members the SDK's sources call.
package com.altania.tddeviceswitchmgr;

public class TdDeviceSwitchPackageUtil {

    public static int getErrorCode(byte[] data) {
        return 0;
    }
}
