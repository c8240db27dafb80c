// Stand-in for the altania wear SDK: LocationManagerUtils, with the members the SDK's sources call.
package com.altania.tdlocationmgr.util;

import android.content.Context;
import com.altania.tdlocationmgr.model.ILoactionCallback;

public class LocationManagerUtils {

    private static LocationManagerUtils sInstance;

    public static synchronized LocationManagerUtils getInstance(Context arg0) {
        if (sInstance == null) {
            sInstance = new LocationManagerUtils();
        }
        return sInstance;
    }

    public Object refreshData() {
        return null;
    }

    public void regLocationListener(ILoactionCallback arg0, String arg1) {
    }

    public int unregLocationListener(String arg0) {
        return 0;
    }
}
