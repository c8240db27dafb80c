/*
 * Applies the stored language choice to a Context's resources and works out a language code from
 * the device locale. Both functions use the same numbering: 0 for simplified Chinese, 1 for
 * traditional Chinese, 2 for English.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList

import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.jstudio.jkit.LogKit

import java.util.Locale

object LanguageKit {

    fun updateLanguageSetting(context: Context) {
        // Any stored value other than 0, 1 or 2 keeps the current default locale.
        val selectedLanguage = when (AppConfigMMKV.languageSetting) {
            0 -> Locale.SIMPLIFIED_CHINESE
            1 -> Locale.TRADITIONAL_CHINESE
            2 -> Locale.ENGLISH
            else -> Locale.getDefault()
        }
        // This also changes the process-wide default locale, not just this context's.
        Locale.setDefault(selectedLanguage)
        val resources: Resources = context.resources
        val configuration: Configuration = resources.configuration
        LogKit.d(javaClass.simpleName, "设置的语言配置是：${AppConfigMMKV.languageSetting}")
        configuration.setLocale(selectedLanguage)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun getLanguageSetting(): Int {
        val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList.getDefault()
            localeList[0]
        } else {
            Locale.getDefault()
        }
        LogKit.d(javaClass.simpleName, "language: ${language}")
        val languageString = language.toString()
        // The order of checks matters because "zh_TW" also contains "zh", so the tw/hk test must
        // come first. Matching is by substring, and any locale that matches none falls back to 2.
        return when {
            languageString.contains("tw", true) || languageString.contains("hk", true) -> 1
            languageString.contains("en", true) -> 2
            languageString.contains("zh", true) -> 0
            else -> 2
        }
    }
}
