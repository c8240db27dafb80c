// Stand-in for the altania wear SDK: BroadcastManagerUtil, with the members the SDK's sources call.
package com.altania.tdcommonmodel.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class BroadcastManagerUtil {

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    }
}
