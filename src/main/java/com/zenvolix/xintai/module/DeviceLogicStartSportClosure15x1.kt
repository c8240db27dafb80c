/*
 * A two-argument callback that passes the training type and name unchanged, along with the held
 * activity, to TrainingActivity.startSport.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.home.sport.TrainingActivity

internal class DeviceLogicStartSportClosure15x1(
    private val commonActivity: CommonActivity
) : (Int, String) -> Unit {
    override fun invoke(trainingType: Int, name: String) {
        TrainingActivity.startSport(commonActivity, trainingType, name)
    }
}
