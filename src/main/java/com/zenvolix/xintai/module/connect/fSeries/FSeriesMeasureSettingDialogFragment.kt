/*
 * Shows and edits how often an F-series device takes each measurement, building on
 * DeviceMeasureSettingDialogFragment. getMeasureSettings first calls
 * FSeriesNetworkService.getAlertAndDeviceInfo. It then builds rows of label resource, minutes and
 * enabled flag from DeviceConfigMMKV. changeMeasureSetting turns a row's chosen minutes into
 * seconds and sends them through the network call that matches the row's label. It then rebuilds
 * the rows by calling getMeasureSettings again. nextActionWithDismiss picks which SOS or
 * white-list dialog opens next.
 */
package com.zenvolix.xintai.module.connect.fSeries

import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceMeasureSettingDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

class FSeriesMeasureSettingDialogFragment : DeviceMeasureSettingDialogFragment() {

    override suspend fun getMeasureSettings(): List<Triple<Int, Int, Boolean>> {
        FSeriesNetworkService.getAlertAndDeviceInfo()
        // Matches "f6" ignoring case, so an alias of "F6x" counts, while a null deviceInfo or
        // alias gives false. A match in either alias picks the two-row list.
        val f6A6 = DeviceConfigMMKV.deviceInfo?.alias?.contains("f6", true) == true
        val f6A10 = DeviceConfigMMKV.deviceInfo?.deviceAlias?.contains("f6", true) == true
        if (f6A6 || f6A10) {
            val fSettings = DeviceConfigMMKV.fSettings
            // Stored values are seconds and shown as whole minutes, so 90 shows as 1. A row counts
            // as enabled whenever its value isn't 0; a null fSettings counts as 0.
            return mutableListOf(
                Triple(R.string.health_monitor, (fSettings?.hrtstart ?: 0) / 60, (fSettings?.hrtstart ?: 0) != 0),
                Triple(R.string.locate_setting, (fSettings?.location ?: 0) / 60, (fSettings?.location ?: 0) != 0)
            )
        } else {
            // Other devices get five rows, each converted from seconds to minutes the same way.
            val fSettings = DeviceConfigMMKV.fSettings
            return mutableListOf(
                Triple(R.string.heart_rate, (fSettings?.hrtstart ?: 0) / 60, (fSettings?.hrtstart ?: 0) != 0),
                Triple(R.string.temperature, (fSettings?.wdstart ?: 0) / 60, (fSettings?.wdstart ?: 0) != 0),
                Triple(R.string.blood_pressure, (fSettings?.bldstart ?: 0) / 60, (fSettings?.bldstart ?: 0) != 0),
                Triple(R.string.spo2h, (fSettings?.oxstart ?: 0) / 60, (fSettings?.oxstart ?: 0) != 0),
                Triple(R.string.locate_setting, (fSettings?.location ?: 0) / 60, (fSettings?.location ?: 0) != 0),
            )
        }
    }

    override fun changeMeasureSetting(name: Int, duration: Int, deviceIsSupport: Boolean) {
        // minutes to seconds; enabling without a duration falls back to one minute
        var realDuration = if (deviceIsSupport) duration * 60 else 0
        // A disabled row always sends 0. An enabled row with 0 or fewer minutes sends 60, and an
        // enabled row with 5 minutes sends 300.
        if (deviceIsSupport && duration <= 0)
            realDuration = 60
        // The progress dialog shows in onStart and is dismissed in onFinally.
        runTask({
            // Heart rate and health monitor share one call. A label with no branch sends nothing,
            // yet the rows still reload and the success toast still shows.
            when (name) {
                R.string.health_monitor, R.string.heart_rate -> FSeriesNetworkService.setUpHeartRateFrequency(realDuration)
                R.string.blood_pressure -> FSeriesNetworkService.setBloodPressureFrequency(realDuration)
                R.string.spo2h -> FSeriesNetworkService.setUpSpo2hFrequency(realDuration)
                R.string.temperature -> FSeriesNetworkService.setUpTemperatureFrequency(realDuration)
                R.string.locate_setting -> FSeriesNetworkService.setLocateFrequency(realDuration)
            }
            // Rebuilding the rows calls getAlertAndDeviceInfo again before reading the cached
            // settings.
            adapter.setData(getMeasureSettings())
            ToastKit.show(R.string.save_successful)
        }, null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    override suspend fun nextActionWithDismiss() {
        val shouldShowWhiteList = FSeriesNetworkService.shouldShowWhiteList(DeviceConfigMMKV.fSeriesDeviceIMEI)
        // A null or empty result opens the SOS dialog. Otherwise the valid white-list contacts
        // decide: none opens the contact setup dialog, and any opens the SOS-from-contact dialog.
        if (shouldShowWhiteList.isNullOrEmpty()) {
            FSeriesSOSDialogFragment::class.java
                .newInstance()
                .apply { setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme) }
                .show(parentFragmentManager, null)
        } else {
            val allWhiteContacts = FSeriesNetworkService.queryAllWhiteListContact()
            val validWhiteListContact = FSeriesNetworkService.queryValidWhiteListContact(allWhiteContacts)
            if (validWhiteListContact.isEmpty()) {
                FSeriesWhiteContactSettingDialogFragment::class.java
                    .newInstance()
                    .apply { setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme) }
                    .show(parentFragmentManager, null)
            } else {
                FSeriesSOSFromWhiteContactDialogFragment::class.java
                    .newInstance()
                    .apply { setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme) }
                    .show(parentFragmentManager, null)
            }
        }
    }
}
