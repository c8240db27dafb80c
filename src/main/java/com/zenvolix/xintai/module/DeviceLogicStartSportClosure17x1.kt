/*
 * A callback taking a training type and name that hands them to TrainingActivity.startSport with
 * the held activity.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.module.home.sport.TrainingActivity

internal class DeviceLogicStartSportClosure17x1(
    private val commonActivity: CommonActivity
) : (Int, String) -> Unit {
    override fun invoke(trainingType: Int, name: String) {
        // The G-series sport mode is stopped first, so each call runs the stop before the training
        // screen starts.
        GSeriesBleService.stopSportMode()
        TrainingActivity.startSport(commonActivity, trainingType, name)
    }
}
