/*
 * Shows the device language and lets the user change it from a two-entry list dialog. A pick is
 * mapped to a device language code and passed to ASeriesBleService.settingLanguage, then doExtra
 * refreshes the label. doExtra reads the stored setting, not the pick: 0 shows English and any
 * other value shows 中文.
 */
package com.zenvolix.xintai.module.connect.aSeries

import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import kotlinx.android.synthetic.main.fragment_a_series_language_setting.*

class ASeriesLanguageSettingFragment : CommonFragment() {
    override fun setViewLayout() = R.layout.fragment_a_series_language_setting

    override fun initialize() {
        setAppBarTitle(R.string.language_setting)
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        languageLayout.setOnClickListener {
            ListDialogFragment(languageList, { index ->
                // List index 1 ("English") is device language 0, everything else is 1
                val language = when (index) {
                    1 -> 0
                    else -> 1
                }
                ASeriesBleService.settingLanguage(language)
                // The label comes from DeviceConfigMMKV.aSettings, so it shows whatever is stored
                // once settingLanguage returns.
                doExtra()
            }) { this }.apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, this.javaClass.simpleName)
        }
    }

    // The order matters: the dialog callback maps index 1 to code 0, so swapping entries would
    // swap the codes sent.
    private val languageList = mutableListOf<String>().apply {
        add("中文")
        add("English")
    }

    override fun doExtra() {
        // This is the reverse of the dialog mapping: code 0 is English, index 1.
        val selectLanguage = if (DeviceConfigMMKV.aSettings.language == 0) "English" else "中文"
        currentLanguage.text = selectLanguage
    }

}
