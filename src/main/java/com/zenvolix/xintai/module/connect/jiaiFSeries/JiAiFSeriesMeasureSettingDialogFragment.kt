/*
 * Supplies the measurement-frequency rows for the bound device of this series, saves changes to
 * the server, and after dismissal opens an SOS or white-list dialog. getMeasureSettings first
 * refreshes the cached device settings and then builds its rows from
 * DeviceConfigMMKV.jiAiFSettings. changeMeasureSetting sends the matching command inside runTask
 * with a progress dialog, then rebuilds the rows so the list shows what the server now holds. The
 * "jiai-f-h66" alias gets no temperature row and no follow-up dialog.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import androidx.fragment.app.DialogFragment

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceMeasureSettingDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter

class JiAiFSeriesMeasureSettingDialogFragment : DeviceMeasureSettingDialogFragment() {
    /**
     * Each Triple is (label resource, interval shown, enabled): the stored value is divided by 60,
     * so a bldstart of 1800 gives 30 and enabled, while null settings give 0 and disabled. The
     * location row takes its enabled flag from gpsswitch, not from the interval.
     */
    override suspend fun getMeasureSettings(): List<Triple<Int, Int, Boolean>> {
        // The return value is ignored; the call matters because it overwrites
        // DeviceConfigMMKV.jiAiFSettings, which the rows read.
        JiAiFSeriesNetworkService.getAlertAndDeviceInfo()
        val rst = mutableListOf(
            Triple(R.string.hr_and_bp, (DeviceConfigMMKV.jiAiFSettings?.bldstart ?: 0) / 60, (DeviceConfigMMKV.jiAiFSettings?.bldstart ?: 0) != 0),
            Triple(R.string.temperature, (DeviceConfigMMKV.jiAiFSettings?.wdstart ?: 0) / 60, (DeviceConfigMMKV.jiAiFSettings?.wdstart ?: 0) != 0),
            Triple(R.string.locate_setting, (DeviceConfigMMKV.jiAiFSettings?.location ?: 0) / 60, DeviceConfigMMKV.jiAiFSettings?.gpsswitch == 1)
        )
        // removeAt(1) depends on temperature being the second row, so reordering the rows means
        // changing this index.
        if (DeviceConfigMMKV.isJiAiFSeriesModelBound() && DeviceConfigMMKV.jiAiFSeriesAlias == "jiai-f-h66") {
            // h66不显示体温频率设置
            rst.removeAt(1)
        }
        return rst
    }

    /**
     * Location is sent in seconds (duration 5 becomes 300), while the other two rows pass duration
     * unchanged. An unmatched name sends nothing but still reloads the rows and shows the success
     * toast.
     */
    override fun changeMeasureSetting(name: Int, duration: Int, flag: Boolean) {
        runTask({
            when (name) {
                R.string.hr_and_bp -> JiAiFSeriesNetworkService.setHrAndBPFrequency(if(flag) 1 else 0, duration, false)
                R.string.temperature -> JiAiFSeriesNetworkService.setTempFrequency(if(flag) 1 else 0, duration, false)
                R.string.locate_setting -> JiAiFSeriesNetworkService.setLocationFrequency(if(flag) 1 else 0, duration * 60, false)
            }
            adapter.setData(getMeasureSettings())
            ToastKit.show(R.string.save_successful)
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * Routing: no number from shouldShowWhiteList (an empty IMEI or a failed request also gives
     * null) opens the SOS dialog. Otherwise, if no contact is valid, the contacts dialog opens,
     * else the SOS-from-contact dialog.
     */
    override suspend fun nextActionWithDismiss() {
        if (DeviceConfigMMKV.isJiAiFSeriesModelBound() && DeviceConfigMMKV.jiAiFSeriesAlias == "jiai-f-h66") {
            // h66不支持如下功能
            return
        }
        val sosNumber = JiAiFSeriesNetworkService.shouldShowWhiteList(DeviceConfigMMKV.jiAiFSeriesDeviceIMEI)
        if (sosNumber.isNullOrEmpty()) {
            JiAiFSeriesSOSDialogFragment().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, null)
        } else {
            val list = JiAiFSeriesNetworkService.queryAllWhiteListContact()
            val valid = JiAiFSeriesNetworkService.queryValidWhiteListContact(list)
            if (valid.isEmpty()) {
                JiAiFSeriesWhiteContactsDialogFragment().apply {
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                }.show(parentFragmentManager, null)
            } else {
                JiAiFSeriesSOSFromWhiteContactDialogFragment().apply {
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                }.show(parentFragmentManager, null)
            }
        }
    }
}
