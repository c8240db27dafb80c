/*
 * Shows the language reported by the device and lets the user change it over BLE. doExtra queries
 * the language-and-unit setting and maps its code to a label in languageList; a failed query shows
 * the error and leaves the screen. Tapping the language row opens a list dialog whose chosen index
 * becomes a language code written back through HwSeriesBleService; success closes the screen,
 * failure shows the error.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.jsonObjectOf
import com.jstudio.jkit.ToastKit

import org.json.JSONObject

class HwSeriesLanguageSettingFragment: CommonFragment() {

    override fun setViewLayout(): Int = R.layout.fragment_hw_series_language_setting

    /**
     * Order matters: index 0 pairs with "zh-CN" and index 1 with "en-US" in both bindEvent and
     * doExtra, so reordering or adding entries needs both mappings updated.
     */
    private val languageList = mutableListOf("中文", "English")

    override fun initialize() {
        setAppBarTitle(R.string.language_setting)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<FrameLayout>(R.id.languageLayout).setOnClickListener {
            ListDialogFragment(languageList, { which ->
                val name = when(which) {
                    0 -> "zh-CN"
                    1 -> "en-US"
                    else -> "zh-CN"
                }
                lifecycleScope.runTask {
                    // The write sends unit 0 every time, together with the chosen language.
                    val result = HwSeriesBleService.set(HwSeriesBleService.hwSet_languageAndUnit, jsonObjectOf("language" to name, "unit" to 0))
                    if (result.first) {
                        ToastKit.show(R.string.save_successful)
                        pop()
                    } else ToastKit.show(result.error())
                }
            }) {
                this
            }.apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                show(this@HwSeriesLanguageSettingFragment.parentFragmentManager, this@HwSeriesLanguageSettingFragment::class.java.simpleName)
            }
        }
    }

    override fun doExtra() {
        lifecycleScope.runTask {
            val result = HwSeriesBleService.query(HwSeriesBleService.hwQ_languageAndUnit)
            val (isOk, reply) = result
            if (isOk) {
                // The reply is cast to JSONObject, and getString throws if "language" is absent.
                val name = (reply as JSONObject).getString("language")
                // Unknown codes display as the first entry, so a reply of "fr-FR" shows 中文.
                requireView().findViewById<TextView>(R.id.currentLanguage).text = when(name) {
                    "zh-CN" -> languageList[0]
                    "en-US" -> languageList[1]
                    else -> languageList[0]
                }
            } else {
                ToastKit.show(result.error())
                pop()
            }
        }
    }
}
