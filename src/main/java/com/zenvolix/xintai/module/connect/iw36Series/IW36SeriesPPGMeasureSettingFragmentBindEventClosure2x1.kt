/*
 * Callback that writes a received float value into the fragment's interval field.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import kotlinx.android.synthetic.main.fragment_iw36_series_ppg_hrv_measure_setting.*

internal class IW36SeriesPPGMeasureSettingFragmentBindEventClosure2x1(private val fragment: IW36SeriesPPGMeasureSettingFragment): (Float)->Unit {
    override fun invoke(p1: Float) {
        // Truncates toward zero, so 2.9 shows as "2".
        fragment.intervalTime.text = p1.toInt().toString()
    }
}
