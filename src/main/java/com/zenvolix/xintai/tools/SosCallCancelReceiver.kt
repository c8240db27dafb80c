package com.zenvolix.xintai.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** The cancel action of the SOS round notification: stops the round. */
class SosCallCancelReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.zenvolix.xintai.action.CANCEL_SOS_CALL") SosCallKit.onUserCancel()
    }
}
