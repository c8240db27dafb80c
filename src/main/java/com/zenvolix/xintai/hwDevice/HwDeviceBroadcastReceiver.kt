/*
 * Receives wear broadcasts and republishes them through LiveData held in the companion object, so
 * observers anywhere in the app can react. Connection-state changes and event reports go to
 * separate holders. The last event's state is also cached as a plain integer.
 */
package com.zenvolix.xintai.hwDevice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

class HwDeviceBroadcastReceiver: BroadcastReceiver() {

    companion object {
        val hwConnectStatusBroadcastReceiver = MutableLiveData<Intent>()
        val hwEventReport = MutableLiveData<Intent>()
        /**
         * Holds the "state" extra of the latest event report, or 0 when that extra is missing.
         */
        var watchStatue = 0
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent carries no action, so it is ignored.
        intent ?: return
        when (intent.action) {
            "com.altania.wear.action.CONNECTION_STATE_CHANGED" -> {
                hwConnectStatusBroadcastReceiver.postValue(intent)
            }
            "com.altania.wear.action.EVENT_REPORT" -> {
                hwEventReport.postValue(intent)
                watchStatue = intent.getIntExtra("state", 0)
            }
        }
    }
}
