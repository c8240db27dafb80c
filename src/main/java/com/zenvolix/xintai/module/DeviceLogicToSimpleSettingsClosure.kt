/*
 * Opens the quick settings screen that matches the product type saved in DeviceConfigMMKV,
 * starting from MyDeviceActivity. Four series get a borderless dialog fragment shown on the
 * activity's support fragment manager, while the ring series opens a separate settings activity
 * instead.
 */
package com.zenvolix.xintai.module

import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.connect.fSeries.FSeriesSwitchSettingDialogFragment
import com.zenvolix.xintai.module.connect.gSeries.GSeriesSwitchSettingDialogFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesSwitchSettingDialogFragment
import com.zenvolix.xintai.module.connect.ringSeries.RingSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.wSeries.simpleset.WSeriesSwitchSettingDialogFragment

internal class DeviceLogicToSimpleSettingsClosure(
    private val activity: MyDeviceActivity
) : () -> Unit {
    override fun invoke() {
        // The type is read when the closure is invoked, not when it is built, so a device saved
        // after construction is picked up. Each dialog is created by reflection through
        // newInstance, which needs a public no-argument constructor. setStyle is called before
        // show because the style must be set before the dialog is created. A null tag is passed
        // and a new instance is made on every call. Any type not listed falls to the empty else
        // branch and nothing opens.
        when (DeviceConfigMMKV.savedProductType) {
            is ProductType.FSeries -> FSeriesSwitchSettingDialogFragment::class.java.newInstance()
                .also { it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme); it.show(activity.supportFragmentManager, null) }
            is ProductType.JiAifSeries -> JiAiFSeriesSwitchSettingDialogFragment::class.java.newInstance()
                .also { it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme); it.show(activity.supportFragmentManager, null) }
            is ProductType.GSeries -> GSeriesSwitchSettingDialogFragment::class.java.newInstance()
                .also { it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme); it.show(activity.supportFragmentManager, null) }
            is ProductType.WSeries -> WSeriesSwitchSettingDialogFragment::class.java.newInstance()
                .also { it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme); it.show(activity.supportFragmentManager, null) }
            is ProductType.RingSeries -> RingSeriesDeviceSettingsActivity.goSetting(activity)
            else -> {}
        }
    }
}
