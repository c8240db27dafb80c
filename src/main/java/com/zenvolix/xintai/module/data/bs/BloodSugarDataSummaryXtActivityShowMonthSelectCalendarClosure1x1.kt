package com.zenvolix.xintai.module.data.bs

import com.zenvolix.xintai.module.data.getRagingSummaryAsync
import kotlinx.coroutines.CoroutineScope

// Loads the blood sugar summary for the selected range and fills the info card
class BloodSugarDataSummaryXtActivityShowMonthSelectCalendarClosure1x1 constructor (private val activity: BloodSugarDataSummaryXtActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Start and end are read when the coroutine runs, so a range chosen before that point is
        // the one queried.
        activity.buildBSRagingInfoCard(
            getRagingSummaryAsync(
                "bs",
                activity.ragingStartTime,
                activity.ragingEndTime,
                scope
            )
        )
    }
}
