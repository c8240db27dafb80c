/*
 * Shows the device's low power mode as a switch and sends each user change to the device through
 * GSeriesBleService. The switch state follows liveLowPowerSetting whenever that value emits.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.google.android.material.switchmaterial.SwitchMaterial

class GSeriesLowPowerFragment : CommonFragment() {

    override fun setViewLayout(): Int = R.layout.fragment_g_series_low_power

    override fun initialize() {
        setAppBarTitle(R.string.low_power_mode)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // Reads isChecked after the click has toggled the switch, so the state the user just chose
        // is the one sent.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            GSeriesBleService.configLowPowerMode(
                requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked
            )
        }

        GSeriesBleService.liveLowPowerSetting.observe(this) {
            // An openState of 1 turns the switch on, and any other value turns it off.
            requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = it.openState == 1
        }
    }
}
