/*
 * Broadcast receiver whose onReceive does nothing for any intent; it exposes a public
 * BindWearServiceCallback whose onBind only writes a log line.
 */
package com.altania.wear.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altania.callback.BindWearServiceCallback;
import com.altania.tdlogsmodel.TdLogUtil;

public class BTNetChangeBroadcastReceiver extends BroadcastReceiver {
    /**
     * Public instance field, so other code can hand this callback to service binding; onBind only
     * logs.
     */
    public BindWearServiceCallback bindWearServiceCallback =  new BindWearServiceCallback() {
        @Override
        public void onBind() {
            TdLogUtil.i("BTNetChange", "onBind register callback.");
        }
    } ;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
