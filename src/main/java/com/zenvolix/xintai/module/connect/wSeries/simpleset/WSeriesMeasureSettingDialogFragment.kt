/*
 * Shows and edits the W-series device's periodic measurement settings for heart rate, blood
 * pressure, SpO2 and location, then guides the user to contact setup. getMeasureSettings builds
 * rows of label, interval and enabled flag from the cached MMKV settings after a service call.
 * changeMeasureSetting sends one row's change and reloads all rows through getMeasureSettings. On
 * dismiss, nextActionWithDismiss opens a contacts dialog or a whitelist dialog, or shows a finish
 * toast once both checks pass.
 */
package com.zenvolix.xintai.module.connect.wSeries.simpleset

import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceMeasureSettingDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.wSeries.WSeriesNetworkService
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.getInt
import com.jstudio.jkit.ToastKit

class WSeriesMeasureSettingDialogFragment : DeviceMeasureSettingDialogFragment() {

    override suspend fun getMeasureSettings(): List<Triple<Int, Int, Boolean>> {
        // Runs before the MMKV read; the rows come only from the cached wSeriesSettings, not from
        // this call's return value.
        WSeriesNetworkService.getAlertAndDeviceInfo()
        val wSeriesSettings = DeviceConfigMMKV.wSeriesSettings
        // Intervals use integer division by 60, so 3600 gives 60 and 90 gives 1. A null settings
        // object gives 0 and disabled on every row. The location row takes its interval from
        // location but its flag from gpsswitch.
        return mutableListOf(
            Triple(R.string.heart_rate, (wSeriesSettings?.hrtstart ?: 0)/60, (wSeriesSettings?.hrtstart ?: 0) != 0),
            Triple(R.string.blood_pressure, (wSeriesSettings?.bldstart ?: 0)/60, (wSeriesSettings?.bldstart ?: 0) != 0),
            Triple(R.string.spo2h, (wSeriesSettings?.oxstart ?: 0)/60, (wSeriesSettings?.oxstart ?: 0) != 0),
            Triple(R.string.locate_setting, ( wSeriesSettings?.location ?: 0)/60, (wSeriesSettings?.gpsswitch ?: 0) != 0),
        )
    }

    override fun changeMeasureSetting(
        name: Int,
        duration: Int,
        flag: Boolean
    ) {
        runTask(
            this,
            {
                // A name that matches no branch sends nothing, but the rows are still reloaded
                // below.
                when(name) {
                    R.string.heart_rate -> {
                        WSeriesNetworkService.setHrUploadFrequency(duration)
                        WSeriesNetworkService.setHrMeasureSwitch(flag.getInt())
                    }
                    R.string.blood_pressure -> {
                        WSeriesNetworkService.setBpUploadFrequency(duration)
                        WSeriesNetworkService.setBpMeasureSwitch(flag.getInt())
                    }
                    R.string.spo2h -> {
                        WSeriesNetworkService.setSpo2hUploadFrequency(duration)
                        WSeriesNetworkService.setSpo2hMeasureSwitch(flag.getInt())
                    }
                    R.string.locate_setting -> {
                        WSeriesNetworkService.setLocateFrequency(duration)
                        WSeriesNetworkService.setGpsSwitch(flag.getInt())
                    }
                }
                // Rebuilds the list through getMeasureSettings, which calls the service again
                // before reading the cache.
                adapter.setData(getMeasureSettings())
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            }
        )
    }

    override suspend fun nextActionWithDismiss() {
        val imei = DeviceConfigMMKV.wSeriesDeviceIMEI
        // A null or empty result opens the contacts dialog and returns before the whitelist check.
        if (WSeriesNetworkService.shouldShowWhiteList(imei).isNullOrEmpty()) {
            WSeriesContactsDialogFragment().also {
                it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, null)
            return
        }

        if (WSeriesNetworkService.queryValidWhiteListContact(
                WSeriesNetworkService.queryAllWhiteListContact()
            ).isEmpty()) {
            WSeriesWhiteContactsDialogFragment().also {
                it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, null)
            return
        }

        ToastKit.show(R.string.finish)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
