/*
 * Lets the user pick the API and H5 base addresses the app talks to, either from two fixed presets
 * or as a custom pair, and then apply that choice. The screen's state (selected index, the two
 * custom URL fields and the saved history) is read once from EnvironmentMMKV. When no custom
 * address is stored, each field falls back to the address Api currently uses. Typing in either
 * field or tapping a history entry also selects the custom option. Saving runs
 * resolveEnvironmentUrls, hands the pair to EnvironmentMMKV.switchEnvironment, refreshes state
 * from storage, resets AppSettingsMMKV.adaptAppVersion and calls onSignOut on the App.
 */
package com.zenvolix.xintai.module.setting

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.compose.XtFillBtn
import compose.XtContent4
import app.res.ColorRes
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.composeUI.BasicComposeAty
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.mmkv.EnvironmentMMKV
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.tools.ToastHelper
import app.support.AppContextHolder

class EnvironmentSettingAty: BasicComposeAty() {

    companion object

    fun isValidHttpUrl(url: String): Boolean {
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
        return (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()
    }

    fun normalizeUrl(url: String): String = url.trim().trimEnd('/')

    /**
     * Returns the (API, H5) pair to save, or null when the custom pair is invalid. Indexes 0 and 1
     * return fixed presets without validation, and these must match the addresses shown in the
     * first two option rows. Any other index, not only 2, takes the custom path, where both inputs
     * are normalized and each must pass isValidHttpUrl.
     */
    fun resolveEnvironmentUrls(
        selectedIndex: Int,
        customBaseUrlInput: String,
        customH5UrlInput: String
    ): Pair<String, String>? {
        return when (selectedIndex) {
            0 -> "https://api-beta.example/admin" to "https://m-beta.example"
            1 -> "https://api.example/admin" to "https://m.example"
            else -> {
                val baseUrl = normalizeUrl(customBaseUrlInput)
                val h5Url = normalizeUrl(customH5UrlInput)
                if (isValidHttpUrl(baseUrl) && isValidHttpUrl(h5Url)) baseUrl to h5Url else null
            }
        }
    }

    @Composable
    override fun composeContent() {
        // remember keeps these initial reads for the life of the composition, so storage changes
        // show up only where the save handler writes them back.
        val selectedIndexState = remember { mutableIntStateOf(EnvironmentMMKV.environmentType2) }
        val customBaseUrlState = remember {
            // A null stored custom address falls back to the address Api holds now, so the field
            // starts filled.
            mutableStateOf(EnvironmentMMKV.currentBaseUrl2 ?: Api.Url.BASE_URL)
        }
        val customH5UrlState = remember {
            mutableStateOf(EnvironmentMMKV.currentH5Url2 ?: Api.H5.h5_URL)
        }
        val customHistoryState = remember {
            mutableStateOf(EnvironmentMMKV.customEnvironmentHistory)
        }

        BasicPage(title = "环境切换", content = {
            Column(modifier = Modifier.fillMaxSize().background(colorResource(ColorRes.windowBg_1))) {
                val selectedIndex = selectedIndexState.intValue
                val customBaseUrl = customBaseUrlState.value
                val customH5Url = customH5UrlState.value
                val loadedCustomHistory = customHistoryState.value
                Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    envOptionItem(
                        title = "测试环境",
                        apiUrl = "https://api-beta.example/admin",
                        h5Url = "https://m-beta.example",
                        isSelected = selectedIndex == 0,
                        onClick = {
                            selectedIndexState.intValue = 0
                        }
                    )
                    envOptionItem(
                        title = "生产环境",
                        apiUrl = "https://api.example/admin",
                        h5Url = "https://m.example",
                        isSelected = selectedIndex == 1,
                        onClick = {
                            selectedIndexState.intValue = 1
                        }
                    )
                    // Shows the raw field text, not the normalized form that saving stores.
                    envOptionItem(
                        title = "自定义环境",
                        apiUrl = customBaseUrl,
                        h5Url = customH5Url,
                        isSelected = selectedIndex == 2,
                        onClick = {
                            selectedIndexState.intValue = 2
                        }
                    )
                    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
                        // Editing either field switches the selection to the custom option, so
                        // saving always uses the typed addresses.
                        OutlinedTextField(
                            value = customBaseUrl,
                            onValueChange = {
                                customBaseUrlState.value = it
                                selectedIndexState.intValue = 2
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("API地址") },
                            singleLine = true
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        OutlinedTextField(
                            value = customH5Url,
                            onValueChange = {
                                customH5UrlState.value = it
                                selectedIndexState.intValue = 2
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("H5地址") },
                            singleLine = true
                        )
                    }
                    if (loadedCustomHistory.isNotEmpty()) {
                        XtContent4(
                            "自定义历史",
                            modifier = Modifier.padding(start = 15.dp, top = 24.dp, bottom = 4.dp)
                        )
                        // Picking a history entry copies both addresses into the fields and
                        // selects the custom option; nothing is stored until the button is
                        // pressed.
                        loadedCustomHistory.forEach { record ->
                            envHistoryItem(
                                record = record,
                                onClick = {
                                    customBaseUrlState.value = record.baseUrl
                                    customH5UrlState.value = record.h5Url
                                    selectedIndexState.intValue = 2
                                }
                            )
                        }
                    }
                    // Shows the addresses Api holds now, which can differ from the selected option
                    // until the choice is saved.
                    XtContent4(
                        "当前 API：${Api.Url.BASE_URL}\n当前 H5：${Api.H5.h5_URL}",
                        modifier = Modifier.padding(15.dp)
                    )
                }
                XtFillBtn(
                    "保存",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 12.dp)
                ) {
                    // The index and URLs are the values read in this composition; each state
                    // change recomposes and rebuilds this lambda with fresh values.
                    val envUrls = resolveEnvironmentUrls(
                        selectedIndex = selectedIndex,
                        customBaseUrlInput = customBaseUrl,
                        customH5UrlInput = customH5Url
                    )
                    // Only the custom path can yield null; the error toast is shown and storage is
                    // left unchanged.
                    if (envUrls == null) {
                        ToastHelper.showError("请输入正确的 http/https 地址")
                        return@XtFillBtn
                    }

                    EnvironmentMMKV.switchEnvironment(
                        environmentType = selectedIndex,
                        baseUrl = envUrls.first,
                        h5Url = envUrls.second
                    )
                    // Storage is re-read after the switch so the history list and fields reflect
                    // what switchEnvironment kept, with the typed text as fallback when a stored
                    // address is null.
                    customHistoryState.value = EnvironmentMMKV.customEnvironmentHistory
                    customBaseUrlState.value = EnvironmentMMKV.currentBaseUrl2 ?: customBaseUrl
                    customH5UrlState.value = EnvironmentMMKV.currentH5Url2 ?: customH5Url
                    ToastHelper.showSuccess("环境切换成功")
                    // After adaptAppVersion is reset to 0, the user is signed out through the App
                    // instance returned by AppContextHolder.
                    AppSettingsMMKV.adaptAppVersion = 0
                    (AppContextHolder.get() as App).onSignOut()
                }
            }
        })
    }
}
