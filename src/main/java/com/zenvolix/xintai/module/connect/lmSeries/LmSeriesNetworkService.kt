/*
 * Hooks into the LmAPILite SDK's WLS command callbacks through one anonymous listener and writes
 * each callback's arguments to LogKit under this object's tag. Nothing is stored or forwarded, so
 * these events only reach the log.
 */
package com.zenvolix.xintai.module.connect.lmSeries

import android.annotation.SuppressLint
import android.content.Context
import com.jstudio.jkit.LogKit
import com.lm.sdk.LmAPILite
import com.lm.sdk.lmApiInter.IResponseListenerLite

@SuppressLint("TimberTagLength")
object LmSeriesNetworkService {

    /**
     * Resolves to "LmSeriesNetworkService" and tags every log line written by the listener below.
     */
    private val TAG = LmSeriesNetworkService::class.java.simpleName

    /**
     * Creates a new listener on each call, so callers decide how often registration happens.
     */
    fun setListener(context: Context) {
        LmAPILite.addWLSCmdListener(context, object : IResponseListenerLite {
            override fun lmBleConnecting(code: Int) {
                LogKit.d(TAG, "lmBleConnecting(code=$code)", true)
            }

            override fun lmBleConnectionSucceeded(code: Int) {
                LogKit.d(TAG, "lmBleConnectionSucceeded(code=$code)", true)
            }

            override fun lmBleConnectionFailed(code: Int) {
                LogKit.d(TAG, "lmBleConnectionFailed(code=$code)", true)
            }

            // The command string is logged under the label "code".
            override fun timeOut(cmd: String?) {
                LogKit.d(TAG, "timeOut(code=$cmd)", true)
            }

            override fun saveData(str_data: String?) {
                LogKit.d(TAG, "saveData(str_data=$str_data)", true)
            }

        })
    }
}
