/*
 * On click, marks the evaluation shown for the selected family, opens the evaluation detail with
 * 3, then shows the success state.
 */
package com.zenvolix.xintai.module.data.bs

import android.view.View
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity

class BloodSugarDataSummaryXtActivityInitializeInvokeInlinedOnClickClosure1x1 constructor (private val activity: BloodSugarDataSummaryXtActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The !! throws if selectedFamilyId is null, before the page opens.
        UserConfigMMKV.setUserShownBsEvaluate(UserConfigMMKV.selectedFamilyId!!)
        ShowWebActivity.Companion.showEvaluationDetail(activity, 3)
        activity.loadService.showSuccess()
    }
}
