/*
 * Fragment that only supplies fragment_a_series_schedule_setting as its layout; initialize() just
 * defers to CommonFragment.
 */
package com.zenvolix.xintai.module.connect.aSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment

class ASeriesScheduleSettingFragment: CommonFragment() {

    override fun initialize() {
        super.initialize()
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_a_series_schedule_setting
    }
}
