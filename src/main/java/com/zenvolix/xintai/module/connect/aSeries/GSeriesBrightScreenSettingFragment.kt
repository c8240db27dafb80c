/*
 * Lets the user choose a screen-on timeout of 5, 10, 15 or 30 seconds from a list dialog. It saves
 * the chosen index, not the seconds, in DeviceConfigMMKV.aSettings.screenOnTimeout and sends that
 * index with ASeriesBleService.settingScreenTime. doExtra then turns the stored index back into
 * the seconds shown on screen.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.widget.ImageView
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV

class GSeriesBrightScreenSettingFragment : CommonFragment() {

    /**
     * Labels in dialog order; each label's position is the index that is stored and sent, so "15"
     * becomes 2.
     */
    private val languageList = mutableListOf(
        "5",
        "10",
        "15",
        "30"
    )


    override fun initialize() {
        setAppBarTitle(R.string.screen_on_timeout)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        requireView().findViewById<FrameLayout>(R.id.languageLayout).setOnClickListener {
            ListDialogFragment(languageList, {
                // Positions 0..3 pass through unchanged; anything else becomes 0, the 5-second
                // option.
                val timeout = when (it) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> 0
                }
                // Saving first means doExtra, called after the BLE send, reads the new timeout.
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                    this.screenOnTimeout = timeout
                }
                ASeriesBleService.settingScreenTime(level = timeout)
                doExtra()
            }, { this }).show(parentFragmentManager, javaClass.simpleName)
        }
    }

    override fun doExtra() {
        val screenOnTimeout = DeviceConfigMMKV.aSettings.screenOnTimeout
        // Maps the stored index back to its seconds label; unknown values show "5".
        val modeName = when (screenOnTimeout) {
            0 -> "5"
            1 -> "10"
            2 -> "15"
            3 -> "30"
            else -> "5"
        }
        // Index 3, for example, displays "30" followed by the R.string.second text.
        requireView().findViewById<TextView>(R.id.currentLanguage).text = modeName + getString(R.string.second)

    }

    override fun setViewLayout() = R.layout.fragment_a_series_bright_screen_setting
}
