/*
 * Writes a Float into the fragment's intervalTime label, truncated toward zero, so 2.7 shows "2".
 */
package com.zenvolix.xintai.module.connect.iw36Series

import kotlinx.android.synthetic.main.fragment_iw36_series_ppg_hrv_measure_setting.*

internal class IW36SeriesHRVMeasureSettingFragmentBindEventClosure2x1(private val fragment: IW36SeriesHRVMeasureSettingFragment) : (Float) -> Unit {
    override fun invoke(it: Float) {
        fragment.intervalTime.text = it.toInt().toString()
    }

}
