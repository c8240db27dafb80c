// Stand-in for the altania wear SDK: SmartWatchUtil, with the members the SDK's sources call.
package com.altania.tdbtsdk.btcommon;

import com.google.android.clockwork.companion.partnerapi.SmartWatchInfo;

public class SmartWatchUtil {

    public static SmartWatchInfo getSmartWatchInfo() {
        return null;
    }
}
