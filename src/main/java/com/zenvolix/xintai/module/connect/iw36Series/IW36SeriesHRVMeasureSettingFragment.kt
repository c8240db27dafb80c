/*
 * Shows and saves the HRV measurement interval for an IW36 device, using either the current user's
 * or the family member's settings from DeviceConfigMMKV depending on whether "arg1" is empty.
 * initialize turns the stored hrvstart into the toggle state and the interval label. Save does the
 * reverse: it writes the label back into the same settings object, posts the upload command, then
 * returns RESULT_OK and pops. Measure-now asks the device for a single HRV reading. Both network
 * actions run through runTask, with a progress dialog shown on start and dismissed in onFinally.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.app.Activity
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import kotlinx.android.synthetic.main.fragment_iw36_series_ppg_hrv_measure_setting.*

class IW36SeriesHRVMeasureSettingFragment : CommonFragment() {

    // Null or empty means the current user. Any other value selects the family settings and passes
    // true as the family flag to every network call.
    internal val familyUserId by lazy {
        arguments?.getString("arg1")
    }

    override fun initialize() {
        setAppBarTitle(R.string.hrv_measure_setting)
        // Missing settings count as 0, which means HRV measurement is off.
        val hrvstart = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.hrvstart ?: 0
        } else {
            DeviceConfigMMKV.familyIW36Settings?.hrvstart ?: 0
        }
        functionToggle.isChecked = (hrvstart != 0)
        enableTimeSelect(functionToggle.isChecked)
        // Stored values are the shown number times 60, and the division is integer division. For
        // example, 120 shows "2", 90 shows "1", and 0 falls back to "1".
        intervalTime.text = if (hrvstart == 0) {
            "1"
        } else {
            (hrvstart / 60).toString()
        }
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        // The toggle cannot be changed here, so its checked state always reflects the stored value
        // read in initialize.
        functionToggle.isEnabled = false
        remindIntervalLayout.setOnClickListener {
        }
        saveSetting.setOnClickListener {
            runTask({
                val settings = if (familyUserId.isNullOrEmpty()) {
                    // 为当前用户设置
                    DeviceConfigMMKV.iw36Settings
                } else {
                    DeviceConfigMMKV.familyIW36Settings
                }
                settings?.let {
                    it.hrvstart = if (functionToggle.isChecked) {
                        // A label of "2" is stored as 120, matching the division by 60 in
                        // initialize.
                        intervalTime.text.toString().toInt() * 60
                    } else {
                        0
                    }
                }
                // When settings is null nothing is posted, but the success toast and pop below
                // still run.
                settings?.toIW36UploadConfigCommand()?.let {
                    IW36SeriesNetWorkService.postCommand(!familyUserId.isNullOrEmpty(), it)
                }
                ToastKit.show(R.string.save_successful)
                setFragmentResult(Activity.RESULT_OK, null)
                pop()
            }, null, onStart = { showProgressDialog(R.string.loading) }, onFinally = { dismissProgressDialog() })
        }

        measureNow.setOnClickListener {
            runTask({
                IW36SeriesNetWorkService.singleMeasureHRV(!familyUserId.isNullOrEmpty())
                ToastKit.show(R.string.com_response_tip_measure)
            }, null, onStart = { showProgressDialog(R.string.operating) }, onFinally = { dismissProgressDialog() })
        }
    }

    private fun enableTimeSelect(enable: Boolean) {
        // Disabled rows are drawn at half opacity.
        remindIntervalLayout.alpha = if (enable) 1F else 0.5F
        remindIntervalLayout.isEnabled = enable
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_iw36_series_ppg_hrv_measure_setting
    }
}
