/*
 * Settings screen that shows and edits the watch's weather-forecast state held by
 * GSeriesBleService. The on/off switch and the unit label are filled only by the liveWeatherState
 * observer set up in doExtra, so they change when the service reports a state. The switch and the
 * unit dialog each send the full state through setWeatherState, pairing the current switch
 * position with a unit. Turning the switch on also queues a one-off GSeriesSyncWeatherWorker.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.worker.GSeriesSyncWeatherWorker
import com.google.android.material.switchmaterial.SwitchMaterial
import com.evmero.protocol.model.enums.EWeatherType

class GSeriesWeatherSettingFragment : CommonFragment() {

    override fun initialize() {
        setAppBarTitle(R.string.set_weather_forecasts)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // Toggling re-sends the whole state with the unit last reported by the service, so a unit
        // choice made through the unit dialog is kept.
        requireView().findViewById<SwitchMaterial>(R.id.weatherSwitch).setOnClickListener {
            // Before the service has reported any state, the unit falls back to Celsius.
            GSeriesBleService.setWeatherState(
                1,
                requireView().findViewById<SwitchMaterial>(R.id.weatherSwitch).isChecked,
                GSeriesBleService.liveWeatherState.value?.weatherType ?: EWeatherType.C
            )

            // A weather sync is queued only when the switch is now on; turning it off sends the
            // state change and nothing more.
            if (requireView().findViewById<SwitchMaterial>(R.id.weatherSwitch).isChecked) {
                val request = OneTimeWorkRequest.from(GSeriesSyncWeatherWorker::class.java)
                WorkManager.getInstance(supportActivity).enqueue(request)
            }
        }
        requireView().findViewById<FrameLayout>(R.id.unitLayout).setOnClickListener {
            // The callback index follows the list order: 0 picks Celsius and any other index picks
            // Fahrenheit. For example, choosing the second row sends EWeatherType.F with the
            // switch's current on/off value.
            val dialog = ListDialogFragment(
                mutableListOf(R.string.celsius, R.string.fahrenheit),
                { index: Int ->
                    GSeriesBleService.setWeatherState(
                        1,
                        requireView().findViewById<SwitchMaterial>(R.id.weatherSwitch).isChecked,
                        if (index == 0) EWeatherType.C else EWeatherType.F
                    )
                },
                { forString(this) })
            dialog.setStyle(2, R.style.DialogFragmentTheme)
            dialog.show(parentFragmentManager, javaClass.simpleName)
        }
    }

    override fun doExtra() {
        // The switch and the label are only written here, so after either handler sends a change,
        // the screen shows the new values only once the service publishes them.
        GSeriesBleService.liveWeatherState.observe(this) {
            requireView().findViewById<SwitchMaterial>(R.id.weatherSwitch).isChecked = it.isOpen
            requireView().findViewById<TextView>(R.id.unit).setText(
                if (it.weatherType == EWeatherType.C) R.string.celsius else R.string.fahrenheit
            )
        }
    }

    override fun setViewLayout(): Int = R.layout.fragment_g_series_weather_setting
}
