package com.zenvolix.xintai.module.data.bs

import com.zenvolix.xintai.module.data.getRagingSummaryAsync
import kotlinx.coroutines.CoroutineScope

// Loads the blood sugar summary for the selected range and fills the info card
class BloodSugarDataSummaryXtActivityShowYearSelectCalendarClosure1x1 constructor (private val activity: BloodSugarDataSummaryXtActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Same "bs" summary query for the chosen year range.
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
