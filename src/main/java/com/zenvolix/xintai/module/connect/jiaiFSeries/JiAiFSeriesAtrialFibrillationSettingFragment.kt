package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.RulerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit

/**
 * The JiAi watch's atrial fibrillation measuring: on or off, and every how many minutes
 * (JiAiFSeriesNetworkService.setAtrialFibrillationMeasureSetting), like the watch's other
 * measuring frequencies. With a family member's id in arg1 it sets that member's watch.
 */
class JiAiFSeriesAtrialFibrillationSettingFragment : CommonFragment() {

    private val familyUserId: String? by lazy { arguments?.getString("arg1") }

    private val isFamily: Boolean get() = !familyUserId.isNullOrEmpty()

    override fun setViewLayout(): Int = R.layout.fragment_jiai_atrial_fibrillation_setting

    override fun initialize() {
        setAppBarTitle(R.string.atrial_fibrillation_measure_setting)
        // The switch shows what the watch last reported; the interval starts at 10 minutes.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            ((if (isFamily) DeviceConfigMMKV.familyJiAiSettings else DeviceConfigMMKV.jiAiFSettings)?.rristart ?: 0) != 0
        requireView().findViewById<TextView>(R.id.intervalTime).text = "10"
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton)?.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                10f,
                480f,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                10f,
                6,
                true
            ) {
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val isOpen = requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked
            val interval = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
            runTask(this, {
                JiAiFSeriesNetworkService.setAtrialFibrillationMeasureSetting(isFamily, if (isOpen) 1 else 0, interval)
                if (isFamily) {
                    DeviceConfigMMKV.familyJiAiSettings = DeviceConfigMMKV.familyJiAiSettings?.apply { rristart = if (isOpen) 1 else 0 }
                } else {
                    DeviceConfigMMKV.jiAiFSettings = DeviceConfigMMKV.jiAiFSettings?.apply { rristart = if (isOpen) 1 else 0 }
                }
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }
}
