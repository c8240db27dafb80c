// Stand-in for the altania wear SDK: LocalBroadcastManager, with the members the SDK's sources call.
package com.altania.tdcommonmodel.utils;

import android.content.Context;

public class LocalBroadcastManager {

    private static LocalBroadcastManager sInstance;

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocalBroadcastManager();
        }
        return sInstance;
    }
}
