/*
 * Click handler that records the blood-fats evaluation as shown for the selected family member and
 * calls showSuccess, without opening any page.
 */
package com.zenvolix.xintai.module.data.bf

import android.view.View
import com.zenvolix.xintai.mmkv.UserConfigMMKV

class BloodFatsDataSummaryActivityInitializeInvokeInlinedOnClickClosure1x2(private val activity: BloodFatsDataSummaryActivity):View.OnClickListener{
    override fun onClick(view: View?) {
        // Throws if selectedFamilyId is null.
        UserConfigMMKV.setUserShownBloodFatsEvaluate(UserConfigMMKV.selectedFamilyId!!)
        activity.loadService.showSuccess()
    }
}
