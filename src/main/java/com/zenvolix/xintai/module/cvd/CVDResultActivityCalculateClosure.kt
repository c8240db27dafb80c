package com.zenvolix.xintai.module.cvd

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.CVDResult
import com.zenvolix.xintai.entity.CVDRiskFactor
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.round
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Recalculates the evaluation with the factors toggled on the screen (1 for on, 0 for off; every
 * factor defaults to 0), then moves the heart age to the new value and shows the new figures.
 */
internal class CVDResultActivityCalculateClosure(
    private val familyId: String,
    private val user: User,
    private val activity: CVDResultActivity
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val params = hashMapOf<String, Any?>("familyUserId" to familyId, "mainUserId" to user.uid)
        CVDRiskFactor.genRiskList((1..9).toList())?.forEach {
            params[it.key] = activity.checkItems.get(it.id)
        }
        val result = postRequest("/user/cvd/cvdCalculateByFactor", params)
            .toParser(ResultBodyDataParser<CVDResult>(typeOf<CVDResult>().javaType))
            .await()
        val heartAge = activity.findViewById<TextView>(R.id.heartAge)
        val oldHeartAge = heartAge.text.toString().toFloatOrNull() ?: 0f
        ValueAnimator.ofFloat(oldHeartAge, result.heartAge.toFloat()).apply {
            duration = 1000L
            interpolator = DecelerateInterpolator()
            addUpdateListener(CVDResultActivityCalculateInvokeSuspendInlinedFloatAnimateClosure1x1(activity))
        }.start()
        activity.findViewById<TextView>(R.id.tenYearRisk).text = result.tenYearNoDeath.round(2)
        activity.findViewById<TextView>(R.id.noCvdComingYear).text = result.noDiseaseYears.toInt().toString()
    }
}
