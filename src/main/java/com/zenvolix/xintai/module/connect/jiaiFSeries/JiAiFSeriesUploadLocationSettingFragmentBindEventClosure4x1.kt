/*
 * Coroutine body that saves the location upload setting: it reads the location switch, sends the
 * setting, reports RESULT_OK to the caller, shows a success toast and pops the fragment.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.app.Activity
import com.zenvolix.xintai.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class JiAiFSeriesUploadLocationSettingFragmentBindEventClosure4x1(
    private val fragment: JiAiFSeriesUploadLocationSettingFragment,
    private val interval: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val isForceUpload = fragment.view!!
            .findViewById<SwitchMaterial>(R.id.locationSwitch).isChecked
        // The switch state is sent as 1 when checked and 0 when unchecked.
        val image = if (isForceUpload) 1 else 0
        // The interval is multiplied by 60, so 5 is sent as 300; the last argument is true only
        // when familyUserId is non-null and non-empty.
        JiAiFSeriesNetworkService.setLocationFrequency(
            image,
            interval * 60,
            !fragment.familyUserId.isNullOrEmpty()
        )
        fragment.setFragmentResult(Activity.RESULT_OK, null)
        ToastKit.show(R.string.save_successful)
        fragment.pop()
    }

}
