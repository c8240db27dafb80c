package com.zenvolix.xintai.module.data.bs

import com.zenvolix.xintai.module.data.getRagingSummaryAsync
import kotlinx.coroutines.CoroutineScope

// Loads the blood sugar summary for the selected range and fills the info card
class BloodSugarDataSummaryXtActivityShowWeekSelectCalendarClosure2x1 constructor (private val activity: BloodSugarDataSummaryXtActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the week range fields at call time and passes the caller's scope so the request
        // follows its lifetime.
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
