/*
 * Turns a selected service tab index into a native screen: 0 opens HealthDocumentActivity and 1
 * opens EvaluationActivity, both started from the hosting ShowWebActivity.
 */
package com.zenvolix.xintai.module.h5

import android.content.Intent

import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.home.personal.healthDoc.HealthDocumentActivity

class ServiceTabSelectedHandler(private val activity: ShowWebActivity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        // Any other index matches no branch, so nothing is started.
        when (type) {
            0 -> {
                activity.startActivity(Intent(activity, HealthDocumentActivity::class.java))
            }
            1 -> {
                activity.startActivity(Intent(activity, EvaluationActivity::class.java))
            }
        }
    }
}
