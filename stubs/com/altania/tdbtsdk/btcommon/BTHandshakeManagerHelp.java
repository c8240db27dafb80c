// Stand-in for the altania wear SDK: BTHandshakeManagerHelp, whether the handshake is being repeated and how
// often it was sent again, and the product type of an AW70 by its name.
package com.altania.tdbtsdk.btcommon;

import com.altania.tddeviceconfigmgr.DeviceInfoManager;
import com.altania.tddeviceconfigmgr.ProductInfo;

import java.util.Locale;

public class BTHandshakeManagerHelp {
    private static volatile boolean sIsRepeat;
    private static volatile int sSendTimes;

    public static boolean getIsRepeat() {
        return sIsRepeat;
    }

    /** A repeat counts one more sending; the end of repeating starts the count again. */
    public static void setIsRepeat(boolean isRepeat) {
        sSendTimes = isRepeat ? sSendTimes + 1 : 0;
        sIsRepeat = isRepeat;
    }

    public static int getSendTimes() {
        return sSendTimes;
    }

    /** The product type of an AW70 by its name (the SDK's product table); -1 for any other name. */
    public static int getProductTypeOnlyAw70(String deviceName) {
        ProductInfo info = deviceName != null && deviceName.toUpperCase(Locale.ENGLISH).contains("AW70")
                ? DeviceInfoManager.getProductInfoByDeviceName(deviceName) : null;
        return info != null ? info.getProductType() : -1;
    }
}
