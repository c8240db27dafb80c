// Stand-in for the altania wear SDK: ProductUtil, with the members the SDK's sources call.
package com.altania.constants;

import com.altania.tdcommonmodel.datatypes.DeviceInfo;

public class ProductUtil {

    public static boolean isFIT3Product(DeviceInfo arg0) {
        return false;
    }

    public static boolean isNeedResetHeartZoneParam(DeviceInfo arg0) {
        return false;
    }

    public static boolean isNeedSendHuid(DeviceInfo arg0) {
        return false;
    }

    public static boolean isSmartWatchProduct(DeviceInfo arg0) {
        return false;
    }

    public static boolean isWatch4Product(DeviceInfo arg0) {
        return false;
    }

    public static boolean checkRequestFileUsedSer44(DeviceInfo arg0) {
        return false;
    }

    public static int getLevelValByProductType(int arg0, DeviceInfo arg1) {
        return 0;
    }
}
