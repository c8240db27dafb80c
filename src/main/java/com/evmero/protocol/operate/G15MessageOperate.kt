/*
 * Tracks whether a message sent to the device is acknowledged. startSendTimeout arms a 500 ms
 * callback on the main thread. A matching reply in onReceive cancels that callback and reports
 * success; if no reply cancels it, the callback reports failure. The listener is lateinit, so it
 * must be set through registerListener or onReceive before the timeout fires.
 */
package com.evmero.protocol.operate

import android.os.Handler
import android.os.Looper
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IG15MessageListener

class G15MessageOperate : BaseOperate() {

    lateinit var mG15MessageListener: IG15MessageListener
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single shared runnable instance, so removeCallbacks cancels exactly the pending timeout.
     */
    private val timeoutTask = TimeoutTask()

    override fun onReceive(data: ByteArray?, listener: IListener?) {
        super.onReceive(data, listener)
        if (listener != null) {
            mG15MessageListener = listener as IG15MessageListener
            // A reply counts only if it has more than 10 bytes, 0xFE in byte 1, and equal,
            // positive bytes 3 and 4. The bytes are compared as signed values, so 0x80 to 0xFF
            // never match.
            if (data != null && data.size > 10 && data[1] == 0xFE.toByte()) {
                if (data[3] > 0 && data[3] == data[4]) {
                    //移除超时任务
                    mainHandler.removeCallbacks(timeoutTask)

                    mG15MessageListener.onG15MessageSendSuccess()
                }
            }
        }
    }

    inner class TimeoutTask : Runnable {
        override fun run() {
            mG15MessageListener.onG15MessageSendFailed()
        }
    }

    fun startSendTimeout() {
        // Removing first means a repeated call restarts the 500 ms window instead of queuing a
        // second failure.
        mainHandler.removeCallbacks(timeoutTask)
        mainHandler.postDelayed(timeoutTask, 500)
    }

    fun registerListener(listener: IG15MessageListener) {
        this.mG15MessageListener = listener
    }


}
