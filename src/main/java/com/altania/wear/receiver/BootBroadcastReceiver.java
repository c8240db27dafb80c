/*
 * On boot-completed broadcasts, including the locked-boot variant, starts the wear service when
 * WearServiceManager has no binder yet. A null intent or context is logged and ends the call
 * early. Any other action is only logged.
 */
package com.altania.wear.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altania.callback.BindWearServiceCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.manager.WearServiceManager;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            TdLogUtil.i("WearUI-BootBroadcastReceiver", "BootBroadcastReceiver: "
                    + "onReceive: intent is null");
            return;
        }
        if (context == null) {
            TdLogUtil.i("WearUI-BootBroadcastReceiver", "BootBroadcastReceiver: "
                    + "onReceive: context is null");
            return;
        }
        String action = intent.getAction();
        TdLogUtil.i("WearUI-BootBroadcastReceiver", "action is: " + action);
        // Both boot actions are accepted; when both arrive, the binder check below skips the
        // second init if the first has already produced a binder.
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)
                ||Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action)) {
            // check whether init WearService
            if (WearServiceManager.getWearServiceBinder() == null) {
                TdLogUtil.i("WearUI-BootBroadcastReceiver",
                        " boot completed not init WearService,so init WearService");
                // init WearService
                WearServiceManager.forceInit(context, new BindWearServiceCallback() {
                    @Override
                    public void onBind() {
                        TdLogUtil.i("WearUI-BootBroadcastReceiver",
                                "onBind register callback. ");
                    }
                });
            }
        }
    }
}
