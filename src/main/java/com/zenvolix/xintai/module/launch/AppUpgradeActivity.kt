/*
 * Shows the stored upgrade info, downloads the new APK on request and hands it to the system
 * installer. Tapping upgrade hides the button and streams the file to the download directory with
 * progress updates. When the download completes, installApk receives the file path. If installing
 * packages is not allowed, installApk opens the unknown-sources settings screen instead. On
 * return, onInstallPermissionResult either retries with the stored apkPath or restores the upgrade
 * button. A failed download also restores the button and shows a toast.
 */
package com.zenvolix.xintai.module.launch

import app.support.AppContextHolder
import app.support.AppEnv
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.binding.AppUpgradeBinding
import com.zenvolix.xintai.App
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.InstallHelper
import com.zenvolix.xintai.tools.ToastHelper
import rxhttp.wrapper.param.RxHttp
import java.io.File
import kotlinx.coroutines.flow.catch
import rxhttp.toDownloadFlow
import app.res.StringResIds

class AppUpgradeActivity : CommonActivity<AppUpgradeBinding>() {

    /**
     * Created as a field because result launchers must be registered before the activity is
     * started. Its callback rechecks the install permission.
     */
    private val installerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onInstallPermissionResult(it) }

    /**
     * Set by installApk so the permission callback can retry with the same file. It stays empty
     * until a download finishes.
     */
    private var apkPath: String = ""

    override fun initData() {
        binding.close.setOnClickListener {
            HomeActivity.start(this)
            finish()
        }
        binding.upgrade.setOnClickListener {
            binding.upgrade.isInvisible = true
            binding.downloadLayout.isVisible = true
            lifecycleScope.launchX {
                // This local value shadows the field. The field is filled only once installApk
                // runs.
                val apkPath = "${AppEnv.instance.downloadDir}${File.separator}shenAI.apk"
                // Needs stored upgrade info with a download URL. A null value throws here, before
                // the flow exists, so the catch below does not handle it.
                RxHttp.get(AppSettingsMMKV.getAppUpgradeInfo()?.downloadUrl!!)
                    .toDownloadFlow(apkPath)
                    .onProgress { showDownloadProgress(it.progress) }
                    .catch { showDownloadFailed() }
                    .collect { installApk(it) }
            }
        }
    }

    private fun showDownloadProgress(progress: Int) {
        binding.apply {
            downloadLayout.isVisible = true
            downloadProgress.progress = progress
            downloadTitle.text = "已下载${progress}%"
        }
    }

    override fun initContent() {
        binding.versionCode.text = AppSettingsMMKV.getAppUpgradeInfo()?.versionName.toString()
        binding.content.text = AppSettingsMMKV.getAppUpgradeInfo()?.updateContent.toString()
        // The progress bar is as thick as the upgrade button is tall. If this runs before layout,
        // that height is 0.
        binding.downloadProgress.setTrackThickness(binding.upgrade.height)
    }

    override fun createBinding(): AppUpgradeBinding {
        return AppUpgradeBinding.inflate(LayoutInflater.from(this))
    }

    override fun onStart() {
        super.onStart()
        binding.close.isVisible = true

        // A disabled callback does not intercept back presses, so back keeps its default behavior.
        onBackPressedDispatcher.addCallback(enabled = false) {
        }
    }

    private fun installApk(apkPath: String) {
        this.apkPath = apkPath
        binding.apply {
            upgrade.isInvisible = true
            downloadLayout.isVisible = true
            downloadTitle.text = "安装中…"
        }
        val app = AppContextHolder.obtain() as App
        if (InstallHelper.canRequestInstall(app)) {
            val success = InstallHelper.installFromFile(
                app,
                app,
                File(apkPath),
                "${app.packageName}.fileProvider"
            )
            if (success.not()) {
                ToastHelper.showErrorRes(StringResIds.install_failure)
            }
        } else {
            // Opens this app's unknown-sources settings page. The outcome returns through
            // installerLauncher to onInstallPermissionResult.
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            intent.data = Uri.parse("package:${app.packageName}")
            installerLauncher.launch(intent)
        }
    }

    private fun onInstallPermissionResult(activityResult: ActivityResult) {
        // The result code is ignored. Only the current permission decides between retrying the
        // install and resetting the buttons.
        if (InstallHelper.canRequestInstall(AppContextHolder.obtain()).not()) {
            // 打开设置界面未授权回显未安装状态
            ToastHelper.showErrorRes(StringResIds.no_install_permission)
            binding.apply {
                upgrade.isVisible = true
                downloadLayout.isInvisible = true
            }
        } else {
            installApk(apkPath)
        }
    }

    private fun showDownloadFailed() {
        binding.apply {
            downloadLayout.isInvisible = true
            upgrade.isVisible = true
        }
        ToastHelper.showErrorRes(StringResIds.download_failure)
    }
}
