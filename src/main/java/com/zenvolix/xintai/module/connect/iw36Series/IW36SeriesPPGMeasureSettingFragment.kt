/*
 * Edits the PPG measurement interval of an IW36-series device, either the user's own or a family
 * member's, chosen by whether arg1 is empty. initialize reads ppgstart from the matching cached
 * settings and fills in the toggle and the interval. Save writes the new value back into that same
 * settings object, turns it into an upload command and posts it. Measure-now asks for a single
 * reading. Both actions run through runTask, which shows a progress dialog on start and dismisses
 * it in finally.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.app.Activity

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.IW36SeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import kotlinx.android.synthetic.main.fragment_iw36_series_ppg_hrv_measure_setting.*

class IW36SeriesPPGMeasureSettingFragment : CommonFragment() {

    internal val familyUserId by lazy {
        arguments?.getString("arg1")
    }

    override fun setViewLayout(): Int = R.layout.fragment_iw36_series_ppg_hrv_measure_setting

    override fun initialize() {
        setAppBarTitle(R.string.ppg_measure_setting)
        val ppgstart = if(familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.ppgstart ?: 0
        } else {
            DeviceConfigMMKV.familyIW36Settings?.ppgstart ?: 0
        }
        // 0 means off; e.g. 300 shows "5", 90 shows "1" by integer division, and 0 shows "1".
        functionToggle.isChecked = ppgstart != 0
        enableTimeSelect(functionToggle.isChecked)
        // ppgstart is stored in seconds and shown in minutes
        intervalTime.text = if (ppgstart == 0) "1" else (ppgstart / 60).toString()
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // The toggle cannot be changed here, so save keeps the loaded on/off state.
        functionToggle.setEnabled(false)
        remindIntervalLayout.setOnClickListener {
        }
        saveSetting.setOnClickListener {
            runTask({
                val familyIW36Settings: IW36SeriesDeviceSettings? = if(familyUserId.isNullOrEmpty()) {
                    DeviceConfigMMKV.iw36Settings
                } else {
                    DeviceConfigMMKV.familyIW36Settings
                }
                // Minutes are turned back into seconds, e.g. "5" -> 300; toInt throws if the text
                // is not an integer.
                familyIW36Settings?.ppgstart = if (functionToggle.isChecked) (intervalTime.text.toString().toInt() * 60) else 0
                familyIW36Settings?.toIW36UploadConfigCommand()?.run {
                    IW36SeriesNetWorkService.postCommand(familyUserId.isNullOrEmpty().not(), this)
                }
                ToastKit.show(R.string.save_successful)
                // Reached only if the post did not throw.
                setFragmentResult(Activity.RESULT_OK, null)
                pop()
            }, onStart = {
                showProgressDialog(R.string.loading)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
        measureNow.setOnClickListener {
            runTask({
                IW36SeriesNetWorkService.singleMeasurePPG(familyUserId.isNullOrEmpty().not())
                ToastKit.show(R.string.com_response_tip_measure)
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    // Half opacity and disabled while off.
    private fun enableTimeSelect(enable: Boolean) {
        remindIntervalLayout.alpha = if (enable) 1F else 0.5F
        remindIntervalLayout.isEnabled = enable
    }
}
