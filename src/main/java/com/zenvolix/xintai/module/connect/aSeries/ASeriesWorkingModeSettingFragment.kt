/*
 * Lets the user pick one of three working modes from a list dialog. The chosen index is saved into
 * DeviceConfigMMKV.aSettings and sent to the device through ASeriesBleService. doExtra then
 * rereads the saved value, so the label always matches what was just stored.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.widget.ImageView
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV

class ASeriesWorkingModeSettingFragment : CommonFragment() {

    /**
     * Order matters: each label's position is the value saved in aSettings.workingMode and sent as
     * the BLE level.
     */
    private val languageList = mutableListOf(
        "正常工作模式",
        "关怀工作模式",
        "省电工作模式",
    )


    override fun initialize() {
        setAppBarTitle(R.string.operating_mode)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        requireView().findViewById<FrameLayout>(R.id.languageLayout).setOnClickListener {
            ListDialogFragment(languageList, {
                // Dialog positions map one-to-one onto mode values (position 2 gives mode 2); any
                // other position falls back to 1.
                val mode = when (it) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> 1
                }
                // The updated object is assigned back so the property setter runs before the BLE
                // call and doExtra read it.
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                    this.workingMode = mode
                }
                ASeriesBleService.settingWorkingMode(level = mode)
                doExtra()
            }, { this }).show(parentFragmentManager, javaClass.simpleName)
        }
    }

    override fun doExtra() {
        val workingMode = DeviceConfigMMKV.aSettings.workingMode
        // Any stored value outside 0..2 shows the first label.
        val modeName = when (workingMode) {
            0 -> languageList[0]
            1 -> languageList[1]
            2 -> languageList[2]
            else -> languageList[0]
        }
        requireView().findViewById<TextView>(R.id.currentLanguage).text = modeName

    }

    override fun setViewLayout() = R.layout.fragment_a_series_working_mode_setting
}
