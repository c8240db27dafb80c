/*
 * Shows the elapsed-time screen for a training session without a map, updating the timer text from
 * the hosting TrainingActivity's liveTimer. The stop button goes through the activity's back
 * handling, and the back-stage button sends the whole task to the background. A
 * SportModeStopEvent, delivered on the main thread, asks the activity to stop through
 * notifyToStop. Sport state updates from GSeriesBleService are only logged.
 */
package com.zenvolix.xintai.module.home.sport

import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.bus.LifecycleBus
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.event.SportModeStopEvent
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.tools.formatSportDurationToDigital
import com.jstudio.jkit.LogKit
import com.evmero.protocol.model.datas.SportModelStateData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BasicTrainingFragment : CommonFragment() {

    override fun setViewLayout(): Int {
        return R.layout.fragment_basic_exercise
    }

    override fun initialize() {
        LifecycleBus(this)
    }

    override fun bindEvent() {
        (supportActivity as TrainingActivity).liveTimer.observe(this) {
            requireView().findViewById<TextView>(R.id.timer).text =
                formatSportDurationToDigital(it)
        }
        requireView().findViewById<ImageView>(R.id.stopSportButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        GSeriesBleService.liveSportState.observe(this) { data: SportModelStateData ->
            LogKit.d(javaClass.simpleName, data.toString())
        }
        requireView().findViewById<TextView>(R.id.toBackStage).setOnClickListener {
            supportActivity.moveTaskToBack(true)
        }
    }

    /**
     * The safe cast makes a stop event that arrives while not attached to a TrainingActivity do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopEvent(event: SportModeStopEvent) {
        (supportActivity as? TrainingActivity)?.notifyToStop()
    }

}
