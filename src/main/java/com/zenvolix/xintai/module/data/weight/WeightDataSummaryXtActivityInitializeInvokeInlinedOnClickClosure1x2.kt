/*
 * Click handler that records the weight evaluation as shown for the selected family, then shows
 * success; the !! throws if none is selected.
 */
package com.zenvolix.xintai.module.data.weight

import android.view.View

import com.zenvolix.xintai.mmkv.UserConfigMMKV

class WeightDataSummaryXtActivityInitializeInvokeInlinedOnClickClosure1x2(private val activity: WeightDataSummaryXtActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        UserConfigMMKV.setUserShownWeightEvaluate(UserConfigMMKV.selectedFamilyId!!)
        activity.loadService.showSuccess()
    }

}
