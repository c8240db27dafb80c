// Stand-in for the altania wear SDK: ProductUtil, with the members the SDK's sources call.
package com.altania.constants;

import com.altania.tdcommonmodel.datatypes.DeviceInfo;

public class ProductUtil {

    public static boolean isFIT3Product(DeviceInfo deviceInfo) {
        return false;
    }

    public static boolean isNeedResetHeartZoneParam(DeviceInfo deviceInfo) {
        return false;
    }

    public static boolean isNeedSendHuid(DeviceInfo deviceInfo) {
        return false;
    }

    public static boolean isSmartWatchProduct(DeviceInfo deviceInfo) {
        return false;
    }

    public static boolean isWatch4Product(DeviceInfo deviceInfo) {
        return false;
    }

    public static boolean checkRequestFileUsedSer44(DeviceInfo deviceInfo) {
        return false;
    }

    public static int getLevelValByProductType(int level, DeviceInfo deviceInfo) {
        return 0;
    }
}
