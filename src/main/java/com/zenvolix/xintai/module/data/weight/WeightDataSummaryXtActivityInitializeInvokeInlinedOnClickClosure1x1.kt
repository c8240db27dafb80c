/*
 * Click handler that records the weight evaluation as shown for the selected family, opens the
 * evaluation detail page with 4L, then shows the activity's success state; the !! throws when no
 * family is selected.
 */
package com.zenvolix.xintai.module.data.weight

import android.view.View

import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity

class WeightDataSummaryXtActivityInitializeInvokeInlinedOnClickClosure1x1(private val activity: WeightDataSummaryXtActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        UserConfigMMKV.setUserShownWeightEvaluate(UserConfigMMKV.selectedFamilyId!!)
        ShowWebActivity.showEvaluationDetail(activity, 4L)
        activity.loadService.showSuccess()
    }

}
