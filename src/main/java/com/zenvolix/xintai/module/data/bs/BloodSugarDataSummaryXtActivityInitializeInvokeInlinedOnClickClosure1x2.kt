/*
 * On click, marks the evaluation shown for the selected family, throwing if none is selected, then
 * shows the success state without opening a page.
 */
package com.zenvolix.xintai.module.data.bs

import android.view.View
import com.zenvolix.xintai.mmkv.UserConfigMMKV

class BloodSugarDataSummaryXtActivityInitializeInvokeInlinedOnClickClosure1x2 constructor (private val activity: BloodSugarDataSummaryXtActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        UserConfigMMKV.setUserShownBsEvaluate(UserConfigMMKV.selectedFamilyId!!)
        activity.loadService.showSuccess()
    }
}
