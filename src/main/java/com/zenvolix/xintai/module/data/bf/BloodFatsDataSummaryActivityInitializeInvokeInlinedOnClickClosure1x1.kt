/*
 * Click handler that records the blood-fats evaluation as shown for the selected family member,
 * opens the evaluation detail page, then calls showSuccess on the activity's loadService.
 */
package com.zenvolix.xintai.module.data.bf

import android.view.View
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity

class BloodFatsDataSummaryActivityInitializeInvokeInlinedOnClickClosure1x1(private val activity: BloodFatsDataSummaryActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The !! throws if no family member is selected.
        val userId = UserConfigMMKV.selectedFamilyId!!
        UserConfigMMKV.setUserShownBloodFatsEvaluate(userId)
        ShowWebActivity.showEvaluationDetail(activity, 2L)
        activity.loadService.showSuccess()
    }
}
