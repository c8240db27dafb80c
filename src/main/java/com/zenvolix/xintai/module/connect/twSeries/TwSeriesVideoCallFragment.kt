/*
 * Shows the TW series video call layout and lazily reads an optional family user id from the
 * "arg3" argument.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment

class TwSeriesVideoCallFragment : CommonFragment() {
    private val familyUserId: String? by lazy {
        arguments?.getString("arg3")
    }

    override fun setViewLayout(): Int = R.layout.fragment_tw_series_video_call
}
