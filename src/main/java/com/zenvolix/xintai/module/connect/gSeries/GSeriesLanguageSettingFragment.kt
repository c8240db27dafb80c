/*
 * Shows the language reported by GSeriesBleService and lets the user switch between Chinese and
 * English from a list dialog. initialize observes the service's live language to fill the label,
 * and bindEvent wires the back button and the row that opens the picker, whose choice goes to
 * GSeriesBleService.setLanguage.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.tools.forString
import com.evmero.protocol.model.enums.ELanguage

class GSeriesLanguageSettingFragment : CommonFragment() {

    /**
     * Order matters: the dialog's position 0 maps to CHINA and position 1 to ENGLISH.
     */
    private val languageList = mutableListOf<String>("中文","English")

    override fun setViewLayout(): Int {
        return R.layout.fragment_g_series_language_setting;
    }

    override fun initialize() {
        setAppBarTitle(R.string.language_setting)

        val liveLanguage = GSeriesBleService.liveLanguage
        // The observer follows this fragment's lifecycle, and any language other than CHINA or
        // ENGLISH shows the "no choose language" text.
        liveLanguage.observe(this) {language->
            requireView().findViewById<TextView>(R.id.currentLanguage).text = when (language.language) {
                ELanguage.CHINA -> "中文"
                ELanguage.ENGLISH -> "English"
                else -> forString(R.string.no_choose_language)
            }

        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<FrameLayout>(R.id.languageLayout).setOnClickListener {
            // Positions other than 0 or 1 send nothing, and the third argument is a lambda
            // returning this fragment.
            val listDialog = ListDialogFragment(languageList,{position->
                when(position){
                    0->GSeriesBleService.setLanguage(ELanguage.CHINA)
                    1->GSeriesBleService.setLanguage(ELanguage.ENGLISH)
                }
            }, { this }).also {
                it.setStyle(DialogFragment.STYLE_NO_FRAME,R.style.DialogFragmentTheme)
            }
            listDialog.show(parentFragmentManager,javaClass.simpleName)
        }
    }

}
