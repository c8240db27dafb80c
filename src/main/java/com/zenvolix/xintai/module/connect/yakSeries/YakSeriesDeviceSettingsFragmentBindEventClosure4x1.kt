package com.zenvolix.xintai.module.connect.yakSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit

/**
 * 回收当前设备
 */
object YakSeriesDeviceSettingsFragmentBindEventClosure4x1 : () -> Unit {
    override fun invoke() {
        // When no service instance exists the recycle call is skipped and no success is shown.
        val service = YakSeriesBleService.yakService ?: return
        service.recyclerYakDevice()
        ToastKit.show(R.string.operate_success)
    }
}
