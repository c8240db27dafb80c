/*
 * Builds the settings screen in Compose. It shows a column of rows that open other screens, a row
 * for clearing the cache, and a sign-out button held at the bottom by a weighted spacer. The cache
 * size is kept in a state field that is refreshed on each resume and after clearing, so the row's
 * subtitle recomposes. Clearing and signing out share one nullable dialog state. A click stores
 * AlertDialogData with the action to confirm, the dialog is drawn while that state is non-null,
 * and dismissing it sets the state back to null.
 */
package com.zenvolix.xintai.module.setting

import android.content.Context
import android.content.Intent
import android.webkit.WebStorage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.support.AppContextHolder
import app.compose.AlertDialogCompose
import app.compose.XtFillBtn
import com.zenvolix.xintai.R
import app.glide.GlideApp
import app.res.ColorRes
import app.res.DrawableResources
import app.res.StringResIds
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.composeUI.BasicComposeAty
import com.zenvolix.xintai.entity.AlertDialogData
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.AppLifecycleTracker
import com.zenvolix.xintai.tools.CacheManager
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SettingAty : BasicComposeAty() {
    /**
     * Holds the cache size shown as the clear-cache subtitle. It stays empty until the first
     * onResume fills it.
     */
    private val cacheSize = mutableStateOf("")

    companion object {
        // Starts the screen with a plain intent that carries no extras.
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingAty::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // The size is read again on each resume, so it can change after time spent on other
        // screens.
        cacheSize.value = CacheManager.getCacheSize(this)
    }

    @Composable
    override fun composeContent() {
        // Only one confirmation can be pending at a time. A new click overwrites the stored data,
        // and null hides the dialog.
        var convertDialogData by remember { mutableStateOf<AlertDialogData?>(null) }
        // The titled page holds the settings Column and, beside it, the optional dialog.
        BasicPage(
            title = ResourceUtils.getString(StringResIds.setting)
        ) {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.windowBg))
            ) {
                // 用户信息部分
                showTextItem(
                    DrawableResources.ic_goal, ResourceUtils.getString(StringResIds.goal),
                    onClick = { openProfile() }
                )

                showTextItem(
                    DrawableResources.ic_family_medical_history, ResourceUtils.getString(StringResIds.pre_warn_center),
                    onClick = { openWarnCenter() }
                )

                // 账号与安全
                showTextItem(
                    DrawableResources.ic_account_security, ResourceUtils.getString(StringResIds.account_and_security),
                    onClick = { openAccountSecurity() }
                )

                showTextItem(
                    DrawableResources.ic_notification, ResourceUtils.getString(StringResIds.notification_setting),
                    onClick = { openNotificationSettings() }
                )

                // 清除缓存项 - 显示缓存大小，点击清理
                showTextItem(
                    DrawableResources.ic_delete, ResourceUtils.getString(StringResIds.clear_cache),
                    subTitle = cacheSize.value,
                    onClick = {
                        // 确认清理缓存
                        convertDialogData = AlertDialogData(
                            title = "确认清理缓存吗",
                            onConfirm = {
                                clearCache()
                            }
                        )
                    }
                )

                showTextItem(
                    DrawableResources.ic_linear_switch, ResourceUtils.getString(StringResIds.change_manage),
                    onClick = { openChangeManage() }
                )

                // 添加一个弹性空间，将退出登录按钮推到底部
                Spacer(modifier = Modifier.weight(1f))

                // 退出登录按钮 - 固定在底部
                XtFillBtn(
                    text = ResourceUtils.getString(StringResIds.sign_out),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    onClick = {
                        // 确认退出登录
                        convertDialogData = AlertDialogData(
                            title = "确认退出登录吗",
                            onConfirm = {
                                signOut()
                            }
                        )
                    }
                )

                // 添加底部间距
                Spacer(modifier = Modifier.height(20.dp))
            }

            // Dismissing clears the state, so the same or another row can open the dialog again
            // later.
            convertDialogData?.let { dialogData ->
                AlertDialogCompose(
                    dialogData,
                    onDismiss = {
                        convertDialogData = null
                    }
                )
            }
        }
    }

    // 个人资料
    private fun openProfile() {
        SetFragmentActivity.launchGoalSetting(this)
    }

    //预警中心
    private fun openWarnCenter() {
        WebViewActivity.start(this)
    }

    // 账号与安全
    private fun openAccountSecurity() {
        SetFragmentActivity.launch1(this)
    }

    // 通知设置
    private fun openNotificationSettings() {
        SetFragmentActivity.launchNotificationSetting(this)
    }

    // 清理缓存
    fun clearCache() {
        // The onStart and onFinally callbacks passed here show and hide the progress dialog around
        // the work block.
        lifecycleScope.execute({
            // All four deletions run on the IO dispatcher because they touch disk and storage. The
            // coroutine resumes in its original context once they finish, before the size is read
            // again.
            withContext(Dispatchers.IO) {
                // 清理WebView缓存
                val webStorage = WebStorage.getInstance()
                webStorage.deleteAllData()

                // 清理Glide缓存
                GlideApp.get(AppContextHolder.getApplication()).clearDiskCache()

                // 清理网络请求缓存
                rxhttp.RxHttpPlugins.getCache().removeAll()

                // 清理应用缓存
                CacheManager.clearCache(AppContextHolder.getApplication())
            }

            // Waits one second after the deletions before the size is measured again.
            delay(1000)
            // Writing the state here makes the clear-cache subtitle recompose with the new figure.
            cacheSize.value = CacheManager.getCacheSize(this@SettingAty)
            ToastHelper.showSuccess("清理完毕")
        }, null, onStart = {
            showProgressDialog()
        }, onFinally = {
            hideProgressDialog()
        })
    }

    // 更改工作管理模式
    private fun openChangeManage() {
        // Stores the value 1 in AppSettingsMMKV before the web site opens.
        AppSettingsMMKV.setAppVarFlag(1)
        WebViewActivity.openMedicalSite(this)
        // Closes every open screen right after starting the web site; the order keeps the flag
        // and the launch request ahead of the shutdown.
        AppLifecycleTracker.instance.finishAll()
    }

    // 退出登录
    private fun signOut() {
        // Casts the held application to App and leaves the whole sign-out to App.onSignOut.
        val app = AppContextHolder.getApplication() as App
        app.onSignOut()
    }
}
